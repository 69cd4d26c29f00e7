// Stand-in for org.bukkit.OfflinePlayer (Bukkit API 1.16.4): a player known by name/UUID.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();
    UUID getUniqueId();
    boolean isOnline();
    Player getPlayer();
    boolean isOp();
}
