/*
 * Shows one parkour arena's best times as a floating hologram. The constructor creates the
 * hologram with a title line when HolographicDisplays is in use. refreshLeaderboard later
 * schedules a main-thread task that reads the arena's entries under parkour.times in the
 * leaderboards config, keeps only players who are online, sorts them by LeaderboardRecord's
 * numeric time and rewrites every line. delete removes the hologram and the arena's stored
 * leaderboard position from the parkours config. All three share the hologram field, which stays
 * null without HolographicDisplays.
 */
package com.belleto.lobbyessentials.cp.cg.ch;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Hologram leaderboard for one parkourArena, listing stored times of players who are online at
 * refresh, fastest first.
 */
public class ParkourLeaderboard {
    private Main plugin;
    private Hologram hologram;
    private ParkourArena parkourArena;
    /**
     * Most place lines a refresh writes under the title; getAmountToDisplay returns this value.
     */
    private int maxSlots;
    public ParkourLeaderboard(Main plugin, ParkourArena parkourArena, Location loc, int maxSlots){
        this.plugin = plugin;
        this.parkourArena = parkourArena;
        this.maxSlots = maxSlots;
        // The hologram is only created when HolographicDisplays is in use; otherwise it stays
        // null, which refreshLeaderboard and delete both check for.
        if(plugin.getUsingHolographicDisplays()){
            this.hologram = HologramsAPI.createHologram(plugin, loc);
            hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_LEADERBOARD_TITLE.toString()));
        }

    }
    /**
     * Returns without scheduling anything when the hologram was never made or has been deleted, so
     * a call after delete changes nothing.
     */
    public void refreshLeaderboard() throws NullPointerException{
        if(!plugin.getUsingHolographicDisplays() || hologram == null || hologram.isDeleted())
            return;
        // The rebuild runs as a task on the next server tick, so this method returns before the
        // lines change.
        new BukkitRunnable(){
            // The config is read again on every run, so times saved since the last refresh show up
            // without building a new board.
            public void run() {
                if(Main.instance.leaderboards.getConfigurationSection("parkour.times." + parkourArena.getName()) != null) {
                    // Records are gathered and sorted in full before the hologram is touched, so
                    // if a key is not a UUID or a time cannot be parsed, the task throws while the
                    // old lines are still showing.
                    List<LeaderboardRecord> records = new ArrayList<>();
                    for (String playerUUID : Main.instance.leaderboards.getConfigurationSection("parkour.times." + parkourArena.getName()).getKeys(false)) {
                        // The stored value stays text and appears as is in %time%; only the sort
                        // parses it.
                        String time = Main.instance.leaderboards.getString("parkour.times." + parkourArena.getName() + "." + playerUUID);
                        // A key that is not a valid UUID makes UUID.fromString throw. Offline
                        // players get null here and are left off the board.
                        Player player = Bukkit.getPlayer(UUID.fromString(playerUUID));
                        if (player != null) {
                            // Collections.sort is stable, so records with equal numeric times keep
                            // the order of the config keys.
                            LeaderboardRecord leaderboardRecord = new LeaderboardRecord(playerUUID, player.getName(), time);
                            records.add(leaderboardRecord);
                        }
                    }
                    // Ascending by numeric time, so the smallest time gets place 1.
                    Collections.sort(records);

                    // clearLines also drops the title, so it is added back first.
                    hologram.clearLines();
                    hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_LEADERBOARD_TITLE.toString()));
                    // Incremented before use, so places start at 1; at most maxSlots are shown.
                    int i = 0;
                    for (LeaderboardRecord record : records) {
                        // Example with maxSlots 10 and 12 records: places 1 to 10 are written,
                        // then the check sees i == 10 and stops. With maxSlots 0 only the title is
                        // shown.
                        if (i == maxSlots)
                            break;
                        i = i + 1;
                        // The placeholders are filled after colouring, so the name, time and place
                        // values are not colour-translated.
                        hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_LEADERBOARD_SUB_TITLE.toString())
                                .replace("%player%", record.name)
                                .replace("%time%", record.time)
                                .replace("%place%", String.valueOf(i)));
                    }
                }else{
                    // With no stored times for this arena name, the board shows the title and the
                    // "not available" line.
                    hologram.clearLines();
                    hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_LEADERBOARD_TITLE.toString()));
                    hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_LEADERBOARD_SUB_TITLE_NA.toString()));
                }
            }
        }.runTask(Main.instance);
    }

    /**
     * Builds and returns a new LinkedHashMap; the map passed in is not changed.
     */
    public Map<String, List<String>> sortByValue(Map<String, List<String>> leaderboard)
    {

        // No ordering is applied; at most the first five entries are kept, in the map's own
        // iteration order.
        List<Map.Entry<String, List<String>>> list = new LinkedList<>( leaderboard.entrySet());

        Map<String, List<String>> result = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : list) {
            // The size check runs before put, so sizes 0 to 4 still admit an entry and the fifth
            // fills the map. Later entries are still iterated but skipped.
            if(result.size() > 4)
                continue;
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
    /**
     * Sort key for one online player's stored time; name and time go into that player's place
     * line.
     */
    private static class LeaderboardRecord implements Comparable<LeaderboardRecord>{
        private String UUID;
        private final String name;
        private final String time;

        public LeaderboardRecord(String UUID, String name, String time){
            this.UUID = UUID;
            this.name = name;
            this.time = time;
        }
        // Numeric form of the time before the comma, with the colons removed
        public Integer getNumericValue(){
            // Example: "01:23,45" gives "01:23", then 123. Text other than digits and colons
            // throws NumberFormatException.
            String[] pair = this.time.split(",");
            return Integer.parseInt(pair[0].replace(":", ""));
        }
        /**
         * Compares the parsed integers, so "00:59,10" (59) sorts ahead of "01:23,45" (123). The
         * part after the comma is not compared, so two times that differ only there tie.
         */
        @Override
        public int compareTo(LeaderboardRecord o) {
            return getNumericValue().compareTo(o.getNumericValue());
        }

    }
    /**
     * After delete the hologram reports isDeleted, so later refreshLeaderboard calls return at
     * once.
     */
    public void delete(){
        if(hologram != null)
            hologram.delete();
        // Clears the stored position for this arena even when no hologram was created.
        Main.instance.parkours.set(parkourArena.getName() + ".holograms.leaderboard", null);
    }

    public Hologram getHologram() {
        return hologram;
    }

    public int getAmountToDisplay() {
        return maxSlots;
    }

    public ParkourArena getParkourArena() {
        return parkourArena;
    }
}
