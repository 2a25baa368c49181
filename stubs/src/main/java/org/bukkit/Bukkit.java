// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** Static access to the one running server. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static void broadcastMessage(String message) {
        server.broadcastMessage(message);
    }

    public static BanList getBanList(BanList.Type type) {
        return server.getBanList(type);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
