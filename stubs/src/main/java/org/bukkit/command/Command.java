// Stand-in for org.bukkit.command.Command (Bukkit API 1.16.4): a named command with aliases.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public abstract class Command {
    private final String name;
    private String description, usageMessage, permission;
    private List<String> aliases;

    protected Command(String name) { this(name, "", "/" + name, new ArrayList<>()); }

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name; this.description = description; this.usageMessage = usageMessage; this.aliases = aliases;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /** By default the names of the online players that start with the last argument. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        List<String> out = new ArrayList<>();
        if (args.length == 0) return out;
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Lists every online player; Bukkit leaves out players that a player sender cannot
            // see.
            if (StringUtil.startsWithIgnoreCase(p.getName(), args[args.length - 1])) out.add(p.getName());
        }
        out.sort(String.CASE_INSENSITIVE_ORDER);
        return out;
    }

    public String getName() { return name; }
    public List<String> getAliases() { return aliases; }
    public String getPermission() { return permission; }

    @Override
    public String toString() { return getClass().getName() + "(" + name + ")"; }
}
