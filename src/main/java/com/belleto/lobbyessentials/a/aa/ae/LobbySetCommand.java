/*
 * Passes the sender's current location to the LOBBY module through setLocation, then confirms with
 * LOBBY_SET. The module from main.getModuleManager() is cast to LobbyListener, so LOBBY must be
 * registered as one or the cast throws ClassCastException. Nothing here writes to main.locations
 * directly.
 */
package com.belleto.lobbyessentials.a.aa.ae;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.ba.bf.LobbyListener;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * "set": the sender's location becomes the lobby.
 */
public class LobbySetCommand extends SubCommand {

    private final Main main;

    public LobbySetCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "set";
    }

    @Override
    public final String info() {
        return "sets the lobby location";
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_LOBBY_SET.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        ((LobbyListener) main.getModuleManager().getModule(ModuleType.LOBBY)).setLocation(player.getLocation());
        player.sendMessage(MessageUtils.complete(Messages.LOBBY_SET, player));
    }
}
