// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Bans by player name, held while the server runs; a banned name cannot join. */
public class BanList {
    public enum Type {
        NAME
    }

    private final Map<String, String> reasons = new HashMap<>();

    public void addBan(String target, String reason, Date expires, String source) {
        reasons.put(target.toLowerCase(), reason);
    }

    public boolean isBanned(String target) {
        return reasons.containsKey(target.toLowerCase());
    }
}
