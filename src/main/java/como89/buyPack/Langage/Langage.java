/*
 * Holds every player-facing message as a static string with an English default, each with one
 * static getter and one static setter. The values are shared server-wide, so a setter call changes
 * the text for all players from then on. Nothing in the class resets them, so loading another
 * language only changes the messages it sets, and the rest keep their earlier text.
 */
package como89.buyPack.Langage;

public class Langage {
	private static String notExistPack = "This pack is not exist!";
	private static String notExistingPack = "No Pack is exist in this server!";
	/**
	 * Short labels, unlike the full-sentence messages around them.
	 */
	private static String Title = "Title";
	private static String Desc = "Description";
	private static String Money = "How Many";
	/**
	 * Angle-bracket tokens such as <packTitle> and <packTime> are stored literally; this class
	 * does no substitution, so replacement texts should keep them.
	 */
	private static String transactGood = "Transaction completed, the pack <packTitle> will last <packTime>!";
	/**
	 * Holds a <player> token in addition to <packTitle>.
	 */
	private static String BuyOtherPlayer = "You have buy the pack <packTitle> for <player>!";
	private static String noPermission = "You don't have permission!";
	private static String notEnoughEconomy = "You don't have enought money!";
	private static String commandMistyped = "Mistyped command!";
	private static String playerNotOnline = "This player is not online!";
	private static String noTimePack = "This pack does not have time.";
	private static String limitPack = "You have reached the limit allowed to purchase this pack.";
	private static String commandProblem = "An error occurred while purchasing the pack. Check if the command (s) exist (s) and works well (s).";
	private static String specifiedPack = "Please specify a pack.";
	/**
	 * Names the command as /buyP confirm; the different case still works because Command compares
	 * labels ignoring case.
	 */
	private static String confirmPack = "Please confirm the purchase of your packs, with the command /buyP confirm.";
	private static String confirmOpNotActive = "The option to confirm the purchase of packs is disabled.";
	private static String reloadConfiguration = "Reload config, packs and language complete.";
	/**
	 * BuyPack appends " Version " and the release name to this text when an update is found.
	 */
	private static String newVersion = "A new update of BuyPack is release.";
	
	/**
	 * Each getter returns whatever the last setter stored, or the default if none ran.
	 */
	public static String getNotExistPack() {
		return notExistPack;
	}
	public static String getNoTimePack() {
		return noTimePack;
	}
	public static String getNotExistingPack() {
		return notExistingPack;
	}
	public static String getTitle() {
		return Title;
	}
	public static String getDesc() {
		return Desc;
	}
	public static String getMoney() {
		return Money;
	}
	public static String getTransactGood() {
		return transactGood;
	}
	public static String getBuyOtherPlayer() {
		return BuyOtherPlayer;
	}
	public static String getNoPermission() {
		return noPermission;
	}
	public static String getNotEnoughEconomy() {
		return notEnoughEconomy;
	}
	public static String getCommandMistyped() {
		return commandMistyped;
	}
	public static String getPlayerNotOnline() {
		return playerNotOnline;
	}
	public static String getLimitPack() {
		return limitPack;
	}
	public static String getCommandProblem() {
		return commandProblem;
	}
	public static String getSpecifiedPack() {
		return specifiedPack;
	}
	public static String getConfirmPack() {
		return confirmPack;
	}
	public static String getConfirmOpNotActive() {
		return confirmOpNotActive;
	}
	public static String getReloadConfiguration() {
		return reloadConfiguration;
	}
	public static String getNewVersion() {
		return newVersion;
	}
	
	
	/**
	 * Setters do no null or empty check; a null stored here is returned as is, and string
	 * concatenation such as in Command would print the word null.
	 */
	public static void setNoTimePack(String noTimePack) {
		Langage.noTimePack = noTimePack;
	}
	public static void setNotExistPack(String notExistPack) {
		Langage.notExistPack = notExistPack;
	}
	public static void setNotExistingPack(String notExistingPack) {
		Langage.notExistingPack = notExistingPack;
	}
	public static void setTitle(String title) {
		Title = title;
	}
	public static void setDesc(String desc) {
		Desc = desc;
	}
	public static void setMoney(String money) {
		Money = money;
	}
	public static void setTransactGood(String transactGood) {
		Langage.transactGood = transactGood;
	}
	public static void setBuyOtherPlayer(String buyOtherPlayer) {
		BuyOtherPlayer = buyOtherPlayer;
	}
	public static void setNoPermission(String noPermission) {
		Langage.noPermission = noPermission;
	}
	public static void setNotEnoughEconomy(String notEnoughEconomy) {
		Langage.notEnoughEconomy = notEnoughEconomy;
	}
	public static void setCommandMistyped(String commandMistyped) {
		Langage.commandMistyped = commandMistyped;
	}
	public static void setPlayerNotOnline(String playerNotOnline) {
		Langage.playerNotOnline = playerNotOnline;
	}
	public static void setLimitPack(String limitPack) {
		Langage.limitPack = limitPack;
	}
	public static void setCommandProblem(String commandProblem) {
		Langage.commandProblem = commandProblem;
	}
	public static void setSpecifiedPack(String specifiedPack) {
		Langage.specifiedPack = specifiedPack;
	}
	public static void setConfirmPack(String confirmPack) {
		Langage.confirmPack = confirmPack;
	}
	public static void setConfirmOpNotActive(String confirmOpNotActive) {
		Langage.confirmOpNotActive = confirmOpNotActive;
	}
	public static void setReloadConfiguration(String reloadConfiguration) {
		Langage.reloadConfiguration = reloadConfiguration;
	}
	public static void setNewVersion(String newVersion) {
		Langage.newVersion = newVersion;
	}
	
}
