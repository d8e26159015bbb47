package como89.buyPack.pack;

/*
 * Classe qui compte les achats d'un pack avec temps par un joueur, et l'heure du dernier achat
 */

public class PackTimed
{
	/**
	 * System.currentTimeMillis() of the last purchase; 0 once the inverse commands have run.
	 */
	private long time;
	private String packName;
	/**
	 * Starts at the given value and grows by one per addLimitAchat call.
	 */
	private int limitAchat;
	
	public PackTimed(long time, String packName, int limitAchat)
	{
		this.time = time;
		this.packName = packName;
		this.limitAchat = limitAchat;
	}
	
	public long getTime()
	{
		return time;
	}
	
	/**
	 * Writing 0 here is what marks the inverse commands as done.
	 */
	public void setTime(long time)
	{
		this.time = time;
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
