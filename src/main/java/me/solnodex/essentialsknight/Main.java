/*
 * Bukkit plugin entry point. onEnable stores the instance in a static field that getPlugin
 * returns, binds command labels to their executors, registers the listeners, sets up the
 * ConfigManager and HomeManager singletons and writes the config. Labels not bound here (setspawn,
 * spawn, tp, setwarp, delwarp, warp, warps) reach onCommand, which Bukkit calls on the plugin
 * itself. Spawn lives in the plugin's own config, while warp data goes through ConfigManager and
 * the main config only marks whether any warp exists. getPlugin returns null after onDisable.
 */
package me.solnodex.essentialsknight;

import me.solnodex.essentialsknight.commands.Command_ban;
import me.solnodex.essentialsknight.commands.Command_broadcast;
import me.solnodex.essentialsknight.commands.Command_fly;
import me.solnodex.essentialsknight.commands.Command_gamemode;
import me.solnodex.essentialsknight.commands.Command_god;
import me.solnodex.essentialsknight.commands.Command_heal;
import me.solnodex.essentialsknight.commands.Command_help;
import me.solnodex.essentialsknight.commands.Command_home;
import me.solnodex.essentialsknight.commands.Command_kick;
import me.solnodex.essentialsknight.commands.Command_mute;
import me.solnodex.essentialsknight.commands.Command_trash;
import me.solnodex.essentialsknight.listeners.ChatListener;
import me.solnodex.essentialsknight.listeners.CloseInventory;
import me.solnodex.essentialsknight.listeners.GodListener;
import me.solnodex.essentialsknight.listeners.PlayerJoin;
import me.solnodex.essentialsknight.utils.ConfigManager;
import me.solnodex.essentialsknight.utils.HomeManager;
import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Set in onEnable and cleared in onDisable, so getPlugin gives null outside that window.
	 */
	private static Plugin plugin;
	
	/**
	 * Fetched when the instance is constructed, which happens before onEnable, so the manager is
	 * ready for the listener registrations below.
	 */
	PluginManager pm = Bukkit.getServer().getPluginManager();
	
	public static Plugin getPlugin() {
		return plugin;
	}
	
	@Override
	public void onEnable() {
		
		// Assigned first so that anything built below that calls getPlugin gets this instance
		// rather than null.
		plugin = this;
		
		// Commands
		getCommand("help").setExecutor(new Command_help());
        // Several labels share one executor class; Command_broadcast and Command_gamemode pick
        // their branch from the label passed to onCommand, so each label bound here must match a
        // branch in its class.
        getCommand("heal").setExecutor(new Command_heal());
        getCommand("feed").setExecutor(new Command_heal());
        getCommand("fly").setExecutor(new Command_fly());
        getCommand("god").setExecutor(new Command_god());
        getCommand("broadcast").setExecutor(new Command_broadcast());
        getCommand("bc").setExecutor(new Command_broadcast());
        getCommand("trash").setExecutor(new Command_trash());
        getCommand("kick").setExecutor(new Command_kick());
        getCommand("mute").setExecutor(new Command_mute());
        getCommand("gmc").setExecutor(new Command_gamemode());
        getCommand("gms").setExecutor(new Command_gamemode());
        getCommand("gmsp").setExecutor(new Command_gamemode());
        // sethome, home, delhome and homes all go to Command_home.
        getCommand("sethome").setExecutor(new Command_home());
        getCommand("home").setExecutor(new Command_home());
        getCommand("delhome").setExecutor(new Command_home());
        getCommand("homes").setExecutor(new Command_home());
        
        
        // Command Manager
        new Command_ban(this);
        
        // Listener Manager
        new PlayerJoin(this);
        
		// Listeners
        pm.registerEvents(new GodListener(), this);
        pm.registerEvents(new CloseInventory(), this);
        pm.registerEvents(new ChatListener(), this);
		
        // Manager
        ConfigManager.getInstance().setup(this);  
        // ConfigManager holds the warp data that onCommand reads and writes, so it has to be set
        // up here before any warp command runs.
        HomeManager.getInstance().setup(this);
        
        // Config
        registerConfig();
        // registerConfig has already written config.yml, and saveDefaultConfig leaves an existing
        // file as it is.
        saveDefaultConfig();
        
		
	}
	
	@Override
	public void onDisable() {
		// Clears the static reference so that getPlugin returns null once the plugin is disabled.
		plugin = null;
	}
	
    /**
     * Copies defaults from getConfig's default source (the jar's config.yml when present) into the
     * loaded config and writes it, so missing keys get their default values.
     */
    private void registerConfig() {
        this.getConfig().options().copyDefaults(true);
        saveConfig();
    }
	
	/**
	 * Each block tests its own label, so at most one runs per call, and each needs the sender to
	 * be a Player.
	 */
	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
		
		// p is null for the console; every block also checks instanceof Player, so p is non-null
		// wherever it is used.
		Player p = sender instanceof Player ? (Player) sender : null;
		
		// SPAWN COMMANDS
		
		if (cmdlabel.equalsIgnoreCase("setspawn") && sender instanceof Player) {
			// p.getPlayer() is the player itself, so operators pass even without the permission
			// node.
			if(p.hasPermission("knight.setspawn") || p.getPlayer().isOp()) {
				

				
				// Only the world name and x, y, z are stored, so /spawn builds a Location with yaw
				// and pitch of 0 and the player faces that default direction on arrival.
				Main.getPlugin().getConfig().set("spawn.world", p.getLocation().getWorld().getName());
				Main.getPlugin().getConfig().set("spawn.x", p.getLocation().getX());
				Main.getPlugin().getConfig().set("spawn.y", p.getLocation().getY());
				Main.getPlugin().getConfig().set("spawn.z", p.getLocation().getZ());
				Main.getPlugin().saveConfig();
				
				p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Spawn Location Has Been Set!"));
				
			} else
				p.sendMessage(ChatColor.RED + "[Knight Essentials] " + ChatColor.RED + "You don't have permissions!");
		}
		
		if (cmdlabel.equalsIgnoreCase("spawn") && sender instanceof Player) {
			if(p.hasPermission("knight.spawn") || p.getPlayer().isOp()) {
				
				// Only the world key decides whether a spawn exists; the coordinates are not
				// checked and getDouble gives 0.0 for a missing key.
				if(Main.getPlugin().getConfig().get("spawn.world") != null) {
				Location location = null;
					
				// The world is looked up by its stored name at teleport time, not when the spawn
				// was set.
				World w = Bukkit.getServer().getWorld(getPlugin().getConfig().getString("spawn.world"));
				double x = getPlugin().getConfig().getDouble("spawn.x");
				double y = getPlugin().getConfig().getDouble("spawn.y");
				double z = getPlugin().getConfig().getDouble("spawn.z");
					
				location = new Location(w, x, y, z);
				p.teleport(location);
				
				p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You Have Been Teleported To The Spawn!"));

					
					
						
				} else
					if(Main.getPlugin().getConfig().get("spawn.world") == null) {
						p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &cThe Spawn Has Not been Set!"));
						return true;
					}
				} else
				p.sendMessage(ChatColor.RED + "[Knight Essentials] " + ChatColor.RED + "You don't have permissions!");
		}
		
		
		// TELEPORT COMMANDS
		
		if (cmdlabel.equalsIgnoreCase("tp") && sender instanceof Player) {
			if(p.hasPermission("knight.tp") || p.getPlayer().isOp()) {
				// With no argument the command stops here, before args[0] is read.
				if(args.length == 0) {
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &cPlease Specify A Player."));
					return true;
				} 
				
				// getPlayer(String) returns an online player whose name matches or starts with
				// args[0], or null when none does, so the message shows the typed text and not
				// always the full name.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				
				if(target == null) {
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &cCould Not Find Player - " + args[0] + "!"));
					return true;
				}
				
				// Only the sender moves; the target gets no message.
				p.teleport(target.getLocation());
				p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You have teleported to " + args[0] + "."));
				return true;
				
			} else
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		
		// WARPS
		
		if(cmdlabel.equalsIgnoreCase("setwarp") && sender instanceof Player) {
			if(p.hasPermission("knight.setwarp") || p.getPlayer().isOp()) {
				// Names are lowercased, so "Shop" and "shop" are one warp. delwarp and warp
				// lowercase too, so their lookups match, and only the first argument is used.
				String arg = args.length > 0 ? args[0].toLowerCase() : null;
				
				if(arg == null) {
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You must provide a name."));
				} else {
					
					// Each warp is a section warps.<name> holding world, x, y, z, yaw and pitch;
					// setting an existing name overwrites its values.
					ConfigManager.getInstance().set("warps." + arg + ".world", p.getWorld().getName());
					ConfigManager.getInstance().set("warps." + arg + ".x", p.getLocation().getX());
					ConfigManager.getInstance().set("warps." + arg + ".y", p.getLocation().getY());
					ConfigManager.getInstance().set("warps." + arg + ".z", p.getLocation().getZ());
					ConfigManager.getInstance().set("warps." + arg + ".yaw", p.getLocation().getYaw());
					ConfigManager.getInstance().set("warps." + arg + ".pitch", p.getLocation().getPitch());
					ConfigManager.getInstance().save();
					
					// The main config's "warps" key only holds the most recently set warp name and
					// is overwritten each time, and /delwarp clears it with the last warp. /warps
					// checks this key to decide whether any warp exists.
					Main.getPlugin().getConfig().set("warps", arg);
					Main.getPlugin().saveConfig();
					
					ConfigManager.getInstance().save();
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Successfuly added a new warp : &a" + arg));
				}
			} else
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		
		if(cmdlabel.equalsIgnoreCase("delwarp") && sender instanceof Player) {
			if(p.hasPermission("knight.delwarp") || p.getPlayer().isOp()) {
				if(args.length == 0) {
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You must provide a name."));
					return true;
				}
				String arg = args[0].toLowerCase();
				
				// Setting the path to null removes warps.<name> together with its child keys.
				ConfigManager.getInstance().set("warps." + arg, null);
				
				// With the last warp gone the main config's "warps" key is cleared, so /warps
				// reports that no warps have been set.
				if (ConfigManager.getInstance().get("warps") == null || ((ConfigurationSection) ConfigManager.getInstance().get("warps")).getKeys(false).isEmpty()) {
					Main.getPlugin().getConfig().set("warps", null);
				}
				// Both files are written even when the main config's warps key was left as it was.
				Main.getPlugin().saveConfig();
				ConfigManager.getInstance().save();
				
				p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Successfuly deleted warp : &a" + arg));
				
			} else
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		
		if(cmdlabel.equalsIgnoreCase("warp") && sender instanceof Player) {
			if(p.hasPermission("knight.warp") || p.getPlayer().isOp()) {
				if(args.length == 0) {
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You must provide a name."));
					return true;
				}
				String arg = args[0].toLowerCase();
				
				// The whole section path is checked here, so a name not in ConfigManager stops
				// before any of the casts below.
				if(!ConfigManager.getInstance().contains("warps." + arg)) {
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7A warp with that name does not exist!"));
					return true;
				}
				
				// setwarp wrote doubles for x, y and z and floats for yaw and pitch, but yaw and
				// pitch read back from the file are doubles, so they are taken as any Number.
				World world = Bukkit.getWorld((String)ConfigManager.getInstance().get("warps." + arg + ".world"));
				// The cast unboxes the stored Double, which matches the doubles that setwarp wrote
				// for x, y and z.
				double x = (double) ConfigManager.getInstance().get("warps." + arg + ".x");
				double y = (double) ConfigManager.getInstance().get("warps." + arg + ".y");
				double z = (double) ConfigManager.getInstance().get("warps." + arg + ".z");
				float yaw = ((Number) ConfigManager.getInstance().get("warps." + arg + ".yaw")).floatValue();
				float pitch = ((Number) ConfigManager.getInstance().get("warps." + arg + ".pitch")).floatValue();
					
				// Unlike /spawn, a warp keeps the yaw and pitch from when it was set.
				Location location = new Location(world, x, y, z, yaw, pitch);
				p.teleport(location);
				
				p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You have warped to : &a " + arg));
					
			} else
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		
		if(cmdlabel.equalsIgnoreCase("warps") && sender instanceof Player) {
			if (p.hasPermission("knight.warplist") || p.getPlayer().isOp()) {
				
				// Whether warps exist is judged from the main config's "warps" key. The text shown
				// is the list of keys of ConfigManager's "warps" section, the warp names.
				if (Main.getPlugin().getConfig().get("warps") == null) {
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7No warps have been set."));
				} 
				
				else if (Main.getPlugin().getConfig().get("warps") != null) {
					// getKeys(false) lists only the direct children, which are the warp names, and
					// the set's toString gives a bracketed form such as [arena, shop].
					String list = ((ConfigurationSection) ConfigManager.getInstance().get("warps")).getKeys(false).toString();
					p.sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7" + list));
				}
				
				
			} else p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Knight Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		
		
		// true on every path, so Bukkit never prints plugin.yml usage for these labels, not even
		// for console senders or on a missing permission.
		return true;
	}

}
