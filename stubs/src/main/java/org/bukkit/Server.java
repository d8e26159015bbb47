/*
 * Runs a loaded plug-in from typed lines instead of a game world. main builds the server, and
 * start reads plugin.yml from the classpath and enables its main class. handle then runs each line
 * until "stop" or the end of input, and both of these disable the plug-in. Unlike Bukkit's Server,
 * which is an interface, this is a class whose calls print to one stream.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.skyost.economy.EconomyPlugin;
import com.skyost.economy.api.Skyoconomy;

/**
 * Stand-in for the Minecraft server, not a game server: it loads the plug-in whose plugin.yml is
 * on the classpath, with the other plug-ins named on its command line (Vault, Economy,
 * Permissions, Skyoconomy; none named: the first three), and reads one action a line, such as
 * "join Steve", "Steve /BuyP list", "sign Steve [BUYPACK]|vip||", "click Steve" or "stop".
 * Actions, and the plug-in's timer thread, run while holding this object's lock.
 */
public class Server {
	private static final List<String> VANILLA = Arrays.asList("give", "say", "effect", "tell", "tp", "gamemode",
			"xp", "clear", "kill", "time", "weather", "enchant", "summon", "kick", "ban", "pardon", "op", "deop", "me");

	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ConsoleCommandSender console;
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<Player> online = new CopyOnWriteArrayList<Player>();
	private final Map<String, Block> lastSign = new HashMap<String, Block>();
	private JavaPlugin plugin;

	public Server(final PrintStream out, String... others) {
		this.out = out;
		console = new ConsoleCommandSender(out);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		List<String> names = Arrays.asList(others.length == 0 ? new String[] {"Vault", "Economy", "Permissions"} : others);
		EconomyPlugin.economy = names.contains("Skyoconomy") ? new Skyoconomy() : null;
		for (String name : names) {
			JavaPlugin other = name.equals("Skyoconomy") ? new EconomyPlugin() : new JavaPlugin() {};
			other.init(this, new PluginDescriptionFile(name, "1.0", ""), new File("plugins", name), null);
			pluginManager.addPlugin(other);
			if (name.equals("Economy")) {
				servicesManager.register(Economy.class, new Economy());
			} else if (name.equals("Permissions")) {
				servicesManager.register(Permission.class, new Permission());
			}
		}
	}

	/** Loads the plug-in as a server would and enables it. */
	public synchronized void start() throws Exception {
		Bukkit.setServer(this);
		PluginDescriptionFile description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		Class<?> main = Class.forName(description.getMain());
		plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
		File file = new File(main.getProtectionDomain().getCodeSource().getLocation().toURI());
		plugin.init(this, description, new File("plugins", description.getName()), file);
		pluginManager.addPlugin(plugin);
		plugin.setEnabled(true);
	}

	public synchronized void stop() {
		if (plugin != null) {
			plugin.setEnabled(false);
		}
	}

	/** Carries out one typed action; false once the server stops. */
	public synchronized boolean handle(String line) {
		String[] words = line.trim().split(" ", 3);
		String action = words[0];
		String name = words.length > 1 ? words[1] : "";
		String rest = words.length > 2 ? words[2] : "";
		Player player = getPlayer(name);
		if (action.equals("stop")) {
			stop();
			return false;
		} else if (name.startsWith("/") && getPlayer(action) != null) {
			String[] typed = (name.substring(1) + " " + rest).trim().split(" ");
			PluginCommand command = plugin == null ? null : plugin.getCommand(typed[0]);
			if (command == null || !command.execute(getPlayer(action), typed[0], Arrays.copyOfRange(typed, 1, typed.length))) {
				getPlayer(action).sendMessage("Unknown command.");
			}
		} else if (action.equals("join") && player == null) {
			player = known(name);
			online.add(player);
			out.println(name + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (action.equals("quit") && player != null) {
			online.remove(player);
			out.println(name + " left the game");
		} else if (action.equals("op") && !name.isEmpty()) {
			known(name).setOp(true);
		} else if (action.equals("perm") && !rest.isEmpty()) {
			RegisteredServiceProvider<Permission> permission = servicesManager.getRegistration(Permission.class);
			if (permission == null) {
				out.println("No permission plug-in.");
			} else {
				permission.getProvider().playerAdd(known(name), rest);
			}
		} else if (action.equals("money") && !name.isEmpty()) {
			RegisteredServiceProvider<Economy> economy = servicesManager.getRegistration(Economy.class);
			if (economy == null) {
				out.println("No economy plug-in.");
			} else {
				economy.getProvider().depositPlayer(name, rest.isEmpty() ? 0 : Double.parseDouble(rest));
				out.println(name + " has " + economy.getProvider().getBalance(name));
			}
		} else if (action.equals("skymoney") && !name.isEmpty()) {
			if (EconomyPlugin.economy == null) {
				out.println("No Skyoconomy.");
			} else {
				double money = EconomyPlugin.economy.getPlayerAccountMoney(name) + (rest.isEmpty() ? 0 : Double.parseDouble(rest));
				EconomyPlugin.economy.setPlayerAccountMoney(name, money);
				out.println(name + " has " + money + " on Skyoconomy");
			}
		} else if (action.equals("sign") && player != null) {
			String[] lines = Arrays.copyOf(rest.split("\\|", -1), 4);
			for (int i = 0; i < lines.length; i++) {
				lines[i] = lines[i] == null ? "" : lines[i];
			}
			SignChangeEvent event = new SignChangeEvent(player, lines);
			pluginManager.callEvent(event);
			lastSign.put(name, new Block(Material.SIGN_POST, new Sign(event.getLines())));
			out.println("sign: " + String.join("|", event.getLines()));
		} else if (action.equals("click") && lastSign.containsKey(name) && player != null) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, lastSign.get(name)));
		} else {
			out.println("Not understood (is the player online?): " + line);
		}
		return true;
	}

	private Player known(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(name, out));
		}
		return players.get(name);
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** Prints the command line; true for a plug-in command or a vanilla command it knows. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		out.println("[" + sender.getName() + " runs] " + commandLine);
		String[] typed = commandLine.split(" ");
		PluginCommand command = plugin == null ? null : plugin.getCommand(typed[0]);
		if (command != null) {
			return command.execute(sender, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
		}
		// Here a known vanilla name only gives true and nothing is carried out, unlike Bukkit,
		// which runs the command.
		return VANILLA.contains(typed[0].toLowerCase());
	}

	/**
	 * Matches only a whole name, ignoring case; Bukkit's getPlayer also accepts the start of an
	 * online player's name.
	 */
	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Player getPlayerExact(String name) {
		return getPlayer(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableList(online);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out, args);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
		}
		if (line == null) {
			server.stop();
		}
	}
}
