// Stand-in for org.bukkit.event.weather.WeatherEvent (Bukkit API 1.16.4): an event about a world's weather.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public abstract class WeatherEvent extends Event {
    protected World world;

    public WeatherEvent(World where) { world = where; }

    public final World getWorld() { return world; }
}
