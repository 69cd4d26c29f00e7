/*
 * Wraps the location of one arena checkpoint; p1 returns the location given at construction.
 */
package com.belleto.lobbyessentials.bn.bm;

import org.bukkit.Location;

/**
 * One checkpoint of an arena.
 */
public class Checkpoint {

    private final Location location;

    public Checkpoint(Location location) {
        this.location = location;
    }

    public Location p1() {
        return location;
    }
}
