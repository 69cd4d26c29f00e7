/*
 * Sets the join and quit messages with the player's name. On join, if the world's name is in the
 * configured list, it re-applies the saved speed, jump, fly and vanish toggles. Vanish works both
 * ways: a vanished joiner is hidden from everyone online, and vanished players already online are
 * hidden from the joiner. On quit the player's settings are saved synchronously, then their entry
 * is removed from the player list.
 */
package com.belleto.lobbyessentials.ba.bh;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.ba.bd.playersettings.PlayerSettingsListener;
import com.belleto.lobbyessentials.bp.CustomPlayer;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Join and quit: the messages, and the player's saved settings toggles. They are applied on join
 * in the worlds of settings.player_settings.worlds (what Main.onDisable strips there), and saved
 * and dropped on quit.
 */
public class PlayerListener extends Module {

    public PlayerListener(Main plugin) {
        super(plugin, ModuleType.PLAYER_LISTENER);
    }

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Gets the stored entry, creating it if none exists, so the toggles below always have an
        // entry to read.
        CustomPlayer cPlayer = PlayerManager.getOrCreateCustomPlayer(player);
        event.setJoinMessage(MessageUtils.complete(Messages.JOIN_MESSAGE, player).replace("%player%", player.getName()));

        // The world list is read again on every join; outside these worlds nothing below is
        // applied.
        if (getConfig(ConfigType.SETTINGS).getStringList("settings.player_settings.worlds").contains(player.getWorld().getName())) {
            if (cPlayer.getSpeed()) {
                player.addPotionEffect(PlayerSettingsListener.SPEED);
            }
            if (cPlayer.getJump()) {
                player.addPotionEffect(PlayerSettingsListener.JUMP);
            }
            if (cPlayer.getFly()) {
                // This only permits flight; the player is not set flying.
                player.setAllowFlight(true);
            }
            if (cPlayer.getVanish()) {
                for (Player players : Bukkit.getOnlinePlayers()) {
                    players.hidePlayer(player);
                }
                player.addPotionEffect(PlayerSettingsListener.INVISIBILITY);
            }
            // Players who vanished before this join are hidden from the joining player too.
            for (Player players : Bukkit.getOnlinePlayers()) {
                // Skips the joiner and checks each other player's stored vanish toggle.
                if (!players.equals(player) && PlayerManager.getOrCreateCustomPlayer(players).getVanish()) {
                    player.hidePlayer(players);
                }
            }
        }
    }

    /** Runs after the other quit handlers, which may still read the player's data (a run left on quit). */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        event.setQuitMessage(MessageUtils.complete(Messages.QUIT_MESSAGE, player).replace("%player%", player.getName()));
        CustomPlayer cPlayer = PlayerManager.getOrCreateCustomPlayer(player);
        // The save is synchronous and comes before the removal below, so the settings are written
        // while the entry is still in the list.
        getPlugin().getPlayerManager().saveSettingsSync(cPlayer);
        getPlugin().getPlayerManager().getPlayerList().remove(player.getUniqueId());
    }
}
