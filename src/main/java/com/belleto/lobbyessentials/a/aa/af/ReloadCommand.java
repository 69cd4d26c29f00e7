/*
 * Calls main.reload() and then confirms with CONFIG_RELOAD; no arguments are read.
 */
package com.belleto.lobbyessentials.a.aa.af;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * "reload": reads every config file again and restarts the modules and boards.
 */
public class ReloadCommand extends SubCommand {

    private final Main main;

    public ReloadCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "reload";
    }

    @Override
    public final String info() {
        return "reloads the config files";
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_MAIN_RELOAD.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // The message is sent only after reload returns; if reload throws, the sender gets no
        // confirmation.
        main.reload();
        player.sendMessage(MessageUtils.complete(Messages.CONFIG_RELOAD, player));
    }
}
