/*
 * Keys that ConfigManager uses to register and look up its files; a constant with no registered
 * file makes getFile return null.
 */
package com.belleto.lobbyessentials.ao;

public enum ConfigType {

    SETTINGS,
    MESSAGES,
    PARKOURS,
    GADGETS_MENU,
    PARTICLES_MENU,

    PARTICLES_SETTINGS_MENU,
    COSMETICS_MENU,
    PARKOUR_SETUP,
    LEADERBOARDS,
    COMMANDS,
    LOCATIONS,
    WARPS,
    WARPS_MENU,
    ITEMS,
    CHAT,
    ANNOUNCER,
    PLAYER_SETTINGS,
    SCOREBOARD,
    MYSQL,
    TABLIST

}
