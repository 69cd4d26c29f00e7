/*
 * Limits how often a player can repeat an action under each LobbyFlag. tryCooldown returns true
 * and starts a new cooldown when none is pending, and returns false while the previous one's task
 * is still queued.
 */
package com.belleto.lobbyessentials.ap;

import com.belleto.lobbyessentials.Main;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;

/**
 * Cooldowns per player and LobbyFlag. A cooldown is an empty task scheduled for its length in
 * ticks: it runs while that task is still queued.
 */
public class CooldownManager {

    /**
     * Scheduler task ids, one per player and flag.
     */
    private final Map<UUID, Map<LobbyFlag, Integer>> cooldowns = new HashMap<>();

    public boolean tryCooldown(UUID uuid, LobbyFlag flag, int seconds) {
        // Each player gets an EnumMap on first use, and an entry is overwritten whenever a new
        // cooldown starts for that flag.
        Map<LobbyFlag, Integer> tasks = cooldowns.computeIfAbsent(uuid, k -> new EnumMap<>(LobbyFlag.class));
        Integer task = tasks.get(flag);
        // Once the empty task has run it is no longer queued, so its stored id stops blocking.
        if (task != null && Bukkit.getScheduler().isQueued(task)) {
            return false;
        }
        // Seconds become ticks at 20 per second, so 3 seconds is a 60-tick delay.
        tasks.put(flag, Bukkit.getScheduler().runTaskLater(Main.instance, () -> {}, seconds * 20L).getTaskId());
        return true;
    }
}
