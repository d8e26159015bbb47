/*
 * init fills the fields and makes one command per plugin.yml entry; setEnabled runs onEnable or
 * onDisable only on a change. Unlike Bukkit, commands have no aliases and getConfig sets no
 * defaults from the jar's config.yml.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for Bukkit's Java plug-in base: what the stand-in server hands a plug-in it loads. */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private FileConfiguration config;
	private boolean enabled;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	/** Called by the stand-in server before the plug-in is enabled. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, File file) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object usage = command.getValue().get("usage");
			commands.put(command.getKey().toLowerCase(), new PluginCommand(usage == null ? "" : usage.toString()));
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	protected File getFile() {
		return file;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	/** Copies the jar's config.yml into the data folder when none is there. */
	public void saveDefaultConfig() {
		File target = new File(dataFolder, "config.yml");
		if (target.exists()) {
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, target.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
