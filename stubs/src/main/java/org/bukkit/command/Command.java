package org.bukkit.command;

/** Stand-in for Bukkit's command: its usage line. */
public class Command {
	private final String usage;

	protected Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
