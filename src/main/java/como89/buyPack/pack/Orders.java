package como89.buyPack.pack;

import java.util.ArrayList;

/*
 * Classe qui regroupe les packs achetes par un joueur, avec ou sans temps
 */

public class Orders
{
	/**
	 * The getters return these lists themselves, so callers change them in place.
	 */
	private ArrayList<PackNoTimed> listePackNoTime = new ArrayList<PackNoTimed>();
	private ArrayList<PackTimed> listePackTime = new ArrayList<PackTimed>();
	
	public ArrayList<PackNoTimed> getListePackNoTime()
	{
		return listePackNoTime;
	}
	
	public ArrayList<PackTimed> getListePackTime()
	{
		return listePackTime;
	}
}
