/*
 * Defines the fixed set of top-level commands, each holding a display name, a config name and a
 * short alias that bf uses as the command's display name, registered name and alias.
 */
package com.belleto.lobbyessentials.a;

public enum be {
MAIN("LobbyEssentials", "lobbyessentials", "le"),
LOBBY("Lobby", "lobby", "ly"),
PARKOUR("Parkour", "parkour", "pk"),
TIME("Time", "time", "t"),
GAMEMODE("Gamemode", "gamemode", "gm"),
WARPS("Warps", "warps", "wp"),
WEATHER("Weather", "weather", "we"),
FLY("Fly", "fly", "fy"),
SPEED("Speed", "speed", "sp"),
SKULL("Skull", "skull", "sk"),
REPAIR("Repair", "repair", "rp"),
CLEAR("Clear", "clear", "cr"),
SEND("Send", "send", "sd");

    private final String name;
    private final String[] strings;

    be(String name, String configName, String shortName) {
        this.strings = new String[]{configName, shortName};
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final String getConfigName() {
        return this.strings[0];
    }

    public final String getShortName() {
        return this.strings[1];
    }

    /**
     * Returns the backing array itself, so writing into it changes what getConfigName and
     * getShortName report.
     */
    public final String[] getStrings() {
        return this.strings;
    }
}
