/*
 * Runs a Swing editor that creates pack definitions and saves them through GUIManager, or loads an
 * existing one for editing. A main-menu panel and a pack-editing panel share one background label
 * and the same bounds; the Create, Modify, Ok and Cancel handlers switch between them by toggling
 * visibility. The editor is a tabbed pane with Description and Action pages, plus a Timer page
 * that exists only while the timer combo is "True". Typed commands collect in two shared list
 * models that key events fill and empty and the Ok handler reads. The constructor's call order
 * matters because later sizes are computed from earlier components.
 */
package como89.buyPack.gui;

import como89.buyPack.Manager.FileManager;
import como89.buyPack.pack.Pack;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class GUIMainFrame extends JFrame
{
	private static final long serialVersionUID = 3081133201481430720L;

	/**
	 * HTML fragment placed inside the version label's html text, so the release number renders in
	 * its own colour.
	 */
	private static String VERSION = "<font color ='#00FFFF'>1.6.2</font>";

	private JLabel labelVersion, labelTitle, labelNamePack, labelDescriptionPack, labelMoneyPack, labelCommands, labelTimer, labelTime, labelNbPurchasePermitted, labelInvCommand, imageLabel;
	private ImageIcon imageForLabel, imageForButton, imageForIcon, imageForLogo;
	private JTextField textNamePack, textMoney,textTime, textNbPurchasePermitted, textAddCommand, textAddInvCommand;
	private JTextArea textDescriptionPack;
	private JScrollPane scrollDescPane, scrollListCommand, scrollListInvCommand;
	private JList listCommand, listInvCommand;
	private JComboBox comboBox, comboTimer;
	private JTabbedPane tabPane;

	/**
	 * model backs the command list on the Action tab and modelInv the inv command list on the
	 * Timer tab; both hold plain strings and are the only source the Ok handler reads commands
	 * from.
	 */
	private DefaultListModel model, modelInv;

	/**
	 * paneMainMenu and panePack sit on imageLabel with identical bounds and only one is visible at
	 * a time, while paneDescription, paneAction and paneTimer are the pages of tabPane.
	 */
	private JPanel paneCentral, paneMainMenu, panePack, paneDescription, paneAction, paneTimer;
	private JButton buttonCreate, buttonModify, buttonQuit, buttonOk, buttonCancel;

	/**
	 * readImage must come first because the frame size and several bounds come from the loaded
	 * images. Panels come before the tabbed pane, which is added to panePack, and the tabbed pane
	 * comes before labels, text fields and lists, whose positions use its size.
	 */
	public GUIMainFrame(){
		this.readImage();

		this.setTitle("BuyPack Interface");
		// The frame takes exactly the background image's size, so every later getWidth or
		// getHeight call returns the image dimensions.
		this.setSize(imageForLabel.getIconWidth(), imageForLabel.getIconHeight());
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Centring happens after setSize so the final dimensions are used.
		this.setLocationRelativeTo(null);
		this.setIconImage(imageForIcon.getImage());

		this.initialisePanel();
		this.initialiseTabbedPane();
		this.initialiseLabel();
		this.initialiseButton();
		this.initialiseTextField();
		this.initialiseComboBox();
		this.initialiseList();
	}

	/**
	 * Builds the panel tree with absolute positioning (null layouts), so every child needs
	 * explicit bounds or it will not appear.
	 */
	private void initialisePanel(){

		this.paneCentral = new JPanel();
		this.paneCentral.setLayout(null);

		this.imageLabel = new JLabel(this.imageForLabel);
		this.imageLabel.setLayout(null);
		// The background image label doubles as a container; the transparent panels added to it
		// let the image show behind all controls.
		this.imageLabel.setBounds(0,0,this.getWidth(), this.getHeight());

		this.paneMainMenu = new JPanel();
		this.paneMainMenu.setLayout(null);
		this.paneMainMenu.setOpaque(false);
		this.paneMainMenu.setBounds(0,0,this.getWidth(), this.getHeight());
		this.imageLabel.add(paneMainMenu);
		this.paneCentral.add(imageLabel);

		// imageLabel is added to paneCentral, so content pane, background and both top-level
		// panels are in place before any controls are created.
		this.setContentPane(paneCentral);
		
		// The pack editor starts hidden; only the Create or Modify handlers make it visible.
		this.panePack = new JPanel();
		this.panePack.setLayout(null);
		this.panePack.setOpaque(false);
		this.panePack.setBounds(0,0,this.getWidth(), this.getHeight());
		this.imageLabel.add(this.panePack);
		this.panePack.setVisible(false);

		// The three tab pages get their bounds in initialiseTabbedPane and initialiseList, once
		// tabPane's size is known.
		this.paneDescription = new JPanel();
		this.paneDescription.setLayout(null);
		this.paneDescription.setOpaque(false);

		this.paneAction = new JPanel();
		this.paneAction.setLayout(null);
		this.paneAction.setOpaque(false);
		
		// paneTimer is not added to any container here; ActionBox and actualiseInfo add or remove
		// it as the "Timer" tab.
		this.paneTimer = new JPanel();
		this.paneTimer.setLayout(null);
		this.paneTimer.setOpaque(false);
	}

	/**
	 * Gives the tabbed pane about two thirds of the frame height plus 30 pixels, leaving room
	 * below it for the Ok and Cancel buttons.
	 */
	private void initialiseTabbedPane(){

		// Set before the JTabbedPane is constructed, so its UI picks up a transparent content area
		// and the background image stays visible.
		UIManager.put("TabbedPane.contentOpaque", false);

		this.tabPane = new JTabbedPane();
		this.tabPane.setOpaque(false);
		// For a 400-pixel-tall image the height is 400 - 133 + 30 = 297, using integer division.
		this.tabPane.setBounds(0,0,this.getWidth(), this.getHeight() - this.getHeight()/3+30);
		// The pages take the tabbed pane's full size, and later controls are positioned relative
		// to it.
		this.paneDescription.setBounds(0, 0, this.tabPane.getWidth(), this.tabPane.getHeight());
		this.paneAction.setBounds(0, 0, this.tabPane.getWidth(), this.tabPane.getHeight());

		this.tabPane.addTab("Description", this.paneDescription);
		this.tabPane.addTab("Action", this.paneAction);
		this.panePack.add(this.tabPane);
	}

	/**
	 * Labels whose text comes from GUIMsg are the same ones ActionBox refreshes when the language
	 * changes; the literal ones ("Description : ", "Timer : ", "Ok") never change.
	 */
	private void initialiseLabel(){

		this.labelVersion = new JLabel("<html>Release :  "+VERSION+"</html>");
		this.labelVersion.setForeground(Color.WHITE);
		this.labelVersion.setBounds(510, 10, 90, 25);
		this.paneMainMenu.add(labelVersion);
		
		this.labelTitle = new JLabel(this.imageForLogo);
		// Places the logo 175 pixels left and 85 pixels above the centre of the background image.
		this.labelTitle.setBounds(this.imageForLabel.getIconWidth()/2 - 175, this.imageForLabel.getIconHeight()/2 - 85, this.imageForLogo.getIconWidth(), this.imageForLogo.getIconHeight());
		this.paneMainMenu.add(this.labelTitle);

		this.labelNamePack = new JLabel(GUIMsg.getMsg(7));
		this.labelNamePack.setBounds(20, 50, 100, 25);
		this.paneDescription.add(this.labelNamePack);

		this.labelDescriptionPack = new JLabel("Description : ");
		this.labelDescriptionPack.setBounds(20, 80, 100, 25);
		this.paneDescription.add(this.labelDescriptionPack);

		this.labelMoneyPack = new JLabel(GUIMsg.getMsg(8));
		// Anchored 80 pixels above the bottom of the tabbed pane, so it moves if the tab height
		// formula changes.
		this.labelMoneyPack.setBounds(20, this.tabPane.getHeight() - 80, 100, 25);
		this.paneDescription.add(this.labelMoneyPack);

		this.labelCommands = new JLabel(GUIMsg.getMsg(9));
		this.labelCommands.setBounds(20, 180, 100, 25);
		this.paneAction.add(this.labelCommands);

		this.labelTimer = new JLabel("Timer : ");
		this.labelTimer.setBounds(20, 210, 100, 25);
		this.paneAction.add(this.labelTimer);

		this.labelTime = new JLabel(GUIMsg.getMsg(10));
		this.labelTime.setBounds(20, 210, 100, 25);
		this.paneTimer.add(this.labelTime);

		this.labelNbPurchasePermitted = new JLabel(GUIMsg.getMsg(11));
		this.labelNbPurchasePermitted.setBounds(370, 180, 200, 25);
		this.paneAction.add(this.labelNbPurchasePermitted);

		this.labelInvCommand = new JLabel(GUIMsg.getMsg(12));
		this.labelInvCommand.setBounds(20, 180, 140, 25);
		this.paneTimer.add(this.labelInvCommand);
	}

	/**
	 * The price field shares a row with its label, and the two command inputs sit on the same row
	 * as their labels on the Action and Timer pages.
	 */
	private void initialiseTextField(){

		this.textNamePack = new JTextField();
		this.textNamePack.setBounds(120, 50, 200, 25);
		this.paneDescription.add(this.textNamePack);

		this.textDescriptionPack = new JTextArea();
		this.scrollDescPane = new JScrollPane(this.textDescriptionPack);
		this.scrollDescPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.scrollDescPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// The description area is 100 pixels narrower than the tabbed pane and scrolls both ways
		// once its text overflows.
		this.scrollDescPane.setBounds(20, 110, this.tabPane.getWidth()-100, 70);
		this.paneDescription.add(this.scrollDescPane);

		this.textMoney = new JTextField();
		this.textMoney.setBounds(80, this.tabPane.getHeight() - 80, 50, 25);
		this.paneDescription.add(this.textMoney);

		this.textAddCommand = new JTextField();
		this.textAddCommand.setBounds(120, 180, 240, 25);
		// Each input field and list gets its own KeysListener; the listener tells them apart by
		// event source, not by instance.
		this.textAddCommand.addKeyListener(new KeysListener());
		this.paneAction.add(this.textAddCommand);

		this.textAddInvCommand = new JTextField();
		this.textAddInvCommand.setBounds(160, 180, 240, 25);
		this.textAddInvCommand.addKeyListener(new KeysListener());
		this.paneTimer.add(this.textAddInvCommand);

		this.textTime = new JTextField();
		this.textTime.setBounds(160, 210, 100, 25);
		this.paneTimer.add(this.textTime);

		this.textNbPurchasePermitted = new JTextField();
		this.textNbPurchasePermitted.setBounds(570, 180, 30, 25);
		this.paneAction.add(this.textNbPurchasePermitted);
	}

	/**
	 * The language combo's entries must be names GUIMsg.setLan understands, and the timer combo's
	 * "True"/"False" strings are compared literally elsewhere in this class.
	 */
	private void initialiseComboBox(){

		String[] langString = {"English", "French"};

		this.comboBox = new JComboBox(langString);
		this.comboBox.setBounds(10, 10, 80, 25);
		this.comboBox.setToolTipText(GUIMsg.getMsg(0));
		// Both combos share the ActionBox class, which again branches on the event source.
		this.comboBox.addActionListener(new ActionBox());
		this.paneMainMenu.add(comboBox);

		String[] timerString = {"True", "False"};

		this.comboTimer = new JComboBox(timerString);
		this.comboTimer.setBounds(120, 210, 100, 25);
		this.comboTimer.addActionListener(new ActionBox());
		this.paneAction.add(this.comboTimer);
	}

	/**
	 * paneTimer's bounds are set here rather than in initialiseTabbedPane, but still after tabPane
	 * has its size.
	 */
	private void initialiseList(){

		this.paneTimer.setBounds(0, 0, this.tabPane.getWidth(), this.tabPane.getHeight());
		
		model = new DefaultListModel();
		modelInv = new DefaultListModel();

		this.listCommand = new JList(this.model);
		// Allows one contiguous run of rows to be selected, so a Delete key press can remove
		// several commands at once.
		this.listCommand.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		this.listCommand.setLayoutOrientation(JList.VERTICAL);
		this.listCommand.addKeyListener(new KeysListener());
		// A visible row count of -1 lets the list fill the scroll pane's 150-pixel height.
		this.listCommand.setVisibleRowCount(-1);
		this.scrollListCommand = new JScrollPane(this.listCommand);
		this.scrollListCommand.setBounds(0, 20, this.paneAction.getWidth(), 150);
		this.paneAction.add(this.scrollListCommand);

		this.listInvCommand = new JList(this.modelInv);
		this.listInvCommand.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		this.listInvCommand.setLayoutOrientation(JList.VERTICAL);
		this.listInvCommand.addKeyListener(new KeysListener());
		this.listInvCommand.setVisibleRowCount(-1);
		this.scrollListInvCommand = new JScrollPane(this.listInvCommand);
		this.scrollListInvCommand.setBounds(0, 20, this.paneTimer.getWidth(), 150);
		this.paneTimer.add(this.scrollListInvCommand);
	}

	/**
	 * Every button wears the same skin image with centred white text; ActionMouse turns the text
	 * cyan on hover and back to white on exit.
	 */
	private void initialiseButton(){

		this.buttonCreate = new JButton(GUIMsg.getMsg(1));
		// The three menu buttons share y = 285 and take the skin image's size.
		this.buttonCreate.setBounds(40, 285, this.imageForButton.getIconWidth(), this.imageForButton.getIconHeight());
		this.buttonCreate.setIcon(this.imageForButton);
		this.buttonCreate.setForeground(Color.WHITE);
		this.buttonCreate.setHorizontalTextPosition(JButton.CENTER);
		this.buttonCreate.setVerticalTextPosition(JButton.CENTER);
		this.buttonCreate.addActionListener(new ActionBouton());
		this.buttonCreate.addMouseListener(new ActionMouse());
		this.paneMainMenu.add(this.buttonCreate);

		this.buttonModify = new JButton(GUIMsg.getMsg(2));
		this.buttonModify.setIcon(this.imageForButton);
		this.buttonModify.setForeground(Color.WHITE);
		this.buttonModify.setHorizontalTextPosition(JButton.CENTER);
		this.buttonModify.setVerticalTextPosition(JButton.CENTER);
		// Modify's x is half the image width minus 65 pixels.
		this.buttonModify.setBounds(this.imageForLabel.getIconWidth()/2 - 65, 285, this.imageForButton.getIconWidth(), this.imageForButton.getIconHeight());
		this.buttonModify.addActionListener(new ActionBouton());
		this.buttonModify.addMouseListener(new ActionMouse());
		this.paneMainMenu.add(this.buttonModify);

		this.buttonQuit = new JButton(GUIMsg.getMsg(3));
		this.buttonQuit.setIcon(this.imageForButton);
		this.buttonQuit.setForeground(Color.WHITE);
		this.buttonQuit.setHorizontalTextPosition(JButton.CENTER);
		this.buttonQuit.setVerticalTextPosition(JButton.CENTER);
		// Quit's x is 170 pixels in from the right edge of the image.
		this.buttonQuit.setBounds(this.imageForLabel.getIconWidth() - 170, 285, this.imageForButton.getIconWidth(), this.imageForButton.getIconHeight());
		this.buttonQuit.addActionListener(new ActionBouton());
		this.buttonQuit.addMouseListener(new ActionMouse());
		this.paneMainMenu.add(this.buttonQuit);

		this.buttonOk = new JButton("Ok");
		// Ok and Cancel sit 70 pixels above the frame's bottom edge, side by side near the centre.
		this.buttonOk.setBounds(this.getWidth()/2 - 75, this.getHeight() - 70, 50, 25);
		this.buttonOk.setIcon(this.imageForButton);
		this.buttonOk.setForeground(Color.WHITE);
		this.buttonOk.setHorizontalTextPosition(JButton.CENTER);
		this.buttonOk.setVerticalTextPosition(JButton.CENTER);
		this.buttonOk.addActionListener(new ActionBouton());
		this.buttonOk.addMouseListener(new ActionMouse());
		this.panePack.add(this.buttonOk);

		this.buttonCancel = new JButton(GUIMsg.getMsg(4));
		this.buttonCancel.setBounds(this.getWidth()/2 - 25, this.getHeight() - 70, 90, 25);
		this.buttonCancel.setIcon(this.imageForButton);
		this.buttonCancel.setForeground(Color.WHITE);
		this.buttonCancel.setHorizontalTextPosition(JButton.CENTER);
		this.buttonCancel.setVerticalTextPosition(JButton.CENTER);
		this.buttonCancel.addActionListener(new ActionBouton());
		this.buttonCancel.addMouseListener(new ActionMouse());
		this.panePack.add(this.buttonCancel);
	}

	/**
	 * Each image is loaded from the classpath's /images folder. If a resource is missing or
	 * unreadable, the exception is printed and that image and any later in the sequence stay null.
	 */
	private void readImage(){

		this.imageForLabel = null;
		this.imageForButton = null;
		this.imageForIcon = null;
		this.imageForLogo = null;
		try{
			this.imageForLabel = new ImageIcon(ImageIO.read(GUIMainFrame.class.getResource("/images/fond.JPG")));
			this.imageForButton = new ImageIcon(ImageIO.read(GUIMainFrame.class.getResource("/images/buttonSkin.JPG")));
			this.imageForIcon = new ImageIcon(ImageIO.read(GUIMainFrame.class.getResource("/images/icon.PNG")));
			this.imageForLogo = new ImageIcon(ImageIO.read(GUIMainFrame.class.getResource("/images/LogoBuyPack.jpg")));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Handles typed keys for the two command input fields and the two command lists. Enter appends
	 * a field's text to its list, and Delete removes the selected rows of a list.
	 */
	public class KeysListener implements KeyListener{

		@Override
		public void keyPressed(KeyEvent e) {
		}

		@Override
		public void keyReleased(KeyEvent e) {	
		}

		/**
		 * keyTyped is used because it reports the character produced, which is how both Enter and
		 * Delete are recognised here.
		 */
		@Override
		public void keyTyped(KeyEvent e) {

			// Empty input is ignored, so pressing Enter on a blank field never adds an empty
			// command; after adding, the field is cleared for the next one.
			if(e.getKeyChar() == '\n'){

				if(e.getSource() == textAddCommand){
					if(!textAddCommand.getText().isEmpty()){
						model.addElement(textAddCommand.getText());
						textAddCommand.setText("");
					}
				}else if(e.getSource() == textAddInvCommand){
					if(!textAddInvCommand.getText().isEmpty()){
						modelInv.addElement(textAddInvCommand.getText());
						textAddInvCommand.setText("");
					}
				}
			}else if(e.getKeyChar() == KeyEvent.VK_DELETE){
				// Removal goes by value: each selected string removes the first equal entry from
				// its model.
				if(e.getSource() == listCommand){

					// getSelectedValues is read before the loop so that removing entries does not
					// change the set being iterated.
					Object[] elements = listCommand.getSelectedValues();

					for(Object elem : elements){
						if(model.contains(elem)){
							model.removeElement(elem);
						}
					}
				}else if(e.getSource() == listInvCommand){

					Object[] elements = listInvCommand.getSelectedValues();

					for(Object elem : elements){
						if(modelInv.contains(elem)){
							modelInv.removeElement(elem);
						}
					}
				}
			}
		}
	}

	/**
	 * Reacts to the two combos. The language combo re-translates every GUIMsg-based text, and the
	 * timer combo adds or removes the Timer tab.
	 */
	public class ActionBox implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {

			// setLan must run before the getMsg calls so they return text in the newly chosen
			// language.
			if(e.getSource() == comboBox){

				String item = (String)comboBox.getSelectedItem();

				// The item passed is the combo's display string, "English" or "French".
				GUIMsg.setLan(item);

				comboBox.setToolTipText(GUIMsg.getMsg(0));
				buttonCreate.setText(GUIMsg.getMsg(1));
				buttonModify.setText(GUIMsg.getMsg(2));
				buttonQuit.setText(GUIMsg.getMsg(3));
				buttonCancel.setText(GUIMsg.getMsg(4));
				labelNamePack.setText(GUIMsg.getMsg(7));
				labelMoneyPack.setText(GUIMsg.getMsg(8));
				labelCommands.setText(GUIMsg.getMsg(9));
				labelTime.setText(GUIMsg.getMsg(10));
				labelNbPurchasePermitted.setText(GUIMsg.getMsg(11));
				labelInvCommand.setText(GUIMsg.getMsg(12));

			}else if(e.getSource() == comboTimer){

				// Only the last tab is checked, since the Timer tab is always appended after
				// Description and Action.
				if(comboTimer.getSelectedItem().equals("False")){

					String title = tabPane.getTitleAt(tabPane.getTabCount()-1);

					if(title.equals("Timer")){

						tabPane.remove(tabPane.getTabCount()-1);
					}
				}else{
					
					// Called with paneTimer each time "True" is chosen; JTabbedPane moves a
					// component that is already a tab instead of holding it twice.
					tabPane.addTab("Timer", paneTimer);
				}
			}
		}
	}

	/**
	 * Drives the screen changes. Create and Modify fill the editor and show it, Ok validates and
	 * saves, Cancel confirms and returns to the menu, and Quit ends the program.
	 */
	public class ActionBouton implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {

			// Create loads a freshly constructed Pack into the form, so values left from an
			// earlier pack are overwritten.
			if(e.getSource() == buttonCreate){
				
				this.actualiseInfo(new Pack());
				paneMainMenu.setVisible(false);
				panePack.setVisible(true);

			}else if(e.getSource() == buttonModify){

				// If the open dialog is cancelled, nothing changes and the main menu stays
				// visible.
				JFileChooser jFileChooser = new JFileChooser();
				int returnVal = jFileChooser.showOpenDialog(GUIMainFrame.this);

				if(returnVal == JFileChooser.APPROVE_OPTION){

					// actualiseInfo does nothing when the returned pack is null, but the editor is
					// still shown afterwards.
					Pack pack = GUIManager.ReadFilePackGUI(jFileChooser.getSelectedFile().getPath());
					
					this.actualiseInfo(pack);
					paneMainMenu.setVisible(false);
					panePack.setVisible(true);
				}
			}else if(e.getSource() == buttonQuit){

				System.exit(0);

			}else if(e.getSource() == buttonOk){

				// Ok first asks for a save location; the form is validated only after one is
				// approved.
				JFileChooser jFileChooser = new JFileChooser();

				jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				jFileChooser.addChoosableFileFilter(new Filtre("Fichier Texte", ".txt"));

				int returnVal = jFileChooser.showSaveDialog(GUIMainFrame.this);

				if(returnVal == JFileChooser.APPROVE_OPTION){

					// The list models are copied into plain string lists for the Pack; every entry
					// was added as a String, so the casts hold.
					ArrayList<String> commands = new ArrayList<String>();
					ArrayList<String> invCommand = new ArrayList<String>();

					for(Object ligne : model.toArray()){
						commands.add((String)ligne);
					}

					for(Object ligne : modelInv.toArray()){
						invCommand.add((String)ligne);
					}

					// Name, description, price, purchase limit and at least one command are always
					// required; inv commands and time are required only when the timer is "True".
					// For example, with timer "False", an empty time field and no inv commands
					// still pass.
					if(!textMoney.getText().isEmpty() && !textNamePack.getText().isEmpty() && !textDescriptionPack.getText().isEmpty() && !textNbPurchasePermitted.getText().isEmpty() && commands.size() > 0 && (invCommand.size() > 0 || !comboTimer.getSelectedItem().equals("True")) && (!textTime.getText().isEmpty() || !comboTimer.getSelectedItem().equals("True"))){

						try{
							// A non-numeric price or limit, a time string
							// FileManager.conversionTemps rejects, or a file that cannot be
							// created throws here and is reported by the catch below; the form
							// then stays open so the user can correct it.
							double money = Double.parseDouble(textMoney.getText());
							int nbPackLimit = Integer.parseInt(textNbPurchasePermitted.getText());
							Pack pack = new Pack(textNamePack.getText(), textDescriptionPack.getText(), money, commands, invCommand ,FileManager.conversionTemps(textTime.getText()), nbPackLimit, null);
							// The last argument tells saveFilePack whether the timer option is on.
							GUIManager.saveFilePack(jFileChooser.getSelectedFile().getPath(), pack, comboTimer.getSelectedItem().equals("True"));
						
							panePack.setVisible(false);
							paneMainMenu.setVisible(true);

						}catch (Exception ex) {
							// The dialog title carries the exception message, so the user sees
							// what failed.
							JOptionPane.showMessageDialog(null, GUIMsg.getMsg(13),"Error " + ex.getLocalizedMessage(), JOptionPane.WARNING_MESSAGE);
						}

					}else{
						// Shown when a required field is empty; the editor stays open with its
						// contents.
						JOptionPane.showMessageDialog(null, GUIMsg.getMsg(14),GUIMsg.getMsg(15), JOptionPane.WARNING_MESSAGE);
					}
				}else{
					// Cancelling the save dialog asks for confirmation and, on yes, returns to the
					// menu without saving.
					if(this.isSure()){

						panePack.setVisible(false);
						paneMainMenu.setVisible(true);
					}
				}
			}else if(e.getSource() == buttonCancel){
				if(this.isSure()){

					panePack.setVisible(false);
					paneMainMenu.setVisible(true);
				}
			}
		}

		/**
		 * Returns true only for Yes; No or closing the dialog keeps the user in the editor.
		 */
		private boolean isSure(){

			int choix = JOptionPane.showConfirmDialog(null, GUIMsg.getMsg(5), GUIMsg.getMsg(6), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

			if(choix == JOptionPane.YES_OPTION){
				return true;
			}
			return false;
		}
		
		/**
		 * Copies a pack into the form. The timer combo, the presence of the Timer tab and the inv
		 * command list all follow from whether the pack's time is non-zero.
		 */
		private void actualiseInfo(Pack pack){
			
			if(pack != null){
				
				textNamePack.setText(pack.getNom());
				textDescriptionPack.setText(pack.getDescription());
				textMoney.setText(""+pack.getPrix());

				boolean optionsTimer = false;

				// A time of 0 means no timer, so a pack with time 0 loads with the timer off and
				// its inv commands are not shown.
				if(pack.getTime() != 0){
					optionsTimer = true;
				}

				// Drop the commands of the previously shown pack
				model.clear();
				modelInv.clear();

				for(String com : pack.getCommandeAchat()){
					// Strips the "Command:" prefix so the list shows only the command text; the
					// save path receives these unprefixed strings.
					model.addElement(com.replace("Command:", ""));
				}

				if(optionsTimer){

					// The tab title check below keeps the Timer tab from being appended when it is
					// already last.
					comboTimer.setSelectedItem("True");

					String title = tabPane.getTitleAt(tabPane.getTabCount()-1);

					if(!title.equals("Timer")){

						tabPane.addTab("Timer", paneTimer);
					}

					// Inv commands are loaded only in this branch, with their "InvCommand:" prefix
					// removed.
					for(String com : pack.getCommandeRetour()){
						modelInv.addElement(com.replace("InvCommand:", ""));
					}
				}else{

					comboTimer.setSelectedItem("False");

					String title = tabPane.getTitleAt(tabPane.getTabCount()-1);

					if(title.equals("Timer")){

						tabPane.remove(tabPane.getTabCount()-1);
					}
				}

				// Compacts the readable time from GUIManager.conversionTemps into the short form
				// typed in the time field. If it returned "1 Day 2 Hours", the replacements give
				// "1 D 2 H" and removing spaces gives "1D2H".
				String timeReal = "";
				String time = GUIManager.conversionTemps(pack.getTime());
				timeReal = time.replace("Day", "D");
				timeReal = timeReal.replace("Hours", "H");
				timeReal = timeReal.replace("Minutes", "M");
				timeReal = timeReal.replace("Seconds", "S");
				timeReal = timeReal.replace(" ", "");
				textTime.setText(timeReal);
				// The purchase limit is written back as its decimal string, the same form
				// Integer.parseInt reads on save.
				textNbPurchasePermitted.setText(""+pack.getNbPackLimit());
			}
		}
	}

	/**
	 * Gives the five buttons a hover effect by changing their text colour; the click, press and
	 * release methods are left empty.
	 */
	public class ActionMouse implements MouseListener{

		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {

			// Cyan marks the button under the pointer, and mouseExited restores the white set in
			// initialiseButton.
			if(e.getSource() == buttonCreate){
				buttonCreate.setForeground(Color.CYAN);
			}else if(e.getSource() == buttonModify){
				buttonModify.setForeground(Color.CYAN);
			}else if(e.getSource() == buttonQuit){
				buttonQuit.setForeground(Color.CYAN);
			}else if(e.getSource() == buttonOk){
				buttonOk.setForeground(Color.CYAN);
			}else if(e.getSource() == buttonCancel){
				buttonCancel.setForeground(Color.CYAN);
			}
		}

		@Override
		public void mouseExited(MouseEvent e) {

			if(e.getSource() == buttonCreate){
				buttonCreate.setForeground(Color.WHITE);
			}else if(e.getSource() == buttonModify){
				buttonModify.setForeground(Color.WHITE);
			}else if(e.getSource() == buttonQuit){
				buttonQuit.setForeground(Color.WHITE);
			}else if(e.getSource() == buttonOk){
				buttonOk.setForeground(Color.WHITE);
			}else if(e.getSource() == buttonCancel){
				buttonCancel.setForeground(Color.WHITE);
			}
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}
}
