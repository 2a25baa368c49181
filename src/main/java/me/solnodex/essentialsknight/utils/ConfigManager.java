package me.solnodex.essentialsknight.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Keeps the warps in a YAML file of their own in the plugin's data folder, apart from config.yml.
 */
public class ConfigManager {

	private static final ConfigManager instance = new ConfigManager("warps.yml");

	private final String fileName;
	private File file;
	private YamlConfiguration data;

	protected ConfigManager(String fileName) {
		this.fileName = fileName;
	}

	public static ConfigManager getInstance() {
		return instance;
	}

	/**
	 * Loads the file from the plugin's data folder, and creates it there when it does not exist yet.
	 */
	public void setup(Plugin plugin) {
		file = new File(plugin.getDataFolder(), fileName);
		data = YamlConfiguration.loadConfiguration(file);
		save();
	}

	public void set(String path, Object value) {
		data.set(path, value);
	}

	public Object get(String path) {
		return data.get(path);
	}

	public boolean contains(String path) {
		return data.contains(path);
	}

	public void save() {
		try {
			data.save(file);
		} catch (IOException e) {
			throw new IllegalStateException("Could not save " + file, e);
		}
	}

}
