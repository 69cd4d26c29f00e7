package com.belleto.lobbyessentials.bn.bm;

import org.bukkit.Location;

/**
 * One checkpoint of an arena.
 */
public class dr {

    private final Location location;

    public dr(Location location) {
        this.location = location;
    }

    public Location p1() {
        return location;
    }
}
