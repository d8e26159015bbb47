/*
 * Saves and loads pack definitions as text files of Key:value lines, and formats durations given
 * in milliseconds. saveFilePack writes a Pack in the order the reader expects, ReadFilePackGUI
 * parses such a file back into a Pack, and conversionTemps splits a duration into days, hours,
 * minutes and seconds through the four obtenir helpers, each of which subtracts the larger units
 * already found.
 */
package como89.buyPack.gui;

import como89.buyPack.Manager.FileManager;
import como89.buyPack.pack.Pack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class GUIManager
{
	/**
	 * Writes "Key:value" lines to link + ".txt". Timer is written before Time and InvCommand
	 * because the reader only accepts those two after Timer:true. A file that cannot be created
	 * is left to the caller to report.
	 */
	static void saveFilePack(String link, Pack pack, boolean timer) throws IOException
	{
		PrintWriter fp = new PrintWriter(link+".txt");  
		fp.println("Title:" + pack.getNom());
		fp.println("Desc:" + pack.getDescription());
		fp.println("Money:" + pack.getPrix());
		for(String command : pack.getCommandeAchat())
			fp.println("Command:" + command);
		fp.println("Timer:" + timer);
		String time = conversionTemps(pack.getTime());
		// For example 90061000 ms becomes "1 Day 1 Hours 1 Minutes 1 Seconds" and then "1D1H1M1S";
		// a zero time gives an empty value.
		String timeReal =time.replace("Day", "D").replace("Hours", "H").replace("Minutes", "M").replace("Seconds", "S").replace(" ", "");
		fp.println("Time:" + timeReal);
		fp.println("NbPurchasePermitted:" + pack.getNbPackLimit());
		for(String invCommand : pack.getCommandeRetour())
			fp.println("InvCommand:" + invCommand);
		fp.close();
	}
	
	static Pack ReadFilePackGUI(String link)
	{		
		String ligne = ""; // Contient une ligne du fichier
		String packTitle = "";
		String packDesc = "";
		double packMoney = 0;
		ArrayList<String> listeCommandeAchat = new ArrayList<String>();
		ArrayList<String> listeCommandeRetour = new ArrayList<String>();
		boolean timer = false;
		long temps = 0;
		int nbAchatPermis = 0;
		// A path not ending in .txt, a file that cannot be opened, or a number that fails to parse
		// all yield null.
		if (link.endsWith(".txt"))
		{
			FileReader fr = null;
			try
			{
				fr = new FileReader(link);
			} catch (FileNotFoundException e)
			{							
				e.printStackTrace();
			}
			if (fr == null)
				return null;
			try (BufferedReader br = new BufferedReader(fr))
			{
				while((ligne = br.readLine()) != null)
				{
					String[] lignes = null;
					// Lines starting with # are comments, and lines matching no key are ignored.
					if(!ligne.startsWith("#"))
					{
						if(ligne.startsWith("Title"))
						{
							lignes = separerContenu(ligne, ":");
							packTitle = retirerEspace(lignes[1]);
							continue;
						}
						else if(ligne.startsWith("Desc"))
						{
							lignes = separerContenu(ligne, ":");
							packDesc = retirerEspace(lignes[1]);
							continue;
						}
						else if(ligne.startsWith("Money"))
						{
							lignes = separerContenu(ligne, ":");
							packMoney = Double.parseDouble(retirerEspace(lignes[1]));
							continue;
						}
						else if(ligne.startsWith("Command"))
						{
							// The whole line is kept, so the stored command still carries its
							// Command: prefix.
							listeCommandeAchat.add(ligne);
							continue;
						}
						else if(ligne.startsWith("Timer"))
						{
							lignes = separerContenu(ligne, ":");
							timer = Boolean.parseBoolean(retirerEspace(lignes[1]));
							continue;
						}
						else if(ligne.startsWith("Time") && timer)
						{
							lignes = separerContenu(ligne, ":");
							temps = FileManager.conversionTemps(retirerEspace(lignes[1]));
							continue;
						}
						else if(ligne.startsWith("NbPurchasePermitted"))
						{
							lignes = separerContenu(ligne, ":");
							nbAchatPermis = Integer.parseInt(retirerEspace(lignes[1]));
							continue;
						}
						else if(ligne.startsWith("InvCommand") && timer)
						{
							listeCommandeRetour.add(ligne);
							continue;
						}
					}
				}
								
				// The Pack keeps a File for the path it was read from.
				return new Pack(packTitle, packDesc, packMoney, listeCommandeAchat, listeCommandeRetour, temps, nbAchatPermis, new File(link));
			} catch (NumberFormatException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	
	private static String retirerEspace(String ligne)
	{
		return ligne.trim();
	}
	
	private static String[] separerContenu(String ligne, String separateur)
	{
		// Only the first separator splits, so "Time:" gives an empty value and "Desc:a:b" keeps "a:b".
		return ligne.split(separateur, 2);
	}
	
	
	static String conversionTemps(long temp)
	{
		// With 90061000 ms: jours 1, heures 25-24 = 1, minutes 1501-60-1440 = 1, secondes
		// 90061-60-3600-86400 = 1.
		long minutes, heures, secondes, jours;
		
		jours = obtenirJour(temp);
		heures = obtenirHeure(temp, jours);
		minutes = obtenirMinute(temp, heures, jours);
		secondes = obtenirSecondes(temp, minutes, heures, jours);

		return constructionTemp(secondes, minutes, heures, jours);
	}

	
	private static String constructionTemp(long seconde, long minute, long heure, long jour)
	{
		// Units equal to zero are left out, so 0 gives an empty string and 3600000 gives "1 Hours
		// ".
		String temps = "";
		
		if(jour > 0)
			temps += jour + " Day ";
		if(heure > 0)
			temps += heure + " Hours ";
		if(minute > 0)
			temps +=  minute + " Minutes ";
		if(seconde > 0)
			temps += seconde + " Seconds";
		
		return temps;
	}

	private static long obtenirSecondes(long tmp, long minutes, long heures,
			long jours)
	{
		// Integer division truncates, so any milliseconds below one whole second are dropped.
		tmp = tmp / 1000;

		while(minutes > 0)
		{
			tmp -= 60;
			minutes--;
		}
		while(heures > 0)
		{
			tmp -= 3600;
			heures--;
		}
		while(jours > 0)
		{
			tmp -= 86400;
			jours--;
		}
		
		return tmp;
	}

	private static long obtenirMinute(long tmp, long heures,
			long jours)
	{
		tmp = tmp / 60 / 1000;
		
		while(heures > 0)
		{
			tmp -= 60;
			heures--;
		}
		while(jours > 0)
		{
			tmp -= 1440;
			jours--;
		}
		
		return tmp;
	}

	private static long obtenirHeure(long tmp, long jours)
	{
		tmp = tmp / 60 / 60 / 1000;
		
		while(jours > 0)
		{
			tmp -= 24;
			jours--;
		}
		
		return tmp;
	}

	private static long obtenirJour(long tmp)
	{
		return tmp / 24 / 60 / 60 / 1000;
	}
}
