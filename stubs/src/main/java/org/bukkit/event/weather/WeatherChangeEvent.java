// Stand-in for org.bukkit.event.weather.WeatherChangeEvent (Bukkit API 1.16.4): a world's storm starts or stops.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class WeatherChangeEvent extends WeatherEvent implements Cancellable {
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final boolean to;

    public WeatherChangeEvent(World world, boolean to) { super(world); this.to = to; }

    public boolean toWeatherState() { return to; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
