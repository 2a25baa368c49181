// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class; the server hands it its data folder and plugin.yml commands before onEnable. */
public abstract class JavaPlugin implements Plugin, CommandExecutor {
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private YamlConfiguration config;

    public final void init(File dataFolder, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    /** Null for a label that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    @Override
    public YamlConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(configFile());
        }
        return config;
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + configFile(), e);
        }
    }

    /** Writes the jar's own config.yml, where it has one, when none is on disk yet. */
    public void saveDefaultConfig() {
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (bundled != null && !configFile().exists()) {
                Files.copy(bundled, configFile().toPath());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + configFile(), e);
        }
    }
}
