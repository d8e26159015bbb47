/*
 * Starts a server, changes the config, writes a French message file and deletes every pack file
 * while it runs, then checks that /BuyR applies all three.
 */
package como89.buyPack;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** /BuyR reads the config, the packs and the language file again (its own JVM: it changes messages). */
public class ReloadTest {

	@Test
	public void reloadReadsConfigPacksAndLanguage() throws Exception {
		ServerConsole.clean();
		ServerConsole.writePacks();
		ServerConsole console = new ServerConsole().start();
		try {
			console.type("join Steve", "perm Steve buypack.admin.r", "perm Steve buypack.buy.l", "perm Steve buypack.buy.i");
			// Written after start, so only the reload can make these values take effect.
			ServerConsole.write("plugins/BuyPack/config.yml", "Langage: fr", "Limited_Number: false");
			ServerConsole.write("plugins/BuyPack/Lang/fr.txt", "# messages", "notExistPack: Ce pack n'existe pas!",
					"notExistingPack: Aucun pack!");
			for (File pack : new File("plugins/BuyPack/Pack").listFiles()) {
				pack.delete();
			}
			assertTrue(console.type("Steve /BuyR").contains("Reload config, packs and language complete."));
			assertTrue(!BuyPack.isLimitedNumber());
			// No pack file is left, so the list shows the reloaded "no pack" message.
			assertTrue(console.type("Steve /BuyP list").contains("Aucun pack!"));
			assertTrue(console.type("Steve /BuyP info vip").contains("Ce pack n'existe pas!"));
		} finally {
			console.stop();
		}
	}
}
