/*
 * Saves a pack with the editor, then reads the file back both with the editor's reader and with
 * the plug-in's reader, and checks that both give the same fields.
 */
package como89.buyPack.gui;

import static org.junit.Assert.assertEquals;

import como89.buyPack.Manager.FileManager;
import como89.buyPack.Manager.Manager;
import como89.buyPack.ServerConsole;
import como89.buyPack.pack.Pack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** A pack saved by the editor reads back the same in the editor and in the plug-in. */
public class GUIManagerTest {

	@Test
	public void savedTimedPackReadsBackInEditorAndPlugin() throws Exception {
		ServerConsole.clean();
		new File("plugins/BuyPack/Pack").mkdirs();
		// 1D 2H 3M 4S is 93,784,000 ms.
		long time = FileManager.conversionTemps("1D 2H 3M 4S");
		Pack saved = new Pack("fly", "Flying", 12.5, new ArrayList<String>(Arrays.asList("say <player> can fly", "PotionsV 30 1")),
				new ArrayList<String>(Arrays.asList("say <player> cannot fly")), time, 3, null);
		// Given without .txt, and then read back from fly.txt.
		GUIManager.saveFilePack("plugins/BuyPack/Pack/fly", saved, true);

		FileManager.ReadFilePack("plugins/BuyPack/Pack");
		// The editor reads the file directly, while the plug-in's copy is found by name after
		// ReadFilePack.
		for (Pack pack : new Pack[] {GUIManager.ReadFilePackGUI("plugins/BuyPack/Pack/fly.txt"), Manager.getPack("fly")}) {
			assertEquals("fly", pack.getNom());
			assertEquals("Flying", pack.getDescription());
			assertEquals(12.5, pack.getPrix(), 0);
			// Commands saved without a prefix read back with Command: or, for the inverse ones,
			// InvCommand: in front.
			assertEquals(Arrays.asList("Command:say <player> can fly", "Command:PotionsV 30 1"), pack.getCommandeAchat());
			assertEquals(Arrays.asList("InvCommand:say <player> cannot fly"), pack.getCommandeRetour());
			assertEquals(time, pack.getTime());
			assertEquals(3, pack.getNbPackLimit());
		}
	}

	@Test
	public void emptyValuesAndColonsReadBack() throws Exception {
		ServerConsole.clean();
		new File("plugins/BuyPack/Pack").mkdirs();
		// A timer with no time and an empty description save as "Time:" and "Desc:".
		Pack saved = new Pack("vip: gold", "", 5, new ArrayList<String>(Arrays.asList("say hi")), new ArrayList<String>(), 0, 0, null);
		// A colon inside the title must read back whole, as checked below.
		GUIManager.saveFilePack("plugins/BuyPack/Pack/vip", saved, true);

		FileManager.ReadFilePack("plugins/BuyPack/Pack");
		for (Pack pack : new Pack[] {GUIManager.ReadFilePackGUI("plugins/BuyPack/Pack/vip.txt"), Manager.getPack("vip: gold")}) {
			assertEquals("vip: gold", pack.getNom());
			assertEquals("", pack.getDescription());
			assertEquals(0, pack.getTime());
		}
	}
}
