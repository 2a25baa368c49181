/*
 * Opens a fresh, empty 54-slot inventory titled "Trash Can" for a player who has knight.trashcan
 * or is op. A new inventory is created on each call, so nothing left in one carries over to the
 * next time it is opened.
 */
package me.solnodex.essentialsknight.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Command_trash implements CommandExecutor{

    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmdlabel.equalsIgnoreCase("trash") && (sender instanceof Player)) {
            if (p.hasPermission("knight.trashcan") || p.getPlayer().isOp())
            {
                if (sender instanceof Player == false){
                    sender.sendMessage("Only Players Can Do This!");
                    return true;
                }

                // The null holder means the inventory belongs to no block or entity. 54 slots make
                // six rows of nine, the size of a large chest.
                Inventory inv = Bukkit.createInventory(null, 54, "Trash Can");

                p.openInventory(inv);

            }else {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
            }
        }

        // Returning true here covers console senders and denied players too, so no usage text is
        // shown.
        return true;
    }
}
