// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit.inventory;

public class ItemStack {
    private final int amount;

    public ItemStack(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
