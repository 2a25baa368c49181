/*
 * When an inventory titled "Trash Can" (in any letter case) closes, counts the items left in it
 * and tells the closing player how many were discarded.
 */
package me.solnodex.essentialsknight.listeners;

import me.solnodex.essentialsknight.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class CloseInventory implements Listener {
	
	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		if (e.getInventory().getName().equalsIgnoreCase("Trash Can")) {
			int amount = 0;
			
			// Sums stack amounts, not slots, so two stacks of 32 report 64; empty slots come back
			// null and are skipped.
			for (ItemStack item: e.getInventory().getStorageContents()) {
				if (item != null) {
					amount += item.getAmount();
				}
			}
			
			// A separate case for exactly one item keeps the singular wording.
			switch (amount) {
				case 0:
					e.getPlayer().sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You did not remove any items from your inventory."));
					break;
				case 1:
					e.getPlayer().sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You removed 1 item from your inventory."));
					break;
				default:
					e.getPlayer().sendMessage(Utils.chat("&8[&bKnight Essentials&8] &7You removed " + amount + " items from your inventory."));
					break;
			}
		}
	}

}
