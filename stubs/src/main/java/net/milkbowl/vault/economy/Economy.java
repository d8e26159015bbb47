package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Vault's economy: the stand-in economy plug-in's provider, balances kept in memory. */
public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public synchronized double getBalance(String playerName) {
		Double balance = balances.get(playerName);
		return balance == null ? 0 : balance;
	}

	/**
	 * Withdrawals are never refused and always return true, while Vault's withdrawPlayer returns
	 * an EconomyResponse.
	 */
	public synchronized boolean withdrawPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) - amount);
		return true;
	}

	public synchronized boolean depositPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) + amount);
		return true;
	}
}
