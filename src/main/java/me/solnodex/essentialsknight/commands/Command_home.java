/*
 * Manages named homes for each player through the shared HomeManager instance. Each home lives
 * under the path homes.uuid.<player uuid>.<name>, holding the world name, x, y, z, yaw and pitch.
 * sethome writes those six values and saves; delhome clears the section and saves; home reads the
 * values back into a Location and teleports; homes lists the names under the player's section.
 * Names are lowercased before use, so lookups ignore case.
 */
package me.solnodex.essentialsknight.commands;

import java.util.Set;

import me.solnodex.essentialsknight.utils.HomeManager;
import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Command_home implements CommandExecutor {

	  public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args)
	  {
        Player p = sender instanceof Player ? (Player) sender : null;

        if (cmdlabel.equalsIgnoreCase("sethome") && (sender instanceof Player)) {
            if (p.hasPermission("knight.sethome") || p.getPlayer().isOp()) {

                // An empty argument list gives null, which is answered with the name prompt below.
                // Lowercasing means "/sethome Base" and "/home base" share one key.
                String arg = args.length > 0 ? args[0].toLowerCase() : null;

                if (arg == null) {
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You must provide a name."));
                }
                else {
                    // For a home named base, this writes homes.uuid.<uuid>.base.world. The world's
                    // name is stored rather than the World object, so home can look it up again
                    // later.
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".world", p.getLocation().getWorld().getName());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".x", p.getLocation().getX());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".y", p.getLocation().getY());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".z", p.getLocation().getZ());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".yaw", p.getLocation().getYaw());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".pitch", p.getLocation().getPitch());
                    // Saving once, after all six values are set, writes the complete home in a
                    // single step.
                    HomeManager.getInstance().save();
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Successfuly added a new home : &a" + arg));
                }
            } else {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
            }
        }

        if (cmdlabel.equalsIgnoreCase("delhome") && (sender instanceof Player)) {
            if (p.hasPermission("knight.delhome") || p.getPlayer().isOp()) {

                if (args.length == 0) {
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You must provide a name."));
                    return true;
                }
                String arg = args[0].toLowerCase();

                // Setting the home's section to null removes all six of its values at once.
                HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg, null);

                HomeManager.getInstance().save();
                p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Successfuly deleted home : &a" + arg));


            } else {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");

            }
        }

        if (cmdlabel.equalsIgnoreCase("home") && (sender instanceof Player)) {
            if (p.hasPermission("knight.home") || p.getPlayer().isOp()) {
                if (args.length == 0) {
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You must provide a name."));
                    return true;
                }
                String arg = args[0].toLowerCase();

                // The test is on the home's section path, not on one of its fields.
                if (HomeManager.getInstance().contains("homes.uuid." + p.getUniqueId().toString() + "." + arg) == false) {
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7A home with that name does not exist!"));
                    return true;
                }

                // The world is resolved again by the name stored at sethome.
                World world = Bukkit.getWorld((String)HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".world"));
                // x, y and z were stored from getX, getY and getZ, which return doubles, so they
                // are cast back to Double.
                double x = (Double) HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".x");
                double y = (Double)HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".y");
                double z = (Double)HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".z");
                // Yaw and pitch read back from the file are doubles, so they are taken as any Number.
                float yaw = ((Number) HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".yaw")).floatValue();
                float pitch = ((Number) HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".pitch")).floatValue();
                // The teleport restores the saved facing as well as the saved position.
                p.teleport(new Location(world, x, y, z, yaw, pitch));
                p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You went to home : &a " + arg));


            } else {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");

            }
        }

        if (cmdlabel.equalsIgnoreCase("homes") && (sender instanceof Player)) {
            if (p.hasPermission("knight.homelist") || p.getPlayer().isOp()) {

                // A missing section for this player's uuid means they have never set a home.
                if (HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString()) == null) {
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7No homes have been set."));
                }
                else if (HomeManager.getInstance().get("homes") != null){
                    // The keys of the player's section are the names of their homes.
                    Set<String> homeNames = ((ConfigurationSection) HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString())).getKeys(false);

                    // The Set is printed in its toString form, for example "[base, mine]".
                    p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7" +homeNames));
                }



            } else {
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");

            }
        }
        return true;
    }

}
