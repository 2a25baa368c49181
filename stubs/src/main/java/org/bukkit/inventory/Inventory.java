// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] slots;
    private final String name;

    public Inventory(int size, String name) {
        this.slots = new ItemStack[size];
        this.name = name;
    }

    /** The title the inventory was made with. */
    public String getName() {
        return name;
    }

    /** Puts the stack in the first empty slot; false when none is left. */
    public boolean addItem(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = item;
                return true;
            }
        }
        return false;
    }

    public ItemStack[] getStorageContents() {
        return slots.clone();
    }
}
