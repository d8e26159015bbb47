/*
 * Asks the update endpoint once, inside the constructor, for the project's file list, takes the
 * last entry's name and compares the version at its end with the plug-in's own. Only the
 * constructor writes result and latestName, so the getters report that single check. Any
 * exception, from the connection, the JSON or the number parsing, leaves FAIL. JobsTest sets the
 * address property to point the check at a local HTTP server.
 */
package como89.buyPack.Manager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.plugin.Plugin;

/**
 * Demande une fois à l'API ServerMods si un fichier plus récent du projet existe. L'adresse vient
 * de la propriété système "buypack.updateAddress".
 */
public class UpdateSystem {

    public enum UpdateType {
        NO_DOWNLOAD
    }

    public enum UpdateResult {
        UPDATE_AVAILABLE, NO_UPDATE, FAIL
    }

    /**
     * Stays FAIL until the reply has been read and parsed.
     */
    private UpdateResult result = UpdateResult.FAIL;
    /**
     * Stays empty when the list is empty or the check fails before a name is read.
     */
    private String latestName = "";

    /**
     * With NO_DOWNLOAD nothing is downloaded, so file is not written.
     */
    public UpdateSystem(Plugin plugin, int projectId, File file, UpdateType type, boolean announce) {
        String address = System.getProperty("buypack.updateAddress", "https://api.curseforge.com");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(address + "/servermods/files?projectIds=" + projectId).openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
            // Les fichiers sont listés du plus ancien au plus récent.
            JsonArray files = new Gson().fromJson(reader, JsonArray.class);
            reader.close();
            // Set before the list is inspected, so a readable but empty array gives NO_UPDATE
            // rather than FAIL.
            result = UpdateResult.NO_UPDATE;
            if (files.size() > 0) {
                // A last entry with no "name" field throws here and ends as FAIL.
                latestName = files.get(files.size() - 1).getAsJsonObject().get("name").getAsString();
                // For "BuyPack v1.7" the text after the last space is "v1.7", and dropping the
                // leading v leaves "1.7"; a name with no space keeps the whole name.
                String version = latestName.substring(latestName.lastIndexOf(' ') + 1).replaceFirst("^[vV]", "");
                if (isNewer(version.split("\\."), plugin.getDescription().getVersion().split("\\."))) {
                    result = UpdateResult.UPDATE_AVAILABLE;
                }
            }
        }
        catch (Exception e) {
            result = UpdateResult.FAIL;
        }
        if (announce) {
            plugin.getServer().getLogger().info("[" + plugin.getDescription().getName() + "] Update check: " + result + " " + latestName);
        }
    }

    public UpdateResult getResult() {
        return result;
    }

    public String getLatestName() {
        return latestName;
    }

    /**
     * Compare nombre par nombre; une partie absente vaut 0.
     */
    private static boolean isNewer(String[] version, String[] current) {
        // Runs to the longer array's length, so "1.10" against "1.6.2" compares 10 with 6 and is
        // newer, while "1.6.0" against "1.6" is equal in every part and gives false.
        for (int i = 0; i < Math.max(version.length, current.length); i++) {
            int latest = number(version, i);
            int actual = number(current, i);
            if (latest != actual) {
                return latest > actual;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        // Non-digits are stripped, so "2-beta" reads as 2 and "rc" as 0; a run of digits too long
        // for an int throws NumberFormatException, which the constructor turns into FAIL.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

}
