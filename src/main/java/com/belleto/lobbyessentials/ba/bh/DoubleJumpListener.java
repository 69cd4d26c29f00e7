/*
 * Grants flight whenever an eligible player stands above a solid block, so the next jump press
 * fires a flight toggle. That toggle is cancelled and flight is taken away. Unless the cooldown is
 * running, the player is then launched. Power, vertical power and cooldown are read once per
 * enable.
 */
package com.belleto.lobbyessentials.ba.bh;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.ap.LobbyFlag;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

/**
 * Double jump: a player with du.SETTINGS_DOUBLE_JUMP may fly-toggle once in the air, which
 * launches them instead. The flight permit comes back when they stand on a block again.
 */
public class DoubleJumpListener extends Module {
    private double power;
    private double powerY;
    private int cooldown;

    public DoubleJumpListener(Main plugin) {
        super(plugin, ModuleType.DOUBLE_JUMP);
    }

    @Override
    public void onEnable() {
        this.power = getConfig(ConfigType.SETTINGS).getDouble("settings.double_jump.power");
        this.powerY = getConfig(ConfigType.SETTINGS).getDouble("settings.double_jump.power_y");
        this.cooldown = getConfig(ConfigType.SETTINGS).getInt("settings.double_jump.cooldown");
    }

    @Override
    public void onDisable() {

    }

    /**
     * Creative and spectator players fly anyway, and players with the fly setting on keep their
     * flight.
     */
    private boolean canDoubleJump(Player player) {
        return player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR
                && !inDisabledWorld(player.getLocation()) && player.hasPermission(du.SETTINGS_DOUBLE_JUMP.getPermission())
                && !PlayerManager.getOrCreateCustomPlayer(player).getFly();
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Checks the block one below the player's position; while that block is air, flight is not
        // granted again.
        if (!player.getAllowFlight() && canDoubleJump(player) && !player.getLocation().subtract(0, 1, 0).getBlock().getType().isAir()) {
            player.setAllowFlight(true);
        }
    }

    @EventHandler
    public void onPlayerToggleFlight(PlayerToggleFlightEvent event) {
        Player player = event.getPlayer();
        if (!canDoubleJump(player)) {
            return;
        }
        event.setCancelled(true);
        // Flight is removed even when the cooldown blocks the launch, so another try needs a
        // landing first.
        player.setAllowFlight(false);
        player.setFlying(false);
        if (player.hasPermission(du.DOUBLE_JUMP_BYPASS.getPermission()) || tryCooldown(player.getUniqueId(), LobbyFlag.DOUBLE_JUMP, cooldown)) {
            // The look direction is scaled and its vertical part replaced. Facing (0, -0.5, 0.87)
            // with power 1.5 and power_y 1.0 gives (0, 1.0, 1.3), so looking down does not lower
            // the jump.
            player.setVelocity(player.getLocation().getDirection().multiply(this.power).setY(this.powerY));
        } else {
            // The message shows the full configured cooldown, not the time left.
            player.sendMessage(MessageUtils.complete(Messages.DOUBLE_JUMP_COOLDOWN, player).replace("%time%", String.valueOf(cooldown)));
        }
    }
}
