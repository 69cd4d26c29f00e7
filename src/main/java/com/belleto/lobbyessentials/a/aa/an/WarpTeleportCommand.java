/*
 * Handles a "teleport" subcommand that rebuilds a warp's Location from the warps configuration
 * file and hands it to the warp module to move the player. The coordinates, rotation and world
 * name are read straight from ConfigType.WARPS. Any null or illegal-argument failure while
 * building the Location becomes the invalid-name message before the module is used. Tab completion
 * offers the keys of the "warps" section in main.warps.
 */
package com.belleto.lobbyessentials.a.aa.an;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.ba.bk.WarpModule;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import com.cryptomorin.xseries.XSound;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpTeleportCommand extends SubCommand {

    private final Main main;

    public WarpTeleportCommand(Main main) {
        super(false);
        this.main = main;
    }


    @Override
    public final String command() {
        return "teleport";
    }

    @Override
    public final String info() {
        return "teleport to a warp";
    }

    @Override
    public final String[] args() {
        return new String[] { "name" };
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_WARP_TELEPORT.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // Assigned only inside the try, and the catch returns, so the code after the block always
        // sees a built Location.
        Location loc;
        String name = args[1];

        // Each value lives at "warps.<name>.<field>", e.g. "warps.spawn.yaw". A missing number
        // reads as 0.0 and a missing world as null, which Bukkit.getWorld refuses with an
        // IllegalArgumentException, so an unknown name reaches the invalid-name message.
        try {
            // Values are narrowed from double to float; the Location constructor widens x, y and z
            // back to double, while yaw and pitch stay float.
            float x = (float) main.getConfigManager().getFile(ConfigType.WARPS).getConfig().getDouble("warps." + name + ".x");
            float y = (float) main.getConfigManager().getFile(ConfigType.WARPS).getConfig().getDouble("warps." + name + ".y");
            float z = (float) main.getConfigManager().getFile(ConfigType.WARPS).getConfig().getDouble("warps." + name + ".z");
            float yaw = (float) main.getConfigManager().getFile(ConfigType.WARPS).getConfig().getDouble("warps." + name + ".yaw");
            float pitch = (float) main.getConfigManager().getFile(ConfigType.WARPS).getConfig().getDouble("warps." + name + ".pitch");
            String world = main.getConfigManager().getFile(ConfigType.WARPS).getConfig().getString("warps." + name + ".world");

            World worldd = Bukkit.getWorld(world);

            loc = new Location(worldd, x, y, z, yaw, pitch);

        } catch(NullPointerException | IllegalArgumentException e) {
            String msg = MessageUtils.complete(Messages.WARPS_INVALID_NAME, player).replace("%name%", name);
            player.sendMessage(msg);
            return;
        }

        WarpModule warps = (WarpModule) main.getModuleManager().getModule(ModuleType.WARPS);
        warps.teleportPlayer(player, loc, true);
        // The sound plays at the player's location as read after teleportPlayer returns.
        XSound.matchXSound("ENTITY_PLAYER_LEVELUP").get().playSound(player.getLocation(), 1, 1);
    }

    @Override
    public final void execute(CommandSender sender, List<String> result, String[] args) {
        if(args.length == 2) {
            // Direct children only, so each suggestion is a warp name and not one of its fields.
            result.addAll(main.warps.getConfigurationSection("warps").getKeys(false));
        }
    }
}
