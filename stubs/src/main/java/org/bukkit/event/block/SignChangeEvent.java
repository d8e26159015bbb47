package org.bukkit.event.block;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's sign change event: getLines hands out the event's own lines. */
public class SignChangeEvent {
	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Player player, String[] lines) {
		this.player = player;
		this.lines = lines;
	}

	public Player getPlayer() {
		return player;
	}

	public String[] getLines() {
		return lines;
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
