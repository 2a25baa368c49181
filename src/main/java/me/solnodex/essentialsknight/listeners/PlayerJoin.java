/*
 * Greets each joining player with a private welcome message that includes their name; the listener
 * registers itself when Main constructs it.
 */
package me.solnodex.essentialsknight.listeners;

import me.solnodex.essentialsknight.Main;
import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	
	/**
	 * Registers itself, so Main only has to construct it.
	 */
	public PlayerJoin(Main plugin) {
		// Without this registration onJoin would never be called.
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		e.getPlayer().sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7Welcome to the server, " + e.getPlayer().getName() + "!"));
	}

}
