/*
 * Handles a "set" subcommand that stores the player's current location as a new warp through the
 * warp module and refuses names that already exist. The player gets either a created or an
 * already-exists message, and a level-up sound on success.
 */
package com.belleto.lobbyessentials.a.aa.an;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.ba.bk.WarpModule;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import com.cryptomorin.xseries.XSound;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpSetCommand extends SubCommand {

    private final Main main;

    public WarpSetCommand(Main main) {
        super(false);
        this.main = main;
    }


    @Override
    public final String command() {
        return "set";
    }

    @Override
    public final String info() {
        return "set a warp";
    }

    @Override
    public final String[] args() {
        return new String[] { "name" };
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_WARP_CREATE.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        WarpModule warps = (WarpModule) main.getModuleManager().getModule(ModuleType.WARPS);
        String name = args[1];
        // An existing warp is never overwritten; the location is stored only under a name the
        // module does not know yet.
        if(!warps.warpExists(name)) {
            warps.setWarp(player.getLocation(), name);
            // Messages show the name in lower case, e.g. "Spawn" is reported as "spawn", while
            // setWarp and warpExists receive it as typed.
            String msg = MessageUtils.complete(Messages.WARPS_CREATED, player).replace("%name%", name.toLowerCase());
            player.sendMessage(msg);
            XSound.matchXSound("ENTITY_PLAYER_LEVELUP").get().playSound(player.getLocation(), 1, 1);
        } else {
            String msg = MessageUtils.complete(Messages.WARPS_ALREADY_EXISTS, player).replace("%name%", name.toLowerCase());
            player.sendMessage(msg);
        }
    }
}
