package org.bukkit.event.block;

/** Stand-in for Bukkit's interaction action. */
public enum Action {
	RIGHT_CLICK_BLOCK
}
