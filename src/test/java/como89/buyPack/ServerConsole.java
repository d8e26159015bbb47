package como89.buyPack;

import como89.buyPack.Manager.Data;
import como89.buyPack.Manager.ManagePlayer;
import como89.buyPack.pack.Pack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Server;

/**
 * Test helper: runs the stand-in server in this JVM, in the tests' working folder, types actions
 * at its console and reads what it printed.
 */
public class ServerConsole {
	/**
	 * Holds everything the server printed and is never emptied. type and waitFor read positions in
	 * it.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	/** Empties plugins/ and resets the plug-in's static state, as a fresh JVM has it. */
	public static void clean() throws IOException {
		delete(new File("plugins"));
		// Statics kept from an earlier test would otherwise leak into the next.
		Data.setListePack(new ArrayList<Pack>());
		Data.setListePlayer(new ArrayList<ManagePlayer>());
		BuyPack.eco = null;
		BuyPack.perm = null;
		BuyPack.skyoPlugin = null;
	}

	/** A plain pack, a timed pack of one second and a pack whose command fails. */
	public static void writePacks() throws IOException {
		write("plugins/BuyPack/Pack/vip.txt", "Title:vip", "Desc:Diamonds", "Money:50", "Command:give <player> diamond 1",
				"Command:PotionsV 30 1", "Command:say Thanks for your purchase: enjoy", "NbPurchasePermitted:1");
		write("plugins/BuyPack/Pack/fly.txt", "Title:fly", "Desc:Flying", "Money:10", "Command:say <player> can fly",
				"Timer:true", "Time:1S", "InvCommand:say <player> cannot fly", "NbPurchasePermitted:0");
		write("plugins/BuyPack/Pack/broken.txt", "Title:broken", "Desc:Fails", "Money:5", "Command:nosuchcommand <player>");
	}

	public static void write(String path, String... lines) throws IOException {
		File file = new File(path);
		// The path must name a folder, since a bare file name has no parent.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	private static void delete(File file) {
		// Null for a plain file or a missing path. The contents go first so the folder can be
		// deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	public ServerConsole start(String... others) throws Exception {
		// Autoflush, so each line reaches the buffer at once.
		server = new Server(new PrintStream(output, true, "UTF-8"), others);
		server.start();
		return this;
	}

	/** Types the lines and returns what they printed. */
	public String type(String... lines) {
		// Anything printed during the call counts, including lines printed by the timer thread.
		int from = text().length();
		for (String line : lines) {
			server.handle(line);
		}
		return text().substring(from);
	}

	public String text() {
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Waits until the output holds the text, at most the given time. */
	public boolean waitFor(String expected, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Polls every 50 ms. The last check lets text that comes right at the deadline still
		// count.
		while (!text().contains(expected) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		return text().contains(expected);
	}

	public void stop() {
		server.stop();
	}
}
