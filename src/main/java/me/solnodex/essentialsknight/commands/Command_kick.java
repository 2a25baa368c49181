/*
 * Kicks an online player named in the first argument, for senders with knight.kick or op. Any
 * further arguments are joined into the reason shown on the kick screen, and the sender is told
 * who was kicked. Console senders get nothing.
 */
package me.solnodex.essentialsknight.commands;

import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_kick implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String cmdlabel, final String[] args) {
        final Player p = sender instanceof Player ? (Player) sender : null;

        if (cmdlabel.equalsIgnoreCase("kick") && (sender instanceof Player)) {
            if (!p.hasPermission("knight.kick") && !p.getPlayer().isOp()) {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]"
                        + ChatColor.RED + " You don't have permissions!");

            } else {
                // With no arguments there is no target, so the command stops with a prompt.
                if (args.length == 0) {
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Please specify a player and reason!"));
                    return true;
                }

                final Player target = Bukkit.getPlayer(args[0]);
                // A null target means no online player matched the given name.
                if (target == null) {
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &c" + args[0] + " &7is not online."));
                    return true;
                }

                // The words after the name are joined with spaces; trim removes the trailing one.
                // For example, "/kick Steve spam ads" gives the reason "spam ads", and with no
                // reason words the reason is empty.
                StringBuilder reason = new StringBuilder();
                for (int i = 1; i < args.length; i++) {
                    reason.append(args[i]).append(" ");
                }

                // The kick message appears on the target's disconnect screen; \n puts the reason
                // on its own line.
                target.kickPlayer(Utils.chat("&f You have been kicked from the server!\n Reason: " + reason.toString().trim()));
                p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Successfully kicked: " + target.getName()));

            }
        }
        return true;
    }

}
