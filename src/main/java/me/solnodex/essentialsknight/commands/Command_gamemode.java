/*
 * Sets a game mode chosen by the label: gms gives survival, gmc creative and gmsp spectator, each
 * behind its own permission node or operator status. With no argument the sender's mode changes.
 * With one, the first online player whose name matches ignoring case is changed, and only that
 * player is told. The three blocks differ only in mode, node and message text.
 */
package me.solnodex.essentialsknight.commands;

import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_gamemode implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
		
		Player p = sender instanceof Player ? (Player) sender : null;
		
		// Only the label chooses the mode; args[0] is always a player name, never a mode.
		if (cmdlabel.equalsIgnoreCase("gms") && sender instanceof Player) {
			// A sender without the node skips the switch and gets no message from this block.
			if(p.hasPermission("knight.gamemodes") || p.getPlayer().isOp()) {
				
				// Every case returns, so control leaves the switch only for other argument counts,
				// as with /gms a b.
				switch(args.length) {
				
				case 1:
					for(Player playerToGamemode : Bukkit.getServer().getOnlinePlayers())
				    {            
				        if(playerToGamemode.getName().equalsIgnoreCase(args[0]))
				        {
							playerToGamemode.setGameMode(GameMode.SURVIVAL);
							playerToGamemode.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Gamemode has been updated &aSurvival&7."));
			                return true;
						}
					}
					// Only reached when nobody online has that name.
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED + " That Player Is Not Online!");
					return true;
				case 0:
					// The outer instanceof check makes this cast yield the same player as p.
					Player target = (Player) sender;
					target.setGameMode(GameMode.SURVIVAL);
					target.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Gamemode has been updated &aSurvival&7."));
					return true;
					
				}	
			}
		}
		
		// Same pattern as gms, with GameMode.CREATIVE and the knight.gamemodec node.
		if (cmdlabel.equalsIgnoreCase("gmc") && sender instanceof Player) {
			if(p.hasPermission("knight.gamemodec") || p.getPlayer().isOp()) {
				

				switch(args.length) {
				
				case 1:
					for(Player playerToGamemode : Bukkit.getServer().getOnlinePlayers())
				    {            
				        if(playerToGamemode.getName().equalsIgnoreCase(args[0]))
				        {
				        	playerToGamemode.setGameMode(GameMode.CREATIVE);
				        	playerToGamemode.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Gamemode has been updated &aCreative&7."));
				        	return true;
						}
					}
					// Reached only when the loop found no match; the sender gets this, not the
					// named player.
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED + " That Player Is Not Online!");
					return true;
				case 0:
					Player target = (Player) sender;
					target.setGameMode(GameMode.CREATIVE);
					target.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Gamemode has been updated &aCreative&7."));
					return true;
				}
			}	
		}
		
		// Same pattern again, with GameMode.SPECTATOR and the knight.gamemodesp node.
		if (cmdlabel.equalsIgnoreCase("gmsp") && sender instanceof Player) {
			if(p.hasPermission("knight.gamemodesp") || p.getPlayer().isOp()) {
				switch(args.length) {
			
				case 1:
					for(Player playerToGamemode : Bukkit.getServer().getOnlinePlayers())
				    {            
				        if(playerToGamemode.getName().equalsIgnoreCase(args[0]))
				        {
				        	playerToGamemode.setGameMode(GameMode.SPECTATOR);
				        	playerToGamemode.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Gamemode has been updated &aSpectator&7."));
				        	return true;
						}
					}
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED + " That Player Is Not Online!");
					return true;
				case 0:
					Player target = (Player) sender;
					target.setGameMode(GameMode.SPECTATOR);
					target.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Gamemode has been updated &aSpectator&7."));
					return true;
				}
			}
		}
		
		// Returning false makes Bukkit send the usage from plugin.yml. That happens for the console,
		// on a missing permission or on an argument count other than 0 or 1.
		return false;
	}

}
