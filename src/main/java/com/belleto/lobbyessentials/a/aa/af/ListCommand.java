/*
 * Frames the output with COMMAND_HELP_TOP and COMMAND_HELP_BOTTOM and prints one coloured line per
 * bf in main.getRegisteredCommands(), built from getName(), getAliases() and getDisplayName().
 */
package com.belleto.lobbyessentials.a.aa.af;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.a.bf;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * "list": one line per registered root command, between the help frame lines.
 */
public class ListCommand extends SubCommand {

    private final Main main;

    public ListCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "list";
    }

    @Override
    public final String info() {
        return "lists the plugin commands";
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_MAIN_LIST.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        player.sendMessage(MessageUtils.complete(Messages.COMMAND_HELP_TOP, player));
        for (bf command : main.getRegisteredCommands()) {
            // Example: a command named lobby with aliases l and spawn gives "&e/lobby &7(/l,
            // /spawn) &8- &7" followed by its display name, before colouring. With no aliases, the
            // brackets hold a lone slash.
            player.sendMessage(MessageUtils.color("&e/" + command.getName() + " &7(/" + String.join(", /", command.getAliases()) + ") &8- &7" + command.getDisplayName()));
        }
        player.sendMessage(MessageUtils.complete(Messages.COMMAND_HELP_BOTTOM, player));
    }
}
