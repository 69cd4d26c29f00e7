/*
 * Runs periodically and decides, for each online player, whether their scoreboard is hidden, based
 * on their world. Players in a listed world are added once to disabled_players. Players anywhere
 * else are removed from that set and queued once in re_enable_players, which BoardHolder.update
 * empties after restoring the board.
 */
package com.belleto.lobbyessentials.bu;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Sorts online players into Main.disabled_players or Main.re_enable_players by world; BoardHolder.update
 * acts on these sets.
 */
public class BoardWorldsTask extends BukkitRunnable
{
    private ArrayList<String> disabled_worlds;

    public BoardWorldsTask() {
        this.disabled_worlds = new ArrayList<String>();
        for (String world : Main.instance.getConfigManager().getFile(ConfigType.SCOREBOARD).getConfig().getStringList("settings.disabled-worlds")) {
            // Stored lowercased and trimmed, so matching world names ignores case and surrounding
            // spaces; the list is read once, at construction.
            this.disabled_worlds.add(world.toLowerCase().trim());
        }
    }

    public void run() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (this.disabled_worlds.contains(p.getWorld().getName().toLowerCase().trim())) {
                if (!Main.disabled_players.contains(p)) {
                    Main.disabled_players.add(p);
                }
            }
            else {
                // Every player outside a disabled world is queued here on each run unless already
                // queued, so the sidebar is set again after each BoardHolder update takes the
                // entry.
                Main.disabled_players.remove(p);
                if (Main.re_enable_players.contains(p)) {
                    continue;
                }
                Main.re_enable_players.add(p);
            }
        }
    }
}
