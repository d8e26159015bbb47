/*
 * Checks, without starting a server, how pack files are read into Data's pack list and how time
 * strings become milliseconds.
 */
package como89.buyPack.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import como89.buyPack.ServerConsole;
import como89.buyPack.pack.Pack;

import java.util.Arrays;

import org.junit.Test;

/** The pack-file rules that every job rests on. */
public class FileManagerTest {

	@Test
	public void readFilePackKeepsKeysSkipsCommentsAndNonTxt() throws Exception {
		ServerConsole.clean();
		// "Title: gold " reads as "gold", and "Time:1D" and the first InvCommand come before
		// "Timer:true", so they are dropped.
		ServerConsole.write("plugins/BuyPack/Pack/gold.txt", "#Title:comment", "Title: gold ", "Desc:Gold bars", "Money:12.5",
				"Command:give <player> gold_ingot 3", "Time:1D", "InvCommand:say early", "Timer:true", "Time:1D 2H",
				"InvCommand:say <player> done", "NbPurchasePermitted:4");
		// Not a .txt file, so the list below holds only gold.
		ServerConsole.write("plugins/BuyPack/Pack/notes.md", "Title:notes");
		assertTrue(FileManager.ReadFilePack("plugins/BuyPack/Pack"));
		assertEquals(1, Data.getListePack().size());
		Pack pack = Data.getListePack().get(0);
		assertEquals("gold", pack.getNom());
		assertEquals("Gold bars", pack.getDescription());
		assertEquals(12.5, pack.getPrix(), 0);
		assertEquals(Arrays.asList("Command:give <player> gold_ingot 3"), pack.getCommandeAchat());
		// Time and InvCommand count only after Timer:true.
		assertEquals(Arrays.asList("InvCommand:say <player> done"), pack.getCommandeRetour());
		// "1D 2H" is 24 + 2 = 26 hours, or 93,600,000 ms.
		assertEquals(26 * 3600000L, pack.getTime());
		assertEquals(4, pack.getNbPackLimit());
		// A folder that does not exist gives false.
		assertFalse(FileManager.ReadFilePack("plugins/BuyPack/Missing"));
	}

	@Test
	public void conversionTempsReadsSpacedAndCompactTimes() {
		// 86,400,000 + 7,200,000 + 180,000 + 4,000 = 93,784,000 ms, with or without spaces.
		assertEquals(93784000L, FileManager.conversionTemps("1D 2H 3M 4S"));
		assertEquals(93784000L, FileManager.conversionTemps("1D2H3M4S"));
		// Hours, minutes and seconds out of their range add nothing.
		assertEquals(2 * 86400000L, FileManager.conversionTemps("2D 24H 60M 60S"));
	}
}
