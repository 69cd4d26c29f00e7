/*
 * Each handler first checks its WorldSettings toggle, then either cancels outright or goes through
 * deny. Player actions go through deny, which skips disabled worlds and bypass holders and
 * rate-limits the message. World events such as burning, fire spread, leaf decay, weather and mob
 * spawns are cancelled silently outside disabled worlds. Void damage becomes a teleport, and death
 * messages and drops are removed when configured.
 */
package com.belleto.lobbyessentials.ba.bl;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.WorldSettings;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.ap.LobbyFlag;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.ce.LocationUtils;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Enforces the world toggles of ao.WorldSettings (config settings.world.*). A denied player action
 * is skipped for holders of its du.EVENT_* bypass node, and its Messages.EVENT_* message is sent at most
 * once per settings.world.message_cooldown seconds and LobbyFlag.
 */
public class WorldProtectListener extends Module {

    /**
     * Created anew on each enable; the handlers read its flags directly.
     */
    private WorldSettings settings;
    /**
     * Seconds between messages per player and flag: with 3, two block breaks a second apart are
     * both cancelled, but only one message is sent.
     */
    private int messageCooldown;

    public WorldProtectListener(Main plugin) {
        super(plugin, ModuleType.WORLD_PROTECT);
    }

    @Override
    public void onEnable() {
        settings = new WorldSettings();
        messageCooldown = getConfig(ConfigType.SETTINGS).getInt("settings.world.message_cooldown");
    }

    @Override
    public void onDisable() {

    }

    /**
     * Cancels the player's action unless the player may bypass it (no node: no bypass); the
     * message goes out only when no cooldown of the flag runs.
     */
    private void deny(Cancellable event, Player player, du bypass, LobbyFlag flag, Messages message) {
        // In disabled worlds the event is left alone entirely, neither cancelled nor answered.
        if (inDisabledWorld(player.getLocation()) || (bypass != null && player.hasPermission(bypass.getPermission()))) {
            return;
        }
        // The event is cancelled whether or not the message goes out.
        event.setCancelled(true);
        if (tryCooldown(player.getUniqueId(), flag, messageCooldown)) {
            player.sendMessage(MessageUtils.complete(message, player));
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (settings.blockbreakDisabled) {
            deny(event, event.getPlayer(), du.EVENT_BLOCK_BREAK, LobbyFlag.BLOCK_BREAK, Messages.EVENT_BLOCK_BREAK);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (settings.blockplaceDisabled) {
            deny(event, event.getPlayer(), du.EVENT_BLOCK_PLACE, LobbyFlag.BLOCK_PLACE, Messages.EVENT_BLOCK_PLACE);
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Physical actions such as stepping on plates or farmland never go through deny, so no
        // bypass or message applies to them.
        if (event.getAction() == Action.PHYSICAL) {
            // Stepping on farmland tramples it.
            if (settings.farmProtectDisabled && event.getClickedBlock() != null && event.getClickedBlock().getType() == Material.FARMLAND
                    && !inDisabledWorld(event.getClickedBlock().getLocation())) {
                event.setCancelled(true);
            }
        } else if (settings.blockInteractDisabled && event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            deny(event, event.getPlayer(), du.EVENT_BLOCK_INTERACT, LobbyFlag.BLOCK_INTERACT, Messages.EVENT_BLOCK_INTERACT);
        }
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event) {
        if (settings.itemDropDisabled) {
            deny(event, event.getPlayer(), du.EVENT_ITEM_DROP, LobbyFlag.ITEM_DROP, Messages.EVENT_ITEM_DROP);
        }
    }

    @EventHandler
    public void onItemPickup(EntityPickupItemEvent event) {
        // Non-player entities picking up items are not affected.
        if (settings.itemPickupDisabled && event.getEntity() instanceof Player) {
            deny(event, (Player) event.getEntity(), du.EVENT_ITEM_PICKUP, LobbyFlag.ITEM_PICKUP, Messages.EVENT_ITEM_PICKUP);
        }
    }

    @EventHandler
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        // Only direct hits where both sides are players count; a projectile is itself the damager,
        // so shots pass. The null bypass means no one can skip this, and the attacker gets the
        // message.
        if (settings.pvpDisabled && event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
            deny(event, (Player) event.getDamager(), null, LobbyFlag.PLAYER_PVP, Messages.EVENT_PLAYER_PVP);
        }
    }

    @EventHandler
    public void onVoidDamage(EntityDamageEvent event) {
        // Only players are saved from the void; other entities take the damage.
        if (settings.voidDeathDisabled && event.getCause() == EntityDamageEvent.DamageCause.VOID && event.getEntity() instanceof Player
                && !inDisabledWorld(event.getEntity().getLocation())) {
            // Instead of dying the player goes to the lobby, or to the world spawn while no lobby
            // is set.
            event.setCancelled(true);
            // The lobby is stored as a string; a missing key, or a null from
            // LocationUtils.parseLocation, falls back to the world spawn.
            String lobby = Main.instance.locations.getString("lobby");
            Location location = lobby == null ? null : LocationUtils.parseLocation(lobby);
            // Resets fall distance so the fall so far does no damage when the player lands after
            // the teleport.
            event.getEntity().setFallDistance(0);
            event.getEntity().teleport(location != null ? location : event.getEntity().getWorld().getSpawnLocation());
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // Disabled worlds keep their normal death messages and drops.
        if (inDisabledWorld(event.getEntity().getLocation())) {
            return;
        }
        if (settings.deathMessageDisabled) {
            // A null death message means none is broadcast.
            event.setDeathMessage(null);
        }
        if (settings.clearDeathDrops) {
            // Clearing the list removes every item the player would drop.
            event.getDrops().clear();
        }
    }

    @EventHandler
    public void onBlockBurn(BlockBurnEvent event) {
        if (settings.blockBurnDisabled && !inDisabledWorld(event.getBlock().getLocation())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onFireSpread(BlockIgniteEvent event) {
        // Only spread is stopped; fire lit by other causes, such as flint and steel or lightning,
        // still starts.
        if (settings.firespreadDisabled && event.getCause() == BlockIgniteEvent.IgniteCause.SPREAD && !inDisabledWorld(event.getBlock().getLocation())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onLeavesDecay(LeavesDecayEvent event) {
        if (settings.leafDecayDisabled && !inDisabledWorld(event.getBlock().getLocation())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
        // Only the change to rain is stopped, so a storm already running can still clear.
        if (settings.weatherDisabled && event.toWeatherState() && !inDisabledWorld(event.getWorld().getSpawnLocation())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // Creatures that plugins spawn on purpose (reason CUSTOM) are let through.
        if (settings.mobSpawningDisabled && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM
                && !inDisabledWorld(event.getLocation())) {
            event.setCancelled(true);
        }
    }
}
