// Stand-in for org.bukkit.block.Block (Bukkit API 1.16.4): one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();
    void setType(Material type);
    World getWorld();
    Location getLocation();
    Block getRelative(int modX, int modY, int modZ);
    Block getRelative(BlockFace face);
}
