package me.solnodex.essentialsknight.listeners;

import me.solnodex.essentialsknight.commands.Command_god;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class GodListener implements Listener {
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Players in god mode are looked up by name, as /god stores them; cancelling the event
		// means no damage is taken.
		if (e.getEntity() instanceof Player && Command_god.godPlayers.contains(e.getEntity().getName())) {
			e.setCancelled(true);
		}
	}

}
