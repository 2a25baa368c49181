/*
 * Executor for /broadcast and /bc. Both labels run the same steps: it checks that the sender is a
 * Player with knight.broadcast or operator status, joins all arguments and sends the text to every
 * online player under a Broadcast prefix.
 */
package me.solnodex.essentialsknight.commands;

import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_broadcast implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
		// null for the console; both blocks check instanceof Player before using p, so the console
		// gets no reply.
		Player p = sender instanceof Player ? (Player) sender : null;
		if (cmdlabel.equalsIgnoreCase("broadcast") && sender instanceof Player) {
			if(p.hasPermission("knight.broadcast") || p.getPlayer().isOp()) {
				if(args.length > 0) {
					// Each word is followed by one space, so the args "hi" and "all" become "hi
					// all " with a trailing space.
					String broadcast = "";
					for(String message : args) {
						broadcast = broadcast + message + " ";
					}
					Bukkit.broadcastMessage(Utils.chat("&8[&bBroadcast&8] &f" + broadcast));
				} else p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7The correct usage is /broadcast <msg> or /bc <msg>"));
			} else
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		if (cmdlabel.equalsIgnoreCase("bc") && sender instanceof Player) {
			if(p.hasPermission("knight.broadcast") || p.getPlayer().isOp()) {
				if(args.length > 0) {
					String broadcast = "";
					for(String message : args) {
						broadcast = broadcast + message + " ";
					}
					Bukkit.broadcastMessage(Utils.chat("&8[&bBroadcast&8] &f" + broadcast));
					return true;
				} else p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7The correct usage is /broadcast <msg> or /bc <msg>"));
			} else
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		// true on every path, so Bukkit never shows plugin.yml usage for these labels.
		return true;
	}
}
