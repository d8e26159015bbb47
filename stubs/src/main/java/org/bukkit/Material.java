package org.bukkit;

/** Stand-in for Bukkit's block materials: the two sign blocks. */
public enum Material {
	SIGN_POST, WALL_SIGN
}
