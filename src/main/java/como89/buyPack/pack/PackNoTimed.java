package como89.buyPack.pack;

/*
 * Classe qui compte les achats d'un pack sans temps par un joueur
 */

public class PackNoTimed
{
	private String packName;
	/**
	 * Starts at the given value and grows by one per addLimitAchat call.
	 */
	private int limitAchat;
	
	public PackNoTimed(String packName, int limitAchat)
	{
		this.packName = packName;
		this.limitAchat = limitAchat;
	}
	
	public String getPackName()
	{
		return packName;
	}
	
	public int getLimitAchat()
	{
		return limitAchat;
	}
	
	public void addLimitAchat()
	{
		limitAchat++;
	}
}
