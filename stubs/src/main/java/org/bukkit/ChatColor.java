// Stand-in for the Bukkit API's chat colours: only those the plug-in uses.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GREEN('a'), RED('c'), GOLD('6'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
	/** Turns each altColorChar that a colour or format code follows into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Bukkit also lowercases the code letter; here it keeps its case.
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00a7");
	}
}
