package me.solnodex.essentialsknight.utils;

/**
 * Keeps the players' homes in homes.yml, a file of its own in the plugin's data folder.
 */
public class HomeManager extends ConfigManager {

	private static final HomeManager instance = new HomeManager();

	private HomeManager() {
		super("homes.yml");
	}

	public static HomeManager getInstance() {
		return instance;
	}

}
