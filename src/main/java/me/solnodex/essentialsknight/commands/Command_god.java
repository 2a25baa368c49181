/*
 * Toggles god mode for the sending player. The only state is the player's name in the static
 * godPlayers list, which other code can read.
 */
package me.solnodex.essentialsknight.commands;

import java.util.ArrayList;

import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Command_god implements CommandExecutor, Listener{
	
	/**
	 * Static, so every Command_god instance and every reader share one list; entries are getName
	 * values, and contains compares them with case-sensitive equals.
	 */
	public static ArrayList<String> godPlayers = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {

		Player p = sender instanceof Player ? (Player) sender : null;

		if (cmdlabel.equalsIgnoreCase("god") && sender instanceof Player) {
			if (p.hasPermission("knight.god") || p.getPlayer().isOp()) {

				// Checking contains before add or remove keeps each name in the list at most once
				// through this command.
				if (godPlayers.contains(p.getName())) {
					godPlayers.remove(p.getName());
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7God Mode Has Been &cDisabled."));
				} else {
					godPlayers.add(p.getName());
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7God Mode Has Been &aEnabled."));

				}

			} else
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY
						+ "]" + ChatColor.RED + " You don't have permissions!");
		}
		// true on every path, including console senders, who get no reply.
		return true;
	}

}
