/*
 * Runs a pack shop: players add named packs to a pending order, confirm it to pay and run each
 * pack's purchase commands, and timed packs later run their return commands once their duration
 * has passed. All state is shared static data: pack definitions and per-player records come from
 * Data, purchase counts live in each player's order lists, and the pending order is saved through
 * FileManager after confirmation. A buy is checked in a fixed order: the pack exists, the purchase
 * limit allows it, the payer has the money, and then every purchase command succeeds. Only after
 * all of that is the money withdrawn and the purchase recorded. Pack names match
 * case-insensitively, while player names must match exactly.
 */
package como89.buyPack.Manager;

import como89.buyPack.BuyPack;
import como89.buyPack.Langage.Langage;
import como89.buyPack.pack.Pack;
import como89.buyPack.pack.PackNoTimed;
import como89.buyPack.pack.PackTimed;
import como89.buyPack.potiontype.PotionEndurance;
import como89.buyPack.potiontype.PotionFastDigging;
import como89.buyPack.potiontype.PotionForce;
import como89.buyPack.potiontype.PotionHeal;
import como89.buyPack.potiontype.PotionInvisible;
import como89.buyPack.potiontype.PotionJumping;
import como89.buyPack.potiontype.PotionRespiration;
import como89.buyPack.potiontype.PotionSpeed;
import como89.buyPack.potiontype.PotionType;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Manager {

	/**
	 * Re-entry guard for verifierTime: it is true while a scan runs, so a call made during that
	 * scan returns without doing anything.
	 */
	private static boolean verification = false;

	/**
	 * Permet de verifier si le joueur a la permission.
	 * 
	 * @param perm
	 * @param player
	 * @return
	 */
	public static boolean permission(String perm, Player player) {
		if (Permissions.havePerm(perm, player)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Permet de definir le texte souhaite.
	 * 
	 * @param IDMessage
	 *            : permet de definir le texte en fonction de la methode
	 *            utilise.
	 * @param packTitle
	 *            : permet de savoir le pack concerne.
	 * @param playerName
	 *            : le nom du joueur.
	 * @return le message
	 */
	private static String setLanguage(String IDMessage, String packTitle, String playerName) {
		// An IDMessage other than "BUYOP" or "BUYP" falls through and returns this empty string.
		String message = "";
		if (IDMessage.equals("BUYOP")) {
			message = Langage.getBuyOtherPlayer();
			// The buyer-side message fills in both the target player's name and the pack title.
			if (message.contains("<player>")) {
				message = replaceTagPlayer(playerName, Langage.getBuyOtherPlayer());
			}
			if (message.contains("<packTitle>")) {
				message = replaceTagPackTitle(packTitle, message);
			}
		} else if (IDMessage.equals("BUYP")) {
			message = Langage.getTransactGood();
			if (message.contains("<packTitle>")) {
				message = replaceTagPackTitle(packTitle, message);
			}
			if (message.contains("<packTime>")) {
				Pack pack = getPack(packTitle);
				// If the pack cannot be found, the <packTime> tag is left in the message
				// unchanged.
				if (pack != null) {
					// Only a positive pack time is shown as a duration, for example 90061000 ms
					// becomes "1 Day 1 Hours 1 Minutes 1 Seconds"; zero or a negative value shows
					// "No Time".
					if (checkPackTime(pack)) {
						message = replaceTagPackTime(conversionTemps(pack.getTime()), message);
					} else {
						message = message.replace("<packTime>", "No Time");
					}
				}
			}
		}
		return message;
	}

	private static String replaceTagPackTime(String tag, String message) {
		return message.replace("<packTime>", tag);
	}

	/**
	 * Permet de replace la tag pour le nom du joueur dans le message.
	 * 
	 * @param playerName
	 * @param command
	 * @return
	 */
	public static String replaceTagPlayer(String playerName, String command) {
		String commands = command;
		if (command.contains("<player>")) {
			commands = command.replace("<player>", playerName);
		}
		return commands;
	}

	/**
	 * Permet de verifier si le joueur est en ligne.
	 * 
	 * @param playerName
	 * @return boolean
	 */
	public static boolean PlayerisOnline(String playerName) {
		// An exact-name lookup; a null result means no online player matched.
		Player player = Bukkit.getPlayer(playerName);
		if (player != null) {
			return true;
		}
		return false;
	}

	/**
	 * AddOrder
	 */

	public static void addInOrder(String playerName, Player player, String packTitle, boolean isOtherPlayer) {
		// A value of -1 means the pack does not exist, and in that case nothing is sent to the
		// player.
		double money = getMoneyPack(getPack(packTitle));
		if (money != -1) {
			// A purchase is allowed when the pack's limit is above both of the player's recorded
			// counts, when the limit is 0 (unlimited), or when limiting is turned off. For
			// example, with a limit of 3, a count of 2 passes and a count of 3 is refused.
			if ((getLimitAchatPack(packTitle) > getLimitAchatPlayerTimed(packTitle, playerName) && getLimitAchatPack(packTitle) > getLimitAchatPlayerNoTimed(packTitle, playerName)) || getLimitAchatPack(packTitle) == 0|| !BuyPack.isLimitedNumber()) {
				// Only checks that the payer can afford the pack; nothing is withdrawn until the
				// order is confirmed.
				if (Economies.checkMoney(player.getName(), money, player)) {
					// For a gift, the pack goes into the recipient's order, but the payer is the
					// sender who runs this method.
					if (isOtherPlayer) {
						addPackToOrder(playerName, packTitle);
					} else {
						addPackToOrder(player.getName(), packTitle);
					}
					player.sendMessage(ChatColor.GREEN + Langage.getConfirmPack());
				}
			} else {
				player.sendMessage(ChatColor.RED + Langage.getLimitPack());
			}
		}
	}

	/**
	 * Each pack in the pending order is bought through executebuy, which repeats the limit and
	 * money checks one pack at a time. The order is then emptied and saved, even if some of those
	 * purchases were refused.
	 */
	public static void confirmPackOrder(Player player, String playerName, boolean isOtherPlayer) {
		ManagePlayer mPlayer = getManagePlayer(playerName);
		if (mPlayer != null) {
			// Duplicates are allowed, so a pack added twice is bought twice and its count rises by
			// two.
			for (Pack pack : mPlayer.getCommandePlayer()) {
				executebuy(playerName, player, pack.getNom(), isOtherPlayer);
			}

			mPlayer.getCommandePlayer().clear();
			mPlayer.setWaitConfirm(false);
			FileManager.sauvegarderManagePlayer();
		}
	}

	public static void executebuy(String playerName, Player player, String packTitle, boolean isOtherPlayer) {
		double money = getMoneyPack(getPack(packTitle));
		if (money != -1) {
			// This is the same limit rule as in addInOrder, checked again because counts or money
			// may have changed since the pack was ordered.
			if ((getLimitAchatPack(packTitle) > getLimitAchatPlayerTimed(packTitle, playerName) && getLimitAchatPack(packTitle) > getLimitAchatPlayerNoTimed(packTitle, playerName)) || getLimitAchatPack(packTitle) == 0 || !BuyPack.isLimitedNumber()) {
				if (Economies.checkMoney(player.getName(), money, player)) {
					// The purchase commands run before any money moves. If a command reports
					// failure, the rest are skipped, nothing is withdrawn and nothing is recorded.
					if (lireCommandeAchat(playerName, getPack(packTitle))) {
						if (isOtherPlayer) {
							// For a gift, the sender pays and gets both messages, while the pack's
							// commands target playerName.
							Economies.withdrawMoney(player.getName(), money);
							player.sendMessage(ChatColor.GREEN + setLanguage("BUYP", packTitle, playerName));
							player.sendMessage(ChatColor.GREEN + setLanguage("BUYOP", packTitle, playerName));
							// This only changes the local parameter, so it has no effect on the
							// next pack in confirmPackOrder.
							isOtherPlayer = false;
						} else {
							Economies.withdrawMoney(playerName, money);
							player.sendMessage(ChatColor.GREEN + setLanguage("BUYP", packTitle, playerName));
						}
						// Any nonzero pack time counts as timed here, while checkPackTime treats
						// only positive values as timed.
						if (getPack(packTitle).getTime() != 0) {
							if (!existPackTimed(packTitle, playerName)) {
								// A first purchase records the start time as now, with a count of
								// 1.
								addNewPackTime(playerName, new PackTimed(System.currentTimeMillis(), packTitle, 1));
							} else {
								// A repeat purchase adds to the count and restarts the timer from
								// now, so the return commands wait a full duration again.
								addAchat(playerName, packTitle);
								resetTime(playerName,packTitle,System.currentTimeMillis());
							}
						} else {
							if (!existPackNoTimed(packTitle, playerName)) {
								addNewPackNoTime(playerName, new PackNoTimed(packTitle, 1));
							} else {
								addAchatNoTime(playerName, packTitle);
							}
						}
					} else {
						player.sendMessage(ChatColor.RED + Langage.getCommandProblem());
					}
				}
			} else {
				player.sendMessage(ChatColor.RED + Langage.getLimitPack());
			}
		}
	}

	/**
	 * Requires a ManagePlayer already registered under this exact name (see existManagePlayer and
	 * addManagePlayer). The pack may be added more than once, and the player is marked as waiting
	 * for confirmation.
	 */
	private static void addPackToOrder(String player, String packTitle) {
		ManagePlayer mPlayer = getManagePlayer(player);
		mPlayer.getCommandePlayer().add(getPack(packTitle));
		mPlayer.setWaitConfirm(true);
	}

	private static void addAchatNoTime(String player, String packTitle) {
		// Only the first matching pack entry is incremented; the early return stops the scan
		// there.
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				for (PackNoTimed packNoTimed : manPlayer.getOrder().getListePackNoTime()) {
					if (packNoTimed.getPackName().equalsIgnoreCase(packTitle)) {
						packNoTimed.addLimitAchat();
						return;
					}
				}
			}
		}
	}

	private static void addNewPackNoTime(String player, PackNoTimed packNoTimed) {
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				// Adds to every ManagePlayer whose name matches, without checking for an existing
				// entry; callers check existPackNoTimed first.
				manPlayer.getOrder().getListePackNoTime().add(packNoTimed);
			}
		}
	}

	private static boolean existPackNoTimed(String packTitle, String player) {
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				for (PackNoTimed packNoTimed : manPlayer.getOrder().getListePackNoTime()) {
					if (packNoTimed.getPackName().equalsIgnoreCase(packTitle)) {
						return true;
					}
				}
			}
		}
		return false;
	}



	private static void resetTime(String player, String packTitle, long time) {
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				for (PackTimed packTimed : manPlayer.getOrder().getListePackTime()) {
					if(packTimed.getPackName().equalsIgnoreCase(packTitle)){
						// Overwrites the start time that verifierTime uses to measure elapsed
						// time.
						packTimed.setTime(time);
						return;
					}
				}
			}
	}

	}

	private static boolean existPackTimed(String packTitle, String player) {
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				for (PackTimed packTimed : manPlayer.getOrder().getListePackTime()) {
					if (packTimed.getPackName().equalsIgnoreCase(packTitle)) {
						return true;
					}
				}
			}
		}
		return false;
	}



	private static void addAchat(String player, String packTitle) {
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				for (PackTimed packTimed : manPlayer.getOrder().getListePackTime()) {
					if (packTimed.getPackName().equalsIgnoreCase(packTitle)) {
						packTimed.addLimitAchat();
						return;
					}
				}
			}
		}
	}

	private static int getLimitAchatPack(String packTitle) {
		Pack pack = getPack(packTitle);
		if (pack != null) {
			return pack.getNbPackLimit();
		}
		// A missing pack gives 0, which the limit check reads as unlimited; callers have already
		// stopped on a missing pack through getMoneyPack.
		return 0;
	}

	private static int getLimitAchatPlayerTimed(String packTitle, String player) {
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				for (PackTimed packTimed : manPlayer.getOrder().getListePackTime()) {
					if (packTimed.getPackName().equalsIgnoreCase(packTitle)) {
						// Returns the count from the first matching entry in the timed list.
						return packTimed.getLimitAchat();
					}
				}
			}
		}
		return 0;
	}

	private static int getLimitAchatPlayerNoTimed(String packTitle, String player) {
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				for (PackNoTimed packNoTimed : manPlayer.getOrder().getListePackNoTime()) {
					if (packNoTimed.getPackName().equalsIgnoreCase(packTitle)) {
						return packNoTimed.getLimitAchat();
					}
				}
			}
		}
		// A player with no record, or no entry for this pack, counts as 0 purchases.
		return 0;
	}

	private static ManagePlayer getManagePlayer(String player) {
		for (ManagePlayer mPlayer : Data.getListePlayer()) {
			if (mPlayer.getPlayerName().equals(player)) {
				return mPlayer;
			}
		}
		return null;
	}

	private static void addNewPackTime(String player, PackTimed packTimed) {
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				// Like addNewPackNoTime, this appends without checking for duplicates; executebuy
				// calls existPackTimed first.
				manPlayer.getOrder().getListePackTime().add(packTimed);
			}
		}
	}

	/**
	 * Permet de verifier si le joueur a un ManagePlayer.
	 * 
	 * @param player
	 * @return
	 */
	public static boolean existManagePlayer(String player) {
		for (ManagePlayer manPlayer : Data.getListePlayer()) {
			if (manPlayer.getPlayerName().equals(player)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Permet d'ajouter le ManagePlayer a la liste.
	 * 
	 * @param mPlayer
	 */
	public static void addManagePlayer(ManagePlayer mPlayer) {
		// Null is ignored. A second record with the same name is still added, and lookups then use
		// the first one.
		if (mPlayer != null) {
			Data.getListePlayer().add(mPlayer);
		}
	}

	/**
	 * Permet de retourner le pack en fonction du nom.
	 * 
	 * @param packTitle
	 * @return le pack ou null
	 */
	public static Pack getPack(String packTitle) {
		// The first pack whose name matches ignoring case wins.
		for (Pack pack : Data.getListePack()) {
			if (pack.getNom().equalsIgnoreCase(packTitle)) {
				return pack;
			}
		}
		return null;
	}

	private static double getMoneyPack(Pack pack) {
		if (pack != null) {
			return pack.getPrix();
		}
		// -1 is the "no such pack" marker that callers test for, so a price of exactly -1 cannot
		// be told apart from a missing pack.
		return -1;
	}

	private static String getPackDesc(Pack pack) {
		if (pack != null) {
			return pack.getDescription();
		}
		return "";
	}

	/**
	 * Permet de savoir si le pack existe.
	 * 
	 * @param packTitle
	 * @param player
	 * @return true si il n'est pas null
	 */
	public static boolean existPack(String packTitle, Player player) {
		if (getPack(packTitle) != null) {
			return true;
		}
		// Sends the not-found message here, so callers only need to stop when this returns false.
		player.sendMessage(ChatColor.RED + Langage.getNotExistPack());
		return false;
	}

	/**
	 * Permet d'afficher les info generale pour le pack
	 * 
	 * @param PackTitle
	 * @param player
	 */
	public static void infoPack(String PackTitle, Player player) {
		Pack pack = getPack(PackTitle);
		String description = getPackDesc(pack);
		double money = getMoneyPack(pack);
		// A pack with an empty description is treated like a missing one, and nothing is shown.
		if (!description.isEmpty() && money != -1) {
			player.sendMessage(ChatColor.GREEN + "[PACK_INFO]");
			player.sendMessage(ChatColor.GRAY + Langage.getTitle() + ": " + PackTitle);
			player.sendMessage(ChatColor.GRAY + Langage.getDesc() + ": " + description);
			player.sendMessage(ChatColor.GRAY + Langage.getMoney() + ": " + money + " $");
			if (checkPackTime(pack)) {
				player.sendMessage(ChatColor.GRAY + "Time : " + conversionTemps(pack.getTime()));
			} else {
				player.sendMessage(ChatColor.GRAY + Langage.getNoTimePack());
			}
		}
	}

	private static boolean checkPackTime(Pack pack) {
		if (pack.getTime() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Permet de convertir le temps long en un temps precis pour l'affichage a l
	 * ecran.
	 * <p>
	 * <tt>jours-> heure->minute->seconde</tt>
	 * </p>
	 * 
	 **/
	public static String conversionTemps(long temp) {
		// The input is in milliseconds. Each helper subtracts the larger units already counted.
		// For 90061000 ms: days = 1; hours = 25 - 24 = 1; minutes = 1501 - 60 - 1440 = 1; seconds
		// = 90061 - 60 - 3600 - 86400 = 1.
		long jours = obtenirJour(temp);
		long heures = obtenirHeure(temp, jours);
		long minutes = obtenirMinute(temp, heures, jours);
		long secondes = obtenirSecondes(temp, minutes, heures, jours);
		return constructionTemp(secondes, minutes, heures, jours);
	}


	/**
	 * Zero units are left out, so an input under one second gives an empty string, and a result
	 * with no seconds ends with a trailing space.
	 */
	private static String constructionTemp(long seconde,long minute,long heure,long jour){
		String temps = "";

		if (jour > 0) {
			temps += jour + " Day ";
		}

		if (heure > 0) {
			temps += heure + " Hours ";
		}

		if (minute > 0) {
			temps += minute + " Minutes ";
		}

		if (seconde > 0) {
			temps += seconde + " Seconds";
		}

		return temps;
	}

	/**
	 * Permet de trouver les seconds.
	 * 
	 * @param tmp
	 * @param minutes
	 * @param heures
	 * @param jours
	 * @return
	 */
	private static long obtenirSecondes(long tmp, long minutes, long heures,
			long jours) {
		// Converts to whole seconds, then takes off 60 for each remaining minute, 3600 for each
		// remaining hour and 86400 for each day.
		tmp = (tmp) / 1000;
		while (minutes > 0) {
			tmp -= 60;
			minutes--;
		}

		while (heures > 0) {
			tmp -= 3600;
			heures--;
		}

		while (jours > 0) {
			tmp -= 86400;
			jours--;
		}
		return tmp;
	}

	/**
	 * Permet de trouver les minutes.
	 * 
	 * @param tmp
	 * @param heures
	 * @param jours
	 * @return
	 */
	private static long obtenirMinute(long tmp, long heures, long jours) {
		// Total minutes, less 60 per leftover hour and 1440 per day.
		tmp = (tmp / 60 / 1000);
		while (heures > 0) {
			tmp -= 60;
			heures--;
		}
		while (jours > 0) {
			tmp -= 24 * 60;
			jours--;
		}
		return tmp;
	}

	/**
	 * Permet de trouver les heures.
	 * 
	 * @param tmp
	 * @param jours
	 * @return
	 */
	private static long obtenirHeure(long tmp, long jours) {
		// Total hours, less 24 per day, leaving hours below 24.
		tmp = (tmp / 60 / 60 / 1000);

		while (jours > 0) {
			tmp -= 24;
			jours--;
		}
		return tmp;
	}

	/**
	 * Permet de trouver les jours.
	 * 
	 * @param tmp
	 * @return
	 */
	private static long obtenirJour(long tmp) {
		return tmp / 24 / 60 / 60 / 1000;
	}

	/**
	 * Permet d'afficher la liste pack.
	 */
	public static boolean afficherList(Player player) {
		player.sendMessage(ChatColor.GREEN + "[PACKS_AVAILABLE]");
		// The return value only tells whether any pack exists to list; the header is sent either
		// way.
		if (Data.getListePack().size() > 0) {
			for (Pack pack : Data.getListePack()) {
				player.sendMessage(ChatColor.GRAY + "--------");
				player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + pack.getNom()
						+ ChatColor.GRAY + " ||| Price : " + pack.getPrix());
			}
			return true;
		}
		player.sendMessage(ChatColor.RED + Langage.getNotExistingPack());
		return false;
	}

	// Partie Lecture Commande Player
	/**
	 * Permet de lire la commande du joueur
	 * 
	 * @param pack
	 * @return true si tout c'est bien passe.
	 */

	private static boolean lireCommandeAchat(String player, Pack pack) {
		if (pack != null) {
			// Stops at the first command that returns false, so later commands are not run.
			for (String commande : pack.getCommandeAchat()) {
				if (!executeCommand(commande, player)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	private static String[] PotionsModele(String modele) {
		return modele.split(" ");
	}

	private static boolean executeCommand(String command, String player) {
		// Each command is "label:command"; the text after the first colon is used whole, so a
		// command may hold colons of its own. A line with no colon throws.
		String[] lignes = command.split(":", 2);
		if (!lignes[1].startsWith("Potions")) {
			return Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), replaceTagPlayer(player, lignes[1]));
		} else {
			PotionType potionType = null;
			String[] tabLigne = PotionsModele(lignes[1]);
			// Potion durations are given in seconds and converted to server ticks at 20 per
			// second, so 30 becomes 600.
			int duration = convertPotionDuration(Integer.parseInt(tabLigne[1]));
			int effect = Integer.parseInt(tabLigne[2]);
			if (lignes[1].startsWith("PotionsV")) {
				potionType = new PotionSpeed(getPlayer(player), duration, effect);
			} else if (lignes[1].startsWith("PotionsFD")) {
				potionType = new PotionFastDigging(getPlayer(player), duration, effect);
			} else if (lignes[1].startsWith("PotionsF")) {
				potionType = new PotionForce(getPlayer(player), duration, effect);
			} else if (lignes[1].startsWith("PotionsE")) {
				potionType = new PotionEndurance(getPlayer(player), duration, effect);
			} else if (lignes[1].startsWith("PotionsJ")) {
				potionType = new PotionJumping(getPlayer(player), duration, effect);
			} else if (lignes[1].startsWith("PotionsR")) {
				potionType = new PotionRespiration(getPlayer(player), duration, effect);
			} else if (lignes[1].startsWith("PotionsI")) {
				potionType = new PotionInvisible(getPlayer(player), duration, effect);
			} else if (lignes[1].startsWith("PotionsH")) {
				potionType = new PotionHeal(getPlayer(player), duration, effect);
			}
			// An unrecognised potion code creates no effect and returns false, which makes a
			// purchase fail.
			if (potionType != null) {
				potionType.applicatePotion();
				return true;
			}
			return false;
		}
	}

	private static int convertPotionDuration(int duration) {
		return duration * 20;
	}

	private static Player getPlayer(String player) {
		return Bukkit.getPlayer(player);
	}

	public static boolean setDefaultLangage(String link) throws IOException {
		if (FileManager.ReadLanguage(link)) {
			return true;
		}
		return false;
	}

	private static String replaceTagPackTitle(String packTitle, String message) {
		message = message.replace("<packTitle>", packTitle);
		return message;
	}

	/**
	 * Methode pour verifier le pack Timed.
	 */
	static void verifierTime(long timeNow) {
		// If a scan is already running, the call does nothing; the flag is cleared only after the
		// whole list has been walked.
		if (verification == false) {
			verification = true;
			for (ManagePlayer mPlayer : Data.getListePlayer()) {
				ArrayList<PackTimed> listePackTimed = mPlayer.getOrder().getListePackTime();
				for (PackTimed packTimed : listePackTimed) {
					long difference = timeNow - packTimed.getTime();
					// A start time of 0 marks a pack whose return commands have already run,
					// because the difference then equals timeNow. Such packs are skipped.
					if (difference != timeNow) {
						long packTime = 0;
						// A pack that no longer exists, or one with a duration of 0, is never
						// returned.
						if ((packTime = getPackTime(packTimed.getPackName())) != 0) {
							// For example, a duration of 3600000 ms bought at t=1000 becomes due
							// at timeNow=3601000.
							if (difference >= packTime) {
								// An offline owner is skipped for now and checked again on a later
								// scan, since the start time stays unchanged.
								if (verificationPlayerOnline(mPlayer.getPlayerName())) {
									if (lireCommandeRetour(mPlayer.getPlayerName(), getPack(packTimed.getPackName()))) {
										// Clearing the start time stops the return commands from
										// running again. The purchase count is left as it is.
										enleverTimePack(packTimed);
									}
								}
							}
						}
					}
				}
			}
			verification = false;
		}
	}

	/**
	 * Methode pour aller chercher le temp du pack en fonction du nom.
	 * 
	 * @param packName
	 * @return
	 */
	private static long getPackTime(String packName) {
		for (Pack pack : Data.getListePack()) {
			if (pack.getNom().equalsIgnoreCase(packName)) {
				return pack.getTime();
			}
		}

		return 0;
	}

	/**
	 * Vérification si le joueur est online.
	 */
	private static boolean verificationPlayerOnline(String playerName) {
		Player player = Bukkit.getPlayer(playerName);
		// Compares by identity with the online players, so a name that Bukkit.getPlayer does not
		// resolve (null) never matches.
		for (Player currentPlayer : Bukkit.getOnlinePlayers()) {
			if (currentPlayer == player) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Run l'execution des commandes
	 * 
	 * @param player
	 * @param pack
	 * @return true si le pack existe.
	 */

	private static boolean lireCommandeRetour(String player, Pack pack) {
		if (pack != null) {
			for (String commande : pack.getCommandeRetour()) {
				// The results of the return commands are ignored; the method returns true whenever
				// the pack exists.
				executeCommand(commande, player);
			}
			return true;
		}
		return false;
	}

	/**
	 * Enleve le temp que le pack possede.
	 * 
	 * @param pack
	 */
	private static void enleverTimePack(PackTimed packTimed) {
		// Sets the start time to 0, which verifierTime reads as already returned.
		packTimed.setTime(0);
	}


}
