package org.bukkit.command;

import java.io.PrintStream;

import org.bukkit.ChatColor;

/** Stand-in for Bukkit's console sender: prints what it is told. */
public class ConsoleCommandSender implements CommandSender {
	private final PrintStream out;

	public ConsoleCommandSender(PrintStream out) {
		this.out = out;
	}

	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		out.println("[console] " + ChatColor.stripColor(message));
	}
}
