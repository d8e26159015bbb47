/*
 * Standalone launcher, outside the server, that shows the GUIMainFrame window.
 */
package como89.buyPack;

import como89.buyPack.gui.GUIMainFrame;

public class Main {
	public static void main(String args[])
    {  
        GUIMainFrame guiMain = new GUIMainFrame();
        guiMain.setVisible(true);
    }
}
