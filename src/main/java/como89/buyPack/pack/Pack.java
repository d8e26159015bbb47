/*
 * Holds one pack's name, description, price, purchase and reverse command lists, duration,
 * purchase limit and source file, set once through a constructor and read through getters.
 */
package como89.buyPack.pack;

import java.io.File;
import java.util.ArrayList;

/*
 * Classe qui regroupe les informations qui concerne un pack
 */

public class Pack
{
	private String nom;
	private String description;
	private double prix;
	private ArrayList<String> listeCommandeAchat = new ArrayList<String>();
	private ArrayList<String> listeCommandeRetour = new ArrayList<String>();
	/**
	 * GUIManager.conversionTemps reads this duration as milliseconds; the file reader stores 0
	 * when no timer is set.
	 */
	private long time;
	private int nbPacksLimit;
	private File fichier;
	
	/**
	 * Vide construction
	 */
	public Pack()
	{
		nom = "";
		description = "";
		prix = 0.0;
		time = 0;
		nbPacksLimit = 0;
		fichier = null;
	}
	
	/**
	 * The lists are stored as given, not copied, and the getters return them as well, so changes
	 * made by a caller show up in the pack.
	 */
	public Pack(String nom, String description, double prix, ArrayList<String> listeCommandeAchat, ArrayList<String> listeCommandeRetour, long time, int nbPacksLimit, File fichier)
	{
		this.nom = nom;
		this.description = description;
		this.prix = prix;
		this.listeCommandeAchat = listeCommandeAchat;
		this.listeCommandeRetour = listeCommandeRetour;
		this.time = time;
		this.nbPacksLimit = nbPacksLimit;
		this.fichier = fichier;
	}
	
	public String getNom()
	{
		return nom;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public double getPrix()
	{
		return prix;
	}
	
	public ArrayList<String> getCommandeAchat()
	{
		return listeCommandeAchat;
	}
	
	public ArrayList<String> getCommandeRetour()
	{
		return listeCommandeRetour;
	}
	
	public long getTime()
	{
		return time;
	}
	
	public int getNbPackLimit()
	{
		return nbPacksLimit;
	}
	
	public File getFichier()
	{
		return fichier;
	}
}
