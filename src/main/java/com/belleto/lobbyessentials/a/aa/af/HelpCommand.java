/*
 * Delegates to the root bf given at construction, calling its execute with the sender, the root's
 * own name and an empty argument array.
 */
package com.belleto.lobbyessentials.a.aa.af;

import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.a.bf;
import com.belleto.lobbyessentials.bo.du;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * "help" of every root: the same list the root prints when it gets no arguments.
 */
public class HelpCommand extends SubCommand {

    /**
     * Fixed at construction, so each root needs its own HelpCommand instance.
     */
    private final bf root;

    public HelpCommand(bf root) {
        super(false);
        this.root = root;
    }

    @Override
    public final String command() {
        return "help";
    }

    @Override
    public final String info() {
        return "shows this help";
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_MAIN_HELP.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // The empty array drops whatever followed help, so help with extra words prints the same
        // list.
        root.execute(player, root.getName(), new String[0]);
    }
}
