package como89.buyPack.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre du JFileChooser : montre les dossiers et les fichiers finissant par l'extension.
 */
public class Filtre extends FileFilter
{
	private String description;
	private String extension;
	
	public Filtre(String description, String extension)
	{
		this.description = description;
		this.extension = extension;
	}

	@Override
	public boolean accept(File file)
	{
		// Folders always pass so the chooser can be browsed. Files match by a case-sensitive
		// suffix test.
		return file.isDirectory() || file.getName().endsWith(extension);
	}

	@Override
	public String getDescription()
	{
		return description;
	}
}
