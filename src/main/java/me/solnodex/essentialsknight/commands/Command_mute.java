/*
 * Toggles the sender's own name in a shared static list of muted players, for senders with
 * knight.mute or op. The command takes no target, so each player can only mute or unmute
 * themselves. The list lives only in memory and starts empty whenever the class is loaded.
 */
package me.solnodex.essentialsknight.commands;

import java.util.ArrayList;

import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_mute implements CommandExecutor {

    /**
     * The list holds player names, not UUIDs. The contains check before add keeps each name in it
     * at most once.
     */
    public static ArrayList<String> mutedPlayers = new ArrayList<String>();

    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmdlabel.equalsIgnoreCase("mute") && (sender instanceof Player)) {
            if (p.hasPermission("knight.mute") || p.getPlayer().isOp()) {

                // Removing the name when it is present, and adding it otherwise, makes each call
                // flip the sender's state.
                if(mutedPlayers.contains(p.getName())) {
                    mutedPlayers.remove(p.getName());
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You have been unmuted."));


                } else if (!mutedPlayers.contains(p.getName())){
                    mutedPlayers.add(p.getName());
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You have been muted."));

                }
            } else {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");


            }
        }


        return true;
    }

}
