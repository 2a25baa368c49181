// Stand-in for a Bukkit server and its console, written from the plug-in's calls: no registry serves one. See README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plug-in from its jar (or classes folder) and plays the world around it: players typed in
 * at the console, with what each of them receives printed as "NAME: message".
 */
public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final BanList bans = new BanList();
    private JavaPlugin plugin;

    /** The console as a command sender: it may run every command, and what it receives is printed as "CONSOLE: message". */
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println("CONSOLE: " + message.replaceAll("\u00a7.", ""));
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public boolean isOp() {
            return true;
        }
    };

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        for (String name : new String[] {"world", "world_nether"}) {
            worlds.put(name, new World(name));
        }
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /** An online player by whole name ignoring case, else the first whose name starts so. */
    public Player getPlayer(String name) {
        Player exact = players.get(name.toLowerCase());
        if (exact != null) {
            return exact;
        }
        // Prefix matches are tried in join order and the first one wins. Bukkit's server instead
        // picks the prefix match whose name length is closest to the typed text.
        for (Player player : players.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    /**
     * Sends only to online players and returns nothing. Bukkit's broadcastMessage also shows the
     * message on the console and returns the number of recipients.
     */
    public void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
    }

    /**
     * The type argument is ignored and one list serves every type. Bukkit keeps a separate list
     * for each ban type.
     */
    public BanList getBanList(BanList.Type type) {
        return bans;
    }

    public void quit(String name) {
        players.remove(name.toLowerCase());
    }

    /** Reads plugin.yml, builds the main class with this server running, and enables it. */
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, PluginCommand> commands = new HashMap<>();
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) declared).entrySet()) {
                Map<?, ?> options = entry.getValue() instanceof Map ? (Map<?, ?>) entry.getValue() : new HashMap<>();
                commands.put(entry.getKey().toString().toLowerCase(), new PluginCommand((String) options.get("usage"), plugin));
            }
        }
        plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** One console line; see README.md for the lines it takes. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].startsWith("/")) {
            command(console, line.trim().substring(1).split(" +"));
            return;
        }
        if (words.length < 2) {
            return;
        }
        if (words[0].equals("join")) {
            if (bans.isBanned(words[1])) {
                out.println(words[1] + ": You are banned from this server!");
                return;
            }
            Player joined = new Player(words[1], new Location(worlds.get("world"), 0.5, 64, 0.5), out);
            players.put(words[1].toLowerCase(), joined);
            pluginManager.callEvent(new PlayerJoinEvent(joined));
            return;
        }
        boolean console = Arrays.asList("quit", "op", "perm", "move", "damage", "hunger", "put", "close", "show").contains(words[0]);
        String name = console ? words[1] : words[0];
        Player player = players.get(name.toLowerCase());
        if (player == null) {
            out.println(name + " is not online");
        } else if (!console) {
            String text = line.trim().substring(words[0].length()).trim();
            if (text.startsWith("/")) {
                command(player, text.substring(1).split(" +"));
            } else {
                PlayerChatEvent chat = new PlayerChatEvent(player);
                pluginManager.callEvent(chat);
                if (!chat.isCancelled()) {
                    broadcastMessage("<" + player.getName() + "> " + text);
                }
            }
        } else if (words[0].equals("quit")) {
            quit(words[1]);
        } else if (words[0].equals("op")) {
            player.setOp(true);
        } else if (words[0].equals("perm")) {
            player.addPermission(words[2]);
        } else if (words[0].equals("move")) {
            World world = worlds.get(words[2]);
            if (world == null) {
                out.println("No world " + words[2]);
                return;
            }
            float yaw = words.length > 6 ? Float.parseFloat(words[6]) : 0;
            float pitch = words.length > 7 ? Float.parseFloat(words[7]) : 0;
            player.teleport(new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), yaw, pitch));
        } else if (words[0].equals("damage")) {
            EntityDamageEvent damage = new EntityDamageEvent(player);
            pluginManager.callEvent(damage);
            if (!damage.isCancelled()) {
                player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(words[2])));
            }
        } else if (words[0].equals("hunger")) {
            player.setFoodLevel(Integer.parseInt(words[2]));
        } else if (words[0].equals("put")) {
            if (player.getOpenInventory() == null || !player.getOpenInventory().addItem(new ItemStack(Integer.parseInt(words[2])))) {
                out.println(player.getName() + " has no open inventory with room");
            }
        } else if (words[0].equals("close")) {
            if (player.getOpenInventory() != null) {
                pluginManager.callEvent(new InventoryCloseEvent(player, player.getOpenInventory()));
                player.closeInventory();
            }
        } else {
            Location at = player.getLocation();
            out.println(player.getName() + " is in " + at.getWorld().getName() + " at " + at.getX() + " " + at.getY() + " " + at.getZ()
                    + " " + at.getYaw() + " " + at.getPitch() + ", health " + player.getHealth() + ", food " + player.getFoodLevel()
                    + ", flight " + player.getAllowFlight() + ", " + player.getGameMode());
        }
    }

    private void command(CommandSender sender, String[] typed) {
        PluginCommand command = plugin.getCommand(typed[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
        }
    }

    /** java -jar stand-in.jar PLUGIN.jar: loads the plug-in in this folder, then takes console lines until "stop". */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.load(new File(args[0]));
        server.out.println("Loaded " + args[0] + "; type lines such as: join Steve, op Steve, Steve /help, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.run(line);
        }
        server.stop();
    }
}
