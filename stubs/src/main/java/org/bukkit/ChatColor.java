package org.bukkit;

/** Stand-in for Bukkit's chat colours: the colours the plug-in uses, as section-sign codes. */
public enum ChatColor {
	GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7[0-9a-fk-or]", "");
	}
}
