/*
 * Lists each module kind and pairs it with a display name that ModuleManager prints in its console
 * messages.
 */
package com.belleto.lobbyessentials.av.ax;

public enum ModuleType {
    ANTI_WDL("AntiWorldDownloaded"), MOTD_LISTENER("ServerMOTD"),
    PARKOUR_LISTENER("Parkour"), PARKOUR_SETUP_LISTENER("ParkourSetup"), GADGETS_MENU("Gadgets"), PARTICLES_MENU("Particles"),
    PARTICLES_EDIITOR_MENU("ParticleEditor"), COSMETICS_MENU("Cosmetics"), HOTBAR_MANAGER("Hotbar"), PLAYER_SETTINGS("PlayerSettings"), WARPS("Warps"), CHAT_LOCK("ChatLock"),
    CUSTOM_COMMANDS("CustomCommands"), CHAT_LISTENER("Chat"), DOUBLE_JUMP("DoubleJump"), LAUNCHPAD("Launchpad"),
    SCOREBOARD("Scoreboard"), TABLIST("Tablist"), ANNOUNCEMENTS("Announcements"), WORLD_PROTECT("WorldProtection"), ANTI_SWEAR("AntiSwear"), COMMAND_BLOCK("CommandBlock"),
    LOBBY("Lobby"), VANISH("Vanish"), HOLOGRAMS("Holograms"), HOTBAR_ITEMS("Hotbar"), PLAYER_LISTENER("Player"), WORLD_LISTENER("World"), RUNNABLE("Runanbles"),
    WARPSGUILISTENRR("WarpsGUI");

    /**
     * These names are not unique, since HOTBAR_MANAGER and HOTBAR_ITEMS both give "Hotbar".
     * ModuleManager keys its map on the constant, not on this string.
     */
    private String name;

    private ModuleType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
