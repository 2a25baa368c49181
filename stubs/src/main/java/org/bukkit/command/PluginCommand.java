// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
    private final JavaPlugin owner;
    private CommandExecutor executor;

    public PluginCommand(String usage, JavaPlugin owner) {
        super(usage);
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the command as typed: its executor, else the plug-in's own onCommand. */
    public void execute(CommandSender sender, String label, String[] args) {
        CommandExecutor runner = executor != null ? executor : owner;
        if (!runner.onCommand(sender, this, label, args) && getUsage() != null) {
            sender.sendMessage(getUsage().replace("<command>", label));
        }
    }
}
