// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** An online player; what it receives is printed to the server's console, colour codes removed. */
public class Player implements CommandSender, Entity {
    private final String name;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private Location location;
    private double health = 20;
    private int foodLevel = 20;
    private boolean allowFlight;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;

    public Player(String name, Location location, PrintStream out) {
        this.name = name;
        this.location = location;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The same for a name across restarts, as on a server in offline mode. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n")) {
            out.println(name + ": " + line.replaceAll("\u00a7.", ""));
        }
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /** Operators hold every permission, as a server gives them all that a plug-in does not declare. */
    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location destination) {
        location = destination;
        return true;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    /** Sends the message and takes the player off the server. */
    public void kickPlayer(String message) {
        sendMessage(message);
        Bukkit.getServer().quit(name);
    }
}
