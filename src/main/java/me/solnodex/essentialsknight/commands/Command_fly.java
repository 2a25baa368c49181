/*
 * Toggles whether a player may fly, either the sender or the one online player named in the only
 * argument, for senders with knight.fly or operator status. The affected player gets the message,
 * not the sender.
 */
package me.solnodex.essentialsknight.commands;

import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_fly implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
		
		Player p = sender instanceof Player ? (Player) sender : null;
		
		if (cmdlabel.equalsIgnoreCase("fly") && sender instanceof Player) {
			if(p.hasPermission("knight.fly") || p.getPlayer().isOp()) {

				// With two or more arguments neither case matches and nothing changes.
				switch(args.length){
				 
				case 1:
					// The whole online list is compared against args[0], ignoring case; the first
					// match is toggled and the method returns at once.
					for(Player playerToFly : Bukkit.getServer().getOnlinePlayers())
					    {            
					        if(playerToFly.getName().equalsIgnoreCase(args[0]))
					        {
					        	// The new value is the opposite of getAllowFlight, so running the
					        	// command twice restores the first state.
					        	if(playerToFly.getAllowFlight() == true) {
									playerToFly.setAllowFlight(false);
									playerToFly.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Flying has been &cDisabled&7!"));
									return true;
								} else {
									playerToFly.setAllowFlight(true);
									playerToFly.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Flying has been &aEnabled&7!"));
									return true;
								 }
					        }
					    }
					// Only reached when nobody online has that name.
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED + " That Player Is Not Online!");
					return true;
	
				case 0:
					// The instanceof check above means the sender is a Player here, so target is
					// the same player as p.
					Player target = (Player) sender;
					if(target.getAllowFlight() == true) {
						target.setAllowFlight(false);
						target.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Flying has been &cDisabled&7!"));
					} else {
						target.setAllowFlight(true);
						target.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Flying has been &aEnabled&7!"));
					}
			 }
			
			
			} else
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "knight Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED + "You don't have permissions!");
		}
		return true;
	}

}
