// Stand-in for org.bukkit.entity.Tameable (Bukkit API 1.16.4): an animal a player can tame.
package org.bukkit.entity;

public interface Tameable extends Animals {
    boolean isTamed();
}
