package org.bukkit.plugin;

import org.bukkit.Server;

/** Stand-in for Bukkit's plug-in. */
public interface Plugin {
	PluginDescriptionFile getDescription();

	Server getServer();
}
