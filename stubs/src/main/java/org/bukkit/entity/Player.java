/*
 * Prints messages without colours; addPotionEffect only prints the effect and always answers true.
 */
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

/** Stand-in for Bukkit's player: prints what he is told and the effects he gets. */
public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		out.println("[" + name + "] potion effect " + effect.getType().getName() + ", " + effect.getDuration()
				+ " ticks, amplifier " + effect.getAmplifier());
		return true;
	}
}
