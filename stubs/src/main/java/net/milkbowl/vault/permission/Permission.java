package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

/** Stand-in for Vault's permission: the stand-in permission plug-in's provider, the nodes granted to each player. */
public class Permission {
	private final Map<String, Set<String>> nodes = new HashMap<String, Set<String>>();

	public synchronized boolean has(Player player, String node) {
		Set<String> granted = nodes.get(player.getName());
		return granted != null && granted.contains(node.toLowerCase());
	}

	public synchronized boolean playerAdd(Player player, String node) {
		if (!nodes.containsKey(player.getName())) {
			nodes.put(player.getName(), new HashSet<String>());
		}
		return nodes.get(player.getName()).add(node.toLowerCase());
	}
}
