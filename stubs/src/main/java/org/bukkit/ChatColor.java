// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit;

/** The colours the plug-in names; each prints as its section-sign code. */
public enum ChatColor {
    AQUA('b'), DARK_GRAY('8'), GRAY('7'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
