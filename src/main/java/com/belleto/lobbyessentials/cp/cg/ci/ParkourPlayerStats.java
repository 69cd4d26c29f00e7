/*
 * Holds one player's parkour stats keyed by ParkourStat and saves each change through the database
 * manager as soon as it is set. The map holds Object values, so callers cast what getStat returns.
 * The two-string constructor fills TIME and BEST_TIME without saving them.
 */
package com.belleto.lobbyessentials.cp.cg.ci;

import com.belleto.lobbyessentials.Main;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class ParkourPlayerStats {
    private UUID uuid;
    private HashMap<ParkourStat, Object> stats;
    public ParkourPlayerStats(UUID uuid, String time, String best_time){
        this.uuid = uuid;
        stats = new HashMap<>();
        // A null time is stored as the string "null".
        stats.put(ParkourStat.TIME, String.valueOf(time));
        stats.put(ParkourStat.BEST_TIME, String.valueOf(best_time));
    }
    /**
     * The map starts empty, so getStat returns null until a value is set.
     */
    public ParkourPlayerStats(UUID uuid){
        this.uuid = uuid;
        stats = new HashMap<>();
    }
    public void setStat(ParkourStat stat, Object value){
        stats.put(stat, value);
        // The value is put before saving so the save sees it; every call writes at once.
        Main.instance.getDatabaseManager().saveParkourStats(stat, this);
    }
    public Object getStat(ParkourStat stat){
        return stats.get(stat);
    }
    /**
     * Bukkit returns an OfflinePlayer even for a UUID that never joined; its name may then be
     * null, and toString prints it as "null".
     */
    public OfflinePlayer getOfflinePlayer(){
        return Bukkit.getOfflinePlayer(uuid);
    }
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "parkour_times{" +
                "uuid=" + uuid +
                ", player_name=" + getOfflinePlayer().getName() +
                '}';
    }
}
