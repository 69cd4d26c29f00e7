// Stand-in for org.bukkit.entity.Entity (Bukkit API 1.16.4): anything that stands in a world.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
    EntityType getType();
    Location getLocation();
    World getWorld();
    boolean teleport(Location location);
    UUID getUniqueId();
    String getCustomName();
    void setCustomName(String name);
    void setCustomNameVisible(boolean flag);
    void remove();
    boolean isDead();
    void setVelocity(Vector velocity);
    float getFallDistance();
    void setFallDistance(float distance);
}
