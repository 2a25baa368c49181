/*
 * Blocks chat from players whose name is in the mute command's shared mutedPlayers collection, by
 * cancelling their chat events.
 */
package me.solnodex.essentialsknight.listeners;

import me.solnodex.essentialsknight.commands.Command_mute;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class ChatListener implements Listener {
	
	@EventHandler
	public void onPlayerChat(PlayerChatEvent e) {
		if (e.getPlayer() instanceof Player) {
			Player p = e.getPlayer();
			
			// The match is by player name, so it depends on the exact name string that the mute
			// command stored.
			if (Command_mute.mutedPlayers.contains(p.getName())) {
				e.setCancelled(true);
			}
		}
	}

}
