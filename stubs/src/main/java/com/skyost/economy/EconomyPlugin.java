package com.skyost.economy;

import org.bukkit.plugin.java.JavaPlugin;

import com.skyost.economy.api.Skyoconomy;

/** Stand-in for the Skyoconomy plug-in: its static economy, set by the stand-in server. */
public class EconomyPlugin extends JavaPlugin {
	public static Skyoconomy economy;
}
