/*
 * Reads the lobby entry from main.locations on every call, turns it into a Location with
 * LocationUtils.parseLocation, teleports the sender and sends LOBBY_TELEPORT. Any failure along
 * the way, from a missing key to a null parse, ends with LOBBY_NOT_SET and no teleport.
 */
package com.belleto.lobbyessentials.a.aa.ae;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.ce.LocationUtils;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * "teleport": sends the sender to the lobby stored under "lobby" in locations.yml.
 */
public class LobbyTeleportCommand extends SubCommand {

    private final Main main;

    public LobbyTeleportCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "teleport";
    }

    @Override
    public final String info() {
        return "teleports you to the lobby";
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_LOBBY_TP.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // getString gives null for a missing key, which the next line turns into a null location
        // without calling parseLocation.
        String lobby = main.locations.getString("lobby");
        // parseLocation gives null for an unloaded world or a malformed entry.
        Location location = lobby == null ? null : LocationUtils.parseLocation(lobby);
        if (location == null) {
            player.sendMessage(MessageUtils.complete(Messages.LOBBY_NOT_SET, player));
            return;
        }
        // The success message is sent only after teleport returns.
        player.teleport(location);
        player.sendMessage(MessageUtils.complete(Messages.LOBBY_TELEPORT, player));
    }
}
