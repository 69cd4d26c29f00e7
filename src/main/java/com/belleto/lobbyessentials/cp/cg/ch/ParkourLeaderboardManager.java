/*
 * Creates and refreshes the leaderboard holograms of all parkour arenas. loadAllLeaderboards
 * builds one ParkourLeaderboard per arena from positions stored in the parkours config, and
 * createLeaderboard builds one at a given location. Both hand the board to its arena through
 * setLeaderboardHologram. refreshLeaderboards then calls refreshLeaderboard on whatever board each
 * arena holds.
 */
package com.belleto.lobbyessentials.cp.cg.ch;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ParkourLeaderboardManager {
    private Main plugin;
    private BukkitTask refreshTask;
    public ParkourLeaderboardManager(Main plugin){
        this.plugin = plugin;

    }

    /**
     * Builds a board for every entry in Main.parkourArenasArray from its stored world and
     * coordinates. Missing numbers read as 0.
     */
    public void loadAllLeaderboards(){
        // Yaw and pitch are read as doubles and cast to float because Location stores them that
        // way.
        for(ParkourArena parkour : Main.parkourArenasArray){
            Location location = new Location(Bukkit.getWorld(Main.instance.parkours.getString(parkour.getName() + ".holograms.leaderboard.world")),
                    Main.instance.parkours.getDouble(parkour.getName() + ".holograms.leaderboard.x"),
                    Main.instance.parkours.getDouble(parkour.getName() + ".holograms.leaderboard.y"),
                    Main.instance.parkours.getDouble(parkour.getName() + ".holograms.leaderboard.z"),
                    (float) Main.instance.parkours.getDouble(parkour.getName() + ".holograms.leaderboard.yaw"),
                    (float) Main.instance.parkours.getDouble(parkour.getName() + ".holograms.leaderboard.pitch"));
            // Centres on the block and raises the board two blocks, e.g. (10, 64, -3) becomes
            // (10.5, 66, -2.5).
            location.setX(location.getX() + 0.5);
            location.setZ(location.getZ() + 0.5);
            location.setY(location.getY() + 2);
            // Each board shows at most ten places, the same number createLeaderboard uses.
            ParkourLeaderboard leaderboard = new ParkourLeaderboard(plugin, parkour, location, 10);
            parkour.setLeaderboardHologram(leaderboard);
        }
    }
    /**
     * Each board schedules its own rebuild task, so the lines change on a later tick, not before
     * this method returns.
     */
    public void refreshLeaderboards(){
        for(ParkourArena parkour : Main.parkourArenasArray){
            parkour.getLeaderboardHologram().refreshLeaderboard();
        }
    }

    /**
     * The new board replaces the arena's reference; a board the arena held before is not deleted
     * here.
     */
    public void createLeaderboard(Player creator, Location loc, ParkourArena parkour){
        // Cloned so the caller's location is not shifted. The offsets match loadAllLeaderboards.
        Location leaderboardLocCopy = loc.clone();
        leaderboardLocCopy.setX(leaderboardLocCopy.getX() + 0.5);
        leaderboardLocCopy.setZ(leaderboardLocCopy.getZ() + 0.5);
        leaderboardLocCopy.setY(leaderboardLocCopy.getY() + 2);
        ParkourLeaderboard leaderboard = new ParkourLeaderboard(plugin, parkour, leaderboardLocCopy, 10);
        parkour.setLeaderboardHologram(leaderboard);

    }
}
