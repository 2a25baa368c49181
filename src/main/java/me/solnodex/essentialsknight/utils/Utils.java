/*
 * Turns '&' colour codes in message text into Minecraft formatting codes.
 */
package me.solnodex.essentialsknight.utils;

import net.md_5.bungee.api.ChatColor;

public class Utils {
	
	public static String chat(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

}
