// Stand-in for org.bukkit.Chunk (Bukkit API 1.16.4): a 16x16 column of a world.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {
    World getWorld();
    Entity[] getEntities();
}
