package org.bukkit.block;

/** Stand-in for Bukkit's sign state: its four lines. */
public class Sign extends BlockState {
	private final String[] lines;

	public Sign(String[] lines) {
		this.lines = lines;
	}

	public String[] getLines() {
		return lines;
	}
}
