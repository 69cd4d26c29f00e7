/*
 * Runs a repeating sync task that removes players from their arena once they reach the configured
 * parkour time limit. On each run it refreshes every arena player's elapsed minutes through
 * ParkourTimer.add and compares them with settings.parkour.max_time. Players at or over it lose
 * their arena progress and timer state, are marked out of parkour, and get the stop message.
 */
package com.belleto.lobbyessentials.cp.cg;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ParkourLimitChecker {

    public Main main;
    /**
     * Holds the scheduler task id, not a time. It stays 0 until updatelimit runs.
     */
    public static int limit=0;

    public ParkourLimitChecker(Main main) {
        this.main = main;
    }

    public static void updatelimit()
    {


        // Delay 0 and period 20 ticks, about once a second at the normal 20 ticks per second.
        limit =  Bukkit.getScheduler().scheduleSyncRepeatingTask( Main.instance, () -> {

            for (ParkourArena arena : Main.parkourArenasArray) {
                for (int x=0; x<arena.getPlayers().size(); x++)
                {
                    Player player = arena.getPlayers().get(x);
                    // add unboxes the player's start time, so every arena player must have a
                    // running timer, or this throws.
                    ParkourTimer.add(player.getPlayer());
                    if (ParkourTimer.limit.containsKey(player.getPlayer()))
                    {
                        int time = Integer.parseInt( ParkourTimer.limit.get(player.getPlayer()));
                        // Compares whole minutes. With max_time 5, a player at 4:59 stays and one
                        // at 5:00 is removed.
                        if (time >= Main.instance.config.getInt("settings.parkour.max_time"))
                        {
                            arena.getPlayers().remove(player);
                            // The next player moved into this index.
                            x--;
                            arena.getLast().remove(player);
                            arena.getLastNumber().remove(player);
                            ParkourTimer.stop(player.getPlayer());
                            ParkourTimer.remove(player.getPlayer());
                            PlayerManager.getOrCreateCustomPlayer(player).setInParkour(false);

                            player.getPlayer().sendMessage(Messages.PARKOUR_ARENA_STOP.toString().replace("%time%",String.valueOf(Main.instance.config.getInt("settings.parkour.max_time"))));


                        }
                    }
                }
            }
        }, 0L, 20L);
    }
}
