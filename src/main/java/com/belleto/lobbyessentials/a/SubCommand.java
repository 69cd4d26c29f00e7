/*
 * Subclasses supply command() and info(), may tighten hasPermission, which admits every sender by
 * default, and override the execute overload they need, since the base overloads do nothing. The
 * three-argument execute is the tab-completion hook: it adds the next expected argument name from
 * args().
 */
package com.belleto.lobbyessentials.a;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand base. args() lists the expected argument names, and consoleAllowed decides which
 * execute overload bf calls.
 */
public abstract class SubCommand {

    /**
     * Static and empty, so a subcommand that does not override args() declares no argument names.
     */
    private static final String[] args = new String[0];
    private final boolean consoleAllowed;

    /**
     * Every subcommand shown here passes false.
     */
    protected SubCommand(boolean consoleAllowed) {
        this.consoleAllowed = consoleAllowed;
    }

    public String[] args() {
        return args;
    }

    public final boolean isConsoleAllowed() {
        return consoleAllowed;
    }

    public abstract String command();

    public abstract String info();

    public boolean hasPermission(CommandSender sender) {
        return true;
    }

    public void execute(Player player, String[] args) {

    }

    public void execute(CommandSender sender, String[] args) {

    }

    public void execute(CommandSender sender, List<String> list, String[] args) {
        // args[0] is the subcommand name, so index length-2 is the argument being typed: two
        // tokens suggest args()[0].
        if (this.args().length > args.length - 2) {
            list.add(this.args()[args.length - 2]);
        }
    }
}
