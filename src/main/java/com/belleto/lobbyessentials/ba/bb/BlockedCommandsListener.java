/*
 * Cancels any command whose first word appears in the blocked list of the settings file and sends
 * the player the blocked-command message. Players in disabled worlds, or with the bypass
 * permission, pass through unchanged.
 */
package com.belleto.lobbyessentials.ba.bb;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class BlockedCommandsListener extends Module {
    private List<String> blockedCommands;
    public BlockedCommandsListener(Main plugin) {
        super(plugin, ModuleType.COMMAND_BLOCK);
    }

    @Override
    public void onEnable() {
        // Re-read on every enable; a missing key gives an empty list, which blocks nothing.
        blockedCommands = getConfig(ConfigType.SETTINGS).getStringList("settings.blocked_commands");
    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        if((inDisabledWorld(player.getLocation())) || (player.hasPermission(du.BLOCKED_COMMANDS_BYPASS.getPermission()))) {
            return;
        }

        // Check if command is blocked: its first word, in any case, against the listed commands
        String command = event.getMessage().split(" ")[0];
        if(blockedCommands.stream().anyMatch(command::equalsIgnoreCase)) {
            event.setCancelled(true);
            String message = MessageUtils.complete(Messages.BLOCKED_COMMAND, player);
            player.sendMessage(message);
        }
    }
}
