/*
 * Starts a server with an emptied plugins folder and checks what enabling printed. The first test
 * has every dependency and checks the files and options written on a first start. The second test
 * leaves out one dependency at a time and checks that the plug-in disables itself.
 */
package como89.buyPack;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Enabling the plug-in in the stand-in server, with its dependencies present or missing. */
public class EnableTest {

	@Test
	public void enableLoadsEverythingAndReadsTheNewConfig() throws Exception {
		ServerConsole.clean();
		ServerConsole.writePacks();
		ServerConsole console = new ServerConsole().start();
		try {
			String out = console.text();
			assertTrue(out, out.contains("Use default language : english") && out.contains("Pack file load!")
					&& out.contains("Loading Buypack complete!"));
			// clean deleted plugins/, so these can only have been written by this enable.
			assertTrue(new File("plugins/BuyPack/config.yml").exists() && new File("plugins/BuyPack/Lang").isDirectory());
			// The options of the config.yml written at this first start are in force.
			assertTrue(BuyPack.isLimitedNumber() && BuyPack.isUpdateNotification());
			console.type("join Steve", "perm Steve buypack.buy.l");
			assertTrue(console.type("Steve /BuyP list").contains("vip ||| Price : 50.0"));
		} finally {
			console.stop();
		}
	}

	@Test
	public void eachMissingDependencyDisablesThePlugin() throws Exception {
		// Row i leaves out one of Vault, Economy and Permissions, and warning[i] is the message
		// expected for that missing one.
		String[][] present = {{"Economy", "Permissions"}, {"Vault", "Permissions"}, {"Vault", "Economy"}};
		String[] warning = {"You need Vault!", "You need an economy Plugin!", "You need a permission Plugin!"};
		for (int i = 0; i < present.length; i++) {
			// Cleaned each round so files and static state from the previous round do not carry
			// over.
			ServerConsole.clean();
			ServerConsole console = new ServerConsole().start(present[i]);
			String out = console.text();
			assertTrue(out, out.contains("[WARNING] [BuyPack] " + warning[i]) && out.contains("is disable!"));
			// Once disabled, the plug-in's command is unknown to the server.
			assertTrue(console.type("join Steve", "Steve /BuyP list").contains("Unknown command."));
			console.stop();
		}
	}
}
