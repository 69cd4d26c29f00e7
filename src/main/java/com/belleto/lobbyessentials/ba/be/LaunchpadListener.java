/*
 * Launches players who step onto a two-block launchpad: a configured top block at their feet with
 * a configured bottom block under it. onEnable reads the power, vertical power, sound and block
 * types from the settings file once and caps both powers at 4. onPlayerMove then uses those cached
 * values on each move event, outside disabled worlds and subject to a per-player cooldown.
 */
package com.belleto.lobbyessentials.ba.be;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.ap.LobbyFlag;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

public class LaunchpadListener extends Module {
    private double launch;
    private double launchY;
    private boolean soundEnabled;
    private String soundType;
    private Material topBlock;
    private Material bottomBlock;

    public LaunchpadListener(final Main main) {
        super(main, ModuleType.LAUNCHPAD);
    }

    @Override
    public void onEnable() {
        FileConfiguration config = getConfig(ConfigType.SETTINGS);
        this.launch = config.getDouble("settings.launchpad.power", 1.3);
        this.launchY = config.getDouble("settings.launchpad.power_y", 1.2);
        this.soundEnabled = config.getBoolean("settings.launchpad.sound.enabled");
        this.soundType = config.getString("settings.launchpad.sound.type");
        // matchXMaterial returns an Optional, so an unknown block name makes get() throw and stops
        // onEnable before the caps are applied.
        this.topBlock = XMaterial.matchXMaterial(config.getString("settings.launchpad.blocks.top")).get().parseMaterial();
        this.bottomBlock = XMaterial.matchXMaterial(config.getString("settings.launchpad.blocks.bottom")).get().parseMaterial();

        // Cap the launch power at 4.
        if (launch > 4) {
            launch = 4;
        }
        // The vertical power gets the same cap: a configured 5.0 becomes 4.0, while 3.5 stays as
        // it is.
        if (launchY > 4) {
            launchY = 4;
        }
    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        Location location = player.getLocation();

        if (inDisabledWorld(location)) {
            return;
        }

        // getBlock is the block the player stands in; subtract then moves this same Location one
        // block down, so the second check reads the block underneath.
        if (location.getBlock().getType() == topBlock && location.subtract(0, 1, 0).getBlock().getType() == bottomBlock) {
            // The launch happens only when tryCooldown for LAUNCHPAD with argument 1 returns true.
            if (tryCooldown(player.getUniqueId(), LobbyFlag.LAUNCHPAD, 1)) {
                // The look direction is scaled by launch and then its Y is replaced by launchY:
                // looking straight along x with launch 1.3 and launchY 1.2 gives (1.3, 1.2, 0).
                // Looking up or down shortens the horizontal part but never changes the vertical
                // one.
                player.setVelocity(location.getDirection().multiply(this.launch).setY(this.launchY));
                if (this.soundEnabled) {
                    // The sound uses a fresh player location, since location was shifted down a
                    // block above.
                    XSound.matchXSound(this.soundType).get().playSound(player.getLocation(), 1, 1);
                }
            }
        }
    }
}
