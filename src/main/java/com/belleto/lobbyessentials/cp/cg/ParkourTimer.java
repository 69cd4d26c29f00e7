/*
 * Tracks per-player parkour timing in static maps keyed by Player. start records the current time.
 * add, called while the timer runs, stores the elapsed whole minutes in limit. stop formats the
 * elapsed time into times and drops the start entry, so both add and stop need a prior start.
 * remove clears the formatted time and the minute count.
 */
package com.belleto.lobbyessentials.cp.cg;

import com.belleto.lobbyessentials.Main;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;

import org.bukkit.entity.Player;

public class ParkourTimer {
    public  static Boolean problem=false;
    /**
     * Minutes as two-digit text, parsed back with Integer.parseInt by ParkourLimitChecker.
     */
    public static HashMap<Player, String> limit = new HashMap<Player, String>();
    private static final HashMap<Player, Long> millis = new HashMap<Player, Long>();
    private static final HashMap<Player, String> times = new HashMap<Player, String>();

    public ParkourTimer(Main main)
    {

    }

    public static void start(final Player player) {

        long start = System.currentTimeMillis();
        millis.put(player, start);

    }

    public static void stop(final Player player) {

        long stop = System.currentTimeMillis();
        // Unboxing a missing entry throws NullPointerException, so stop must follow start for that
        // player.
        long start = millis.get(player);
        // Elapsed milliseconds are formatted as a UTC date, so 83456 ms shows as "01:23:456" in
        // any time zone; the minutes wrap each hour.
        DateFormat formatter = new SimpleDateFormat("mm:ss:SSS");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = formatter.format(stop - start);
        millis.remove(player);
        times.put(player, time);

    }

    public static void add(final Player player) {

        long stop = System.currentTimeMillis();
        long start = millis.get(player);
        // Stores only the whole elapsed minutes as text, e.g. 125000 ms gives "02".
        String time2 = String.format("%02d", (stop - start) / 60000);
        limit.remove(player);
        limit.put(player, time2);

    }




    public static void remove(final Player player) {
        times.remove(player);
        limit.remove(player);
    }

    public static String getTime(final Player player) {
        return times.get(player);
    }
    /**
     * True only between start and stop, since stop removes the millis entry.
     */
    public static boolean hasPlayerTimer(Player p) {
        if(millis.containsKey(p) ) {
            return true;
        }
        else{
            return false;
        }

    }





}
