/*
 * Handles the "heal" and "feed" command labels for player senders. Each branch first requires the
 * knight.heal or knight.feed permission, or op status. With one argument it looks up an online
 * player by name; with none it targets the sender. Heal restores both health and food to 20, while
 * feed restores food only, and the restored player is the one who gets the confirmation. Console
 * senders, and calls with two or more arguments, get no reply.
 */
package me.solnodex.essentialsknight.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_heal implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
        // p is null for the console, but each use of it sits behind an instanceof Player test in
        // the same condition.
        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmdlabel.equalsIgnoreCase("heal") && sender instanceof Player) {
            // Either the permission node or op status is enough to pass; the sender needs only one
            // of the two.
            if (!p.hasPermission("knight.heal") && !p.getPlayer().isOp()) {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
                return true;
            }
            int length = args.length;
            boolean playerFound = false;
        if(length == 1){
            // Names are compared ignoring case, so "/heal steve" matches Steve. The break stops
            // the loop at the first match, so only one player is healed.
            for(Player playerToHeal : Bukkit.getServer().getOnlinePlayers()){
                if((playerToHeal.getName().equalsIgnoreCase(args[0])) && (length == 1)) {
                    // 20 is full health at the default maximum; Bukkit's setHealth rejects values
                    // above the player's own maximum.
                    playerToHeal.setHealth(20);
                    playerToHeal.setFoodLevel(20);
                    // The message goes to the healed player, not to the sender who ran the
                    // command.
                    playerToHeal.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + playerToHeal.getName() + " Has Been Healed!");
                    playerFound = true;
                    break;
                }
            }
            // playerFound stays false only when no online name matched args[0].
            if(!playerFound){
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.GRAY + " That Player Is Not Online!");
            }
        }else if(length != 1){
            if (length == 0) {
                // This block is reached only for Player senders, so the cast holds.
                Player target = (Player) sender;
                target.setHealth(20.0);
                target.setFoodLevel(20);
                target.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + target.getName() + " Has Been Healed!");
            }
        }
        }
        // Uses the same lookup as heal but changes only the food level.
        if (cmdlabel.equalsIgnoreCase("feed") && sender instanceof Player) {
            if (!p.hasPermission("knight.feed") && !p.getPlayer().isOp()) {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
                return true;
            }
            int length = args.length;
            boolean playerFound = false;
        if(length == 1){
            for(Player playerToFeed : Bukkit.getServer().getOnlinePlayers()){
                if((playerToFeed.getName().equalsIgnoreCase(args[0])) && (length == 1)) {
                    playerToFeed.setFoodLevel(20);
                    playerToFeed.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + playerToFeed.getName() + " Has Been Fed!");
                    playerFound = true; //Log player was found!
                    break; //Break loop so it's not spamming the player!
                }
            }
            if(!playerFound){ //Player is offline!
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.GRAY + " That Player Is Not Online!"); //Sends an error message!
            }
        }else if(length != 1){ //They didn't specify a player!
            if (length == 0) { //They didn't enter anything meaning they want to feed themself
                Player target = (Player) sender;
                target.setFoodLevel(20);
                target.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + target.getName() + " Has Been Fed!"); //When fed players receive a message
            }
        }
        }
        // Returning true on every path keeps Bukkit from printing the command's usage text.
        return true;
    }

}
