// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.YamlConfiguration;

public interface Plugin {
    File getDataFolder();

    YamlConfiguration getConfig();

    void saveConfig();
}
