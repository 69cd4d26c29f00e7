// Stand-in for org.bukkit.command.SimpleCommandMap (Bukkit API 1.16.4): the server's commands by
// name and alias; runs and tab-completes command lines.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap {
    protected final Map<String, Command> knownCommands = new HashMap<>();

    public boolean register(String fallbackPrefix, Command command) {
        knownCommands.putIfAbsent(fallbackPrefix + ":" + command.getName().toLowerCase(Locale.ENGLISH), command);
        boolean fresh = knownCommands.putIfAbsent(command.getName().toLowerCase(Locale.ENGLISH), command) == null;
        for (String a : command.getAliases()) knownCommands.putIfAbsent(a.toLowerCase(Locale.ENGLISH), command);
        return fresh;
    }

    public Command getCommand(String name) { return knownCommands.get(name.toLowerCase(Locale.ENGLISH)); }

    /** Runs the line (without '/'); false when no such command is known. */
    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] parts = commandLine.split(" ", -1);
        Command target = getCommand(parts[0]);
        if (target == null) return false;
        try {
            // Passes the label as typed and keeps trailing empty arguments; Bukkit passes it
            // lowercased and drops them.
            target.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (CommandException e) {
            throw e;
        } catch (Throwable t) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, t);
        }
        return true;
    }

    /** Completions of the line (without '/'): command names for the first word, else the command's. */
    public List<String> tabComplete(CommandSender sender, String cmdLine) {
        int space = cmdLine.indexOf(' ');
        if (space == -1) {
            List<String> out = new ArrayList<>();
            // Adds '/' for every sender and skips no command; Bukkit adds it only for players and
            // drops commands the sender lacks permission for.
            for (String name : knownCommands.keySet()) if (name.startsWith(cmdLine.toLowerCase(Locale.ENGLISH))) out.add("/" + name);
            out.sort(String.CASE_INSENSITIVE_ORDER);
            return out;
        }
        Command target = getCommand(cmdLine.substring(0, space));
        if (target == null) return null;
        String[] args = cmdLine.substring(space + 1).split(" ", -1);
        try {
            return target.tabComplete(sender, cmdLine.substring(0, space), args);
        } catch (CommandException e) {
            throw e;
        } catch (Throwable t) {
            throw new CommandException("Unhandled exception executing tab-completer for '" + cmdLine + "' in " + target, t);
        }
    }
}
