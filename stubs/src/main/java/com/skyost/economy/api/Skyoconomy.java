package com.skyost.economy.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Skyoconomy's API: balances by player name, kept in memory. */
public class Skyoconomy {
	private final Map<String, Double> accounts = new HashMap<String, Double>();

	public synchronized double getPlayerAccountMoney(String playerName) {
		Double money = accounts.get(playerName);
		return money == null ? 0 : money;
	}

	public synchronized void setPlayerAccountMoney(String playerName, double money) {
		accounts.put(playerName, money);
	}
}
