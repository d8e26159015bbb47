package org.bukkit.command;

/**
 * Stand-in for Bukkit's plug-in command: runs its executor, shows the usage when it answers false
 * and reports an exception to the sender, as a server does.
 */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		super(usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// With no executor this gives false; Bukkit uses the owning plug-in instead.
		if (executor == null) {
			return false;
		}
		try {
			if (!executor.onCommand(sender, this, label, args) && !getUsage().isEmpty()) {
				sender.sendMessage(getUsage().replace("<command>", label));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}
}
