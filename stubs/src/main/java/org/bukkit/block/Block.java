package org.bukkit.block;

import org.bukkit.Material;

/** Stand-in for Bukkit's block: a type and a state. */
public class Block {
	private final Material type;
	private final BlockState state;

	public Block(Material type, BlockState state) {
		this.type = type;
		this.state = state;
	}

	public Material getType() {
		return type;
	}

	/**
	 * Gives the same state object on every call; Bukkit captures a fresh snapshot each time.
	 */
	public BlockState getState() {
		return state;
	}
}
