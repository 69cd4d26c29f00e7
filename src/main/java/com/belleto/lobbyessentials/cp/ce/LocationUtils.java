/*
 * Converts between Bukkit locations and the text form "world,x,y,z,yaw,pitch", and reads that text
 * from the plugin's locations configuration by path. formatLocation writes the six fields with two
 * decimals, and parseLocation reads them back. getLocationFromString looks up the stored string
 * and passes it to parseLocation.
 */
package com.belleto.lobbyessentials.cp.ce;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.cp.bx.LocationException;

import java.util.Locale;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class LocationUtils {

    /**
     * Splits on commas and needs exactly six parts. A wrong count or an unknown world prints a
     * stack trace and returns null, but a non-numeric field lets NumberFormatException reach the
     * caller. Example: "world,1.5,64,2,90,0" gives x 1.5, y 64, z 2, yaw 90, pitch 0.
     */
    public static Location parseLocation(String string) {
        String[] parts = string.split(",");

        Location l;

        if (parts.length != 6) {
            try {
                throw new LocationException("The location couldn't be parsed!");
            } catch (LocationException e) {
                e.printStackTrace();
            }
        } else {
            World w = Bukkit.getWorld(parts[0]);

            if (w == null) {
                try {
                    throw new LocationException("The world \"" + parts[0] + "\" doesn't exist!");
                } catch (LocationException e) {
                    e.printStackTrace();
                }
            } else {
                double x = Double.parseDouble(parts[1]);
                double y = Double.parseDouble(parts[2]);
                double z = Double.parseDouble(parts[3]);
                float yaw = Float.parseFloat(parts[4]);
                float pitch = Float.parseFloat(parts[5]);

                l = new Location(w, x, y, z, yaw, pitch);
                return l;
            }
        }
        return null;
    }

    public static String formatLocation(Location location) {
        // requireNonNull throws if the location has no world, so callers must pass a location that
        // has one.
        String w = Objects.requireNonNull(location.getWorld()).getName();
        // Locale.ROOT keeps "." as the decimal mark; a locale comma would split into extra parts
        // and fail the six-part check on parse.
        String x = String.format(Locale.ROOT, "%.2f", location.getX());
        String y = String.format(Locale.ROOT, "%.2f", location.getY());
        String z = String.format(Locale.ROOT, "%.2f", location.getZ());
        String yaw = String.format(Locale.ROOT, "%.2f", location.getYaw());
        String pitch = String.format(Locale.ROOT, "%.2f", location.getPitch());

        return w + ',' + x + ',' + y + ',' + z + ',' + yaw + ',' + pitch;
    }

    /**
     * Returns null when the path is absent, because requireNonNull throws, or on any parse
     * exception, after printing the path and message to the console.
     */
    public final Location getLocationFromString(String path) {
        try {
            return LocationUtils.parseLocation(Objects.requireNonNull(Main.instance.locations.getString(path)));
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage("Error while trying to parse location " + path + e.getMessage());
        }
        return null;
    }
}
