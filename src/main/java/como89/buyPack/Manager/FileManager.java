package como89.buyPack.Manager;

import como89.buyPack.Langage.Langage;
import como89.buyPack.pack.Orders;
import como89.buyPack.pack.Pack;
import como89.buyPack.pack.PackNoTimed;
import como89.buyPack.pack.PackTimed;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class FileManager {

    /**
     * Crée le dossier demandé.
     *
     * @param file
     */
    public static void CreateFolder(File file) {
        file.mkdirs();
    }

    /**
     * Vérifie si le fichier existe.
     *
     * @param link
     * @return
     */
    public static boolean checkFile(String link) {
        File fichier = new File(link);
        if (!fichier.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Lit tous les fichiers de pack (.txt) du dossier.
     *
     * @param link
     * @return
     */
    public static boolean ReadFilePack(String link) {
        // On vient vider au préalable la liste contenant tout les pack du plugin.
        Data.getListePack().clear();
        // listFiles returns null when the path is missing or not a directory; nbFichier maps that
        // to 0.
        File[] tabFichier = TabFichier(link);
        int nbFichier = nbFichier(link, tabFichier);
        String ligne = "";
        int nbFichierLu = 0;
        boolean FichierLu = false;

        // On va regarder la liste des fichiers.
        if (nbFichier > 0) {
            for (int i = 0; i < tabFichier.length; i++) {

                // Valeurs par défaut du pack
                String Title = "";
                String Desc = "";
                double Money = 0.0;
                ArrayList<String> listeCommandeAchat = new ArrayList<String>();
                ArrayList<String> listeCommandeRetour = new ArrayList<String>();
                boolean timer = false;
                long temps = 0;
                int nbAchatPermis = 0;
                // Only .txt files are packs; other files still count toward nbFichier but are
                // skipped and not counted as read.
                if (tabFichier[i].getName().endsWith(".txt")) {
                    // On créer la liste avec les éléments du pack.
                    FileReader fr = null;
                    try {
                        fr = new FileReader(tabFichier[i]);
                    }
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Si le fichier n'existe pas, on retourne false.
                    if (fr == null) {
                        // Aborts the whole load, leaving packs already added in the list while
                        // later files are never read.
                        return false;
                    }

                    // On commence à lire le fichier.
                    try (BufferedReader br = new BufferedReader(fr)) {
                        while ((ligne = br.readLine()) != null) {
                            String[] lignes = null;
                            // Lines starting with # are comments; key matching is by prefix, so
                            // branch order matters.
                            if (!ligne.startsWith("#")) {
                                // Si on à la catégorie Title
                                if (ligne.startsWith("Title")) {
                                    lignes = separerContenu(ligne, ":");
                                    // The text after the first colon is kept whole, and a line
                                    // with no colon throws
                                    // ArrayIndexOutOfBoundsException, which is not caught here.
                                    Title = retirerEspace(lignes[1]);
                                }
                                // Si on à la catégorie Desc
                                else if (ligne.startsWith("Desc")) {
                                    lignes = separerContenu(ligne, ":");
                                    Desc = retirerEspace(lignes[1]);
                                }
                                // Si on à la catégorie Money
                                else if (ligne.startsWith("Money")) {
                                    lignes = separerContenu(ligne, ":");
                                    Money = Double.parseDouble(retirerEspace(lignes[1]));
                                }
                                // Si on à la catégorie Command
                                else if (ligne.startsWith("Command")) {
                                    // The whole raw line, key included, is stored; the Pack is
                                    // left to strip the prefix.
                                    listeCommandeAchat.add(ligne);
                                }
                                // Si on à la catégorie Timer
                                else if (ligne.startsWith("Timer")) {
                                    lignes = separerContenu(ligne, ":");
                                    timer = Boolean.parseBoolean(retirerEspace(lignes[1]));
                                }
                                // Si on à la catégorie Time (uniquement si le timer est actif)
                                else if (ligne.startsWith("Time") && timer) {
                                    lignes = separerContenu(ligne, ":");
                                    temps = conversionTemps(retirerEspace(lignes[1]));
                                }
                                // Si on à la catégorie NbAchatPermis
                                else if (ligne.startsWith("NbPurchasePermitted")) {
                                    lignes = separerContenu(ligne, ":");
                                    nbAchatPermis = Integer.parseInt(retirerEspace(lignes[1]));
                                }
                                // Si on à la catégorie InvCommand (uniquement si le timer est actif)
                                else if (ligne.startsWith("InvCommand") && timer) {
                                    listeCommandeRetour.add(ligne);
                                }
                            }
                        }
                        // A pack is added even if Title or Money never appeared, using the empty
                        // and zero defaults above.
                        Data.getListePack().add(
                                new Pack(Title, Desc, Money, listeCommandeAchat, listeCommandeRetour, temps,
                                        nbAchatPermis, tabFichier[i]));
                        nbFichierLu++;
                    }
                    catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // On vient vérifier le nombre de fichier lu pour dire si oui ou non tout c'est bien passé.
                if (nbFichierLu != 0 && !FichierLu) {
                    FichierLu = true;
                }
            }
        }
        else {
            return false;
        }
        if (FichierLu) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Permet de lire le fichier de langage.
     *
     * @param link
     * @return
     * @throws IOException
     */
    public static boolean ReadLanguage(String link) throws IOException {
        // Si le fichier existe pas, on retourne false.
        if (!FichierExist(link)) {
            return false;
        }

        String[] lignes = null;
        FileReader fr = new FileReader(link);
        BufferedReader br = new BufferedReader(fr);
        String ligne = "";
        // Each key is matched by prefix in this order, so a key that is a prefix of another must
        // stay after it; "notExistPack" does not prefix "notExistingPack", so both reach their
        // branch.
        while ((ligne = br.readLine()) != null) {
            if (!ligne.startsWith("#")) {
                // On définit la valeur du notExistPack
                if (ligne.startsWith("notExistPack")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setNotExistPack(retirerEspace(lignes[1]));
                }
                // On définit la valeur du notExistingPack
                else if (ligne.startsWith("notExistingPack")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setNotExistingPack(retirerEspace(lignes[1]));
                }
                // On définit la valeur du title
                else if (ligne.startsWith("Title")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setTitle(retirerEspace(lignes[1]));
                }
                // On définit la valeur du desc
                else if (ligne.startsWith("Desc")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setDesc(retirerEspace(lignes[1]));
                }
                // On définit la valeur du money
                else if (ligne.startsWith("Money")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setMoney(retirerEspace(lignes[1]));
                }
                // On définit la valeur du transactGood
                else if (ligne.startsWith("transactGood")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setTransactGood(retirerEspace(lignes[1]));
                }
                // On définit la valeur du buyOtherPlayer
                else if (ligne.startsWith("BuyOtherPlayer")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setBuyOtherPlayer(retirerEspace(lignes[1]));
                }
                // On définit la valeur du noPermission
                else if (ligne.startsWith("noPermission")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setNoPermission(retirerEspace(lignes[1]));
                }
                // On définit la valeur du notEnoughEconomy
                else if (ligne.startsWith("notEnoughEconomy")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setNotEnoughEconomy(retirerEspace(lignes[1]));
                }
                // On définit la valeur du commandMistyped
                else if (ligne.startsWith("commandMistyped")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setCommandMistyped(retirerEspace(lignes[1]));
                }
                // On définit la valeur du playerNotOnline
                else if (ligne.startsWith("playerNotOnline")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setPlayerNotOnline(retirerEspace(lignes[1]));
                }
                // On définit la valeur du noTimePack
                else if (ligne.startsWith("noTimePack")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setNoTimePack(retirerEspace(lignes[1]));
                }
                // On définit la valeur du limitPack
                else if (ligne.startsWith("limitPack")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setLimitPack(retirerEspace(lignes[1]));
                }
                // On définit la valeur du commandProblem
                else if (ligne.startsWith("commandProblem")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setCommandProblem(retirerEspace(lignes[1]));
                }
                // On définit la valeur du specifiedPack
                else if (ligne.startsWith("specifiedPack")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setSpecifiedPack(retirerEspace(lignes[1]));
                }
                // On définit la valeur du confirmPack
                else if (ligne.startsWith("confirmPack")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setConfirmPack(retirerEspace(lignes[1]));
                }
                // On définit la valeur du confirmOpNotActive
                else if (ligne.startsWith("confirmOpNotActive")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setConfirmOpNotActive(retirerEspace(lignes[1]));
                }
                // On définit la valeur du reloadConfiguration
                else if (ligne.startsWith("reloadConfiguration")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setReloadConfiguration(retirerEspace(lignes[1]));
                }
                // On définit la valeur du newVersion
                else if (ligne.startsWith("newVersion")) {
                    lignes = separerContenu(ligne, ":");
                    Langage.setNewVersion(retirerEspace(lignes[1]));
                }
            }
        }
        br.close();
        return true;
    }

    /**
     * Sauvegarde la liste des joueurs.
     */
    public static void sauvegarderManagePlayer() {
        ArrayList<ManagePlayer> listePlayer = Data.getListePlayer();

        try (DataOutputStream out = new DataOutputStream(new FileOutputStream("plugins/BuyPack/mPlayer.dat"))) {
            // Record layout per player: UTF name, int count then (UTF name, int limit) per untimed
            // pack, int count then (UTF name, long time, int limit) per timed pack.
            // readManagePlayers must read in the same order.
            ArrayList<String> listePlayerName = getListePlayerName(listePlayer);

            for (String playerName : listePlayerName) {
                out.writeUTF(playerName);
                Orders order = getPackOrder(playerName, listePlayer);
                // A null order writes only the name, which the reader cannot parse back since it
                // always expects the counts.
                if (order != null) {
                    int nbPacksNoTime = order.getListePackNoTime().size();
                    int nbPacksTime = order.getListePackTime().size();
                    out.writeInt(nbPacksNoTime);
                    for (PackNoTimed packNoTimed : order.getListePackNoTime()) {
                        out.writeUTF(packNoTimed.getPackName());
                        out.writeInt(packNoTimed.getLimitAchat());
                    }
                    out.writeInt(nbPacksTime);
                    for (PackTimed packTimed : order.getListePackTime()) {
                        out.writeUTF(packTimed.getPackName());
                        out.writeLong(packTimed.getTime());
                        out.writeInt(packTimed.getLimitAchat());
                    }
                }
            }
            out.flush();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Donne la liste de noms des joueurs.
     *
     * @param listePlayer
     * @return
     */
    private static ArrayList<String> getListePlayerName(ArrayList<ManagePlayer> listePlayer) {
        // On crée une liste avec le nom de chaque joueur (les noms vides sont ignorés)
        ArrayList<String> listePlayerName = new ArrayList<String>();
        for (ManagePlayer mPlayer : listePlayer) {
            // prePlayer is reset each pass, so every non-empty name is added, including
            // duplicates; only empty names are dropped.
            String prePlayer = "";
            if (!prePlayer.equals(mPlayer.getPlayerName())) {
                listePlayerName.add(mPlayer.getPlayerName());
                prePlayer = mPlayer.getPlayerName();
            }
        }
        return listePlayerName;
    }

    /**
     * Donne l'order d'un joueur.
     *
     * @param playerName
     * @param listePlayer
     * @return
     */
    private static Orders getPackOrder(String playerName, ArrayList<ManagePlayer> listePlayer) {
        // On cherche le premier joueur portant ce nom.
        for (ManagePlayer mPlayer : listePlayer) {
            if (mPlayer.getPlayerName().equals(playerName)) {
                // With duplicate names only the first player's order is saved, once per duplicate.
                return mPlayer.getOrder();
            }
        }
        return null;
    }

    /**
     * Lit le fichier des joueurs s'il existe.
     */
    public static boolean lireManagePlayer() {
        // A missing file is not an error: there are simply no saved players yet.
        if (!checkFile("plugins/BuyPack/mPlayer.dat")) {
            return true;
        }
        else {
            readManagePlayers();
            return true;
        }
    }

    /**
     * Lit le fichier de manageplayer et ajoute à la liste.
     */
    private static void readManagePlayers() {
        try (DataInputStream in = new DataInputStream(new FileInputStream("plugins/BuyPack/mPlayer.dat"))) {
            int nbPackNoTimed;
            String packName;
            int limitAchat;
            int nbPackTimed;
            long time;
            // available() is used as an end-of-file test on a local file; a truncated record
            // raises EOFException, caught below as IOException after the earlier players were
            // already added.
            while (in.available() > 0) {
                String playerName = in.readUTF();
                Orders order = new Orders();
                nbPackNoTimed = in.readInt();
                for (int i = 0; i < nbPackNoTimed; i++) {
                    packName = in.readUTF();
                    limitAchat = in.readInt();
                    order.getListePackNoTime().add(new PackNoTimed(packName, limitAchat));
                }
                nbPackTimed = in.readInt();
                for (int i = 0; i < nbPackTimed; i++) {
                    packName = in.readUTF();
                    time = in.readLong();
                    limitAchat = in.readInt();
                    order.getListePackTime().add(new PackTimed(time, packName, limitAchat));
                }
                // Appends without clearing, so calling this twice duplicates players.
                Data.getListePlayer().add(new ManagePlayer(playerName, order));
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retire les espace sur 1 chaine de charactère.
     *
     * @param ligne
     * @return
     */
    private static String retirerEspace(String ligne) {
        return ligne.trim();
    }

    /**
     * Sépare la chaine en plusieurs morceaux selon le séparateur donné.
     *
     * @param ligne
     * @return
     */
    private static String[] separerContenu(String ligne, String separateur) {
        // split takes a regex; ":" has no special meaning. Only the first separator splits, so
        // "Title:" yields an empty second piece and later colons stay in the value.
        return ligne.split(separateur, 2);
    }

    /**
     * Convertit une durée (ex: "1D 2H 3M 4S" ou "1D2H3M4S") en millisecondes.
     *
     * @param ligne
     * @return
     */

    public static long conversionTemps(String ligne) {
        // Example: "1D 2H 3M 4S" gives 86400000 + 7200000 + 180000 + 4000 = 93784000 ms.
        long temps = 0;
        // Split at spaces and after each unit letter, so the editor's compact "1D2H" reads too.
        String[] lignes = ligne.split(" |(?<=[DHMS])");
        for (String tmp : lignes) {
            // Tokens are tested by letter containment in D, H, M, S order; out-of-range hours,
            // minutes or seconds (24H, 60M, 60S and above) add nothing, while days have no upper
            // bound.
            if (tmp.contains("D")) {
                tmp = tmp.replace("D", "");
                // Long arithmetic avoids int overflow; a token with no number throws
                // NumberFormatException.
                temps += Long.parseLong(tmp) * 24L * 60L * 60L * 1000L; // jours en ms
            }
            else if (tmp.contains("H")) {
                tmp = tmp.replace("H", "");
                if (Long.parseLong(tmp) < 24) {
                    temps += Long.parseLong(tmp) * 60L * 60L * 1000L; // heures en ms
                }
            }
            else if (tmp.contains("M")) {
                tmp = tmp.replace("M", "");
                if (Long.parseLong(tmp) < 60) {
                    temps += Long.parseLong(tmp) * 60L * 1000L; // minutes en ms
                }
            }
            else if (tmp.contains("S")) {
                tmp = tmp.replace("S", "");
                if (Long.parseLong(tmp) < 60) {
                    temps += Long.parseLong(tmp) * 1000L; // secondes en ms
                }
            }
        }
        return temps;
    }

    /**
     * Vérifie si le lien contient un fichier.
     *
     * @param link
     * @return
     */
    private static boolean FichierExist(String link) {
        File fichier = new File(link);
        if (fichier.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Compte le nombre de fichier.
     *
     * @param link
     * @param tabFichier
     * @return
     */
    private static int nbFichier(String link, File[] tabFichier) {
        if (tabFichier != null) {
            return tabFichier.length;
        }
        else {
            return 0;
        }
    }

    /**
     * Donne la liste de tous les files dans le dossier.
     *
     * @param link
     * @return
     */
    private static File[] TabFichier(String link) {
        File fichier = new File(link);
        return fichier.listFiles();
    }

}
