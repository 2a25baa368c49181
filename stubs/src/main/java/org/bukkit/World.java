// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
