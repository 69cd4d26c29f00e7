/*
 * Lists the parkour stats that ParkourPlayerStats keeps, each with the key used when it is saved.
 */
package com.belleto.lobbyessentials.cp.cg.ci;

/**
 * A parkour stat, named by its parkour_times column.
 */
public enum ParkourStat {
    TIME("time"),
    BEST_TIME("best_time");

    private final String sqlKey;

    ParkourStat(String sqlKey) {
        this.sqlKey = sqlKey;
    }

    public String getSQLKey() {
        return sqlKey;
    }
}
