/*
 * Handles /ban. A player who holds knight.ban or is op names an online target. The target's name
 * goes on the server's name ban list, with the remaining arguments as the reason. The target is
 * then kicked with that reason, and the sender gets a confirmation. A sender that is not a player
 * gets no reply at all.
 */
package me.solnodex.essentialsknight.commands;

import me.solnodex.essentialsknight.Main;
import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_ban implements CommandExecutor {

    /**
     * Sets itself as the executor of /ban, so Main only has to construct it.
     */
    public Command_ban(Main plugin) {
        plugin.getCommand("ban").setExecutor(this);
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String cmdlabel, final String[] args) {
        // p is null for the console, but it is only used inside the instanceof check below, so no
        // null dereference can occur.
        final Player p = sender instanceof Player ? (Player) sender : null;

        // The label is compared as typed, ignoring case, so a console sender falls straight
        // through to the final return with no message.
        if (cmdlabel.equalsIgnoreCase("ban") && (sender instanceof Player)) {
            if (!p.hasPermission("knight.ban") && !p.getPlayer().isOp()) {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]"
                        + ChatColor.RED + " You don't have permissions!");

            } else {
                if (args.length == 0) {
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Please specify a player and reason!"));
                    return true;
                }

                final Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    // The name is echoed as the sender typed it, not as any player's real name.
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &c" + args[0] + " &7is not online."));
                    return true;
                }

                // As in /kick, everything after the name becomes the reason.
                StringBuilder reason = new StringBuilder();
                // For "/ban Alex griefing hard", args is [Alex, griefing, hard] and the reason
                // becomes "griefing hard " before trimming; "/ban Alex" alone gives an empty
                // reason.
                for (int i = 1; i < args.length; i++) {
                    reason.append(args[i]).append(" ");
                }

                // The ban is by name, so the player cannot join again under it.
                Bukkit.getBanList(BanList.Type.NAME).addBan(target.getName(), reason.toString().trim(), null, p.getName());
                // The kick comes after the ban, so once the target is off the server the same name
                // is refused on its next join.
                target.kickPlayer(Utils.chat("&f You have been banned from the server!\n Reason: " + reason.toString().trim()));
                p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Successfully banned: " + target.getName()));

            }
        }
        // True is returned on every path, so the usage line from plugin.yml is never sent for
        // /ban.
        return true;
    }

}
