// Stand-in for org.bukkit.World (Bukkit API 1.16.4): a world of blocks and entities.
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    Location getSpawnLocation();
    long getTime();
    void setTime(long time);
    boolean hasStorm();
    void setStorm(boolean storm);
    List<Entity> getEntities();
    List<Player> getPlayers();
    Chunk[] getLoadedChunks();
    Entity spawnEntity(Location location, EntityType type);
    <T extends Entity> T spawn(Location location, Class<T> clazz);
    void playSound(Location location, Sound sound, float volume, float pitch);
}
