/*
 * Handles a "remove" subcommand that deletes a named warp through the warp module and tells the
 * player whether it existed. Tab completion lists the keys under the "warps" section of
 * main.warps, so the suggested names come from that configuration rather than from the module.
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

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpRemoveCommand extends SubCommand {

    private final Main main;

    public WarpRemoveCommand(Main main) {
        super(false);
        this.main = main;
    }


    @Override
    public final String command() {
        return "remove";
    }

    @Override
    public final String info() {
        return "remove a warp";
    }

    @Override
    public final String[] args() {
        return new String[] { "name" };
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_WARP_DELETE.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        WarpModule warps = (WarpModule) main.getModuleManager().getModule(ModuleType.WARPS);
        String name = args[1];
        // Only an existing warp is removed; otherwise the name is reported as invalid and nothing
        // changes.
        if(warps.warpExists(name)) {
            warps.removeWarp(name);
            String msg = MessageUtils.complete(Messages.WARPS_DELETED, player).replace("%name%", name);
            player.sendMessage(msg);
            // The level-up sound plays only after a successful removal.
            XSound.matchXSound("ENTITY_PLAYER_LEVELUP").get().playSound(player.getLocation(), 1, 1);
        } else {
            String msg = MessageUtils.complete(Messages.WARPS_INVALID_NAME, player).replace("%name%", name);
            player.sendMessage(msg);
        }
    }

    @Override
    public final void execute(CommandSender sender, List<String> result, String[] args) {
        if(args.length == 2) {
            // getKeys(false) returns only the direct children, the warp names, not their nested x,
            // y, z or world fields.
            for(String warp : main.warps.getConfigurationSection("warps").getKeys(false)) {
                result.add(warp);
            }
        }
    }
}
