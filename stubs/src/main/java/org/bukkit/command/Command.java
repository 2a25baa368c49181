// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit.command;

/** A command declared in plugin.yml, with the usage line sent when its executor returns false. */
public abstract class Command {
    private final String usage;

    protected Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
