/*
 * Lists the plugin's permission nodes, grouped into command nodes and feature nodes such as
 * bypasses and player settings. Each constant stores a relative node string. getPermission adds
 * the shared prefix on every call, so callers get the full node to check. The setting constants
 * use two parent branches, "settings." and "player-settings.", so SETTINGS_CHAT and SETTINGS_FLY
 * end up under different parents.
 */
package com.belleto.lobbyessentials.bo;

/**
 * Permission nodes. Each constant's string is the node after the "lobbyessentials." prefix.
 * Renaming a string changes which granted node a check looks for.
 */
public enum du {

  /* Commands
   * -------- */

    // Chat
    COMMAND_CLEAR_CHAT_ALL("commands.clear.chat.all"),
    COMMAND_CLEAR_CHAT_OTHER("commands.clear.chat.other"),

    // Entities
    COMMAND_CLEAR_ENTITIES("commands.clear.entities"),

    // Inventory
    COMMAND_CLEAR_INV_SELF("commands.clear.inventory.self"),
    COMMAND_CLEAR_INV_OTHER("commands.clear.inventory.other"),

    // Fly
    COMMAND_FLY("commands.fly.self"),
    /**
     * The self and other nodes are sibling strings, and neither one is a prefix of the other.
     */
    COMMAND_FLY_OTHERS("commands.fly.other"),

    // Gamemode
    COMMAND_GAMEMODE("commands.gamemode"),
    /**
     * Here the other-player node ends in "others" and sits below "commands.gamemode" itself,
     * unlike the fly and speed pairs that use ".self" and ".other" leaves.
     */
    COMMAND_GAMEMODE_OTHERS("commands.gamemode.others"),

    // Lobby
    COMMAND_LOBBY_TP("commands.lobby.tp"),
    COMMAND_LOBBY_SET("commands.lobby.set"),

    // Main
    COMMAND_MAIN_HELP("commands.main.help"),
    COMMAND_MAIN_LIST("commands.main.list"),
    COMMAND_MAIN_RELOAD("commands.main.reload"),

    // Parkour
    COMMAND_PARKOUR_CREATE("commands.parkour.create"),
    COMMAND_PARKOUR_DELETE("commands.parkour.delete"),


    // Repair
    COMMAND_REPAIR("commands.repair"),

    // Send
    COMMAND_SEND_ACTIONBAR_ALL("commands.send.actionbar.all"),
    COMMAND_SEND_ACTIONBAR_OTHER("commands.send.actionbar.other"),
    COMMAND_SEND_TITLE_ALL("commands.send.title.all"),
    COMMAND_SEND_TITLE_OTHER("commands.send.title.other"),

    // Skull
    COMMAND_SKULL("commands.skull"),

    // Speed
    COMMAND_SPEED_SELF("commands.speed.self"),
    COMMAND_SPEED_OTHER("commands.speed.other"),

    // Time
    COMMAND_TIME("commands.time"),

    // Weather
    COMMAND_WEATHER("commands.weather"),

    // Warp
    COMMAND_WARP_CREATE("commands.warp.create"),
    COMMAND_WARP_DELETE("commands.warp.delete"),
    COMMAND_WARP_TELEPORT("commands.warp.teleport"),
    COMMAND_WARP_LIST("commands.warp.list"),


  /* Features
   * -------- */

    ANTI_SWEAR_BYPASS("anti-swear.bypass"),
    /**
     * The constant name and the node differ: this checks "anti-swear.alert".
     */
    ANTI_SWEAR_NOTIFY("anti-swear.alert"),

    BLOCKED_COMMANDS_BYPASS("blocked-commands.bypass"),

    /**
     * Uses an underscore, unlike the hyphenated anti-swear and blocked-commands nodes.
     */
    COLORED_CHAT("colored_chat"),

    /**
     * The event nodes end in "-bypass" as part of the last segment, not as a separate ".bypass"
     * segment like ANTI_SWEAR_BYPASS.
     */
    EVENT_BLOCK_INTERACT("events.block.interact-bypass"),
    EVENT_BLOCK_BREAK("events.block.break-bypass"),
    EVENT_BLOCK_PLACE("events.block.place-bypass"),

    EVENT_ITEM_BREAK("events.item.break-bypass"),
    EVENT_ITEM_PLACE("events.item.place-bypass"),
    EVENT_ITEM_DROP("events.item.drop-bypass"),
    EVENT_ITEM_PICKUP("events.item.pickup-bypass"),

    EVENT_FIRESPREAD("events.firespread-bypass"),

    DOUBLE_JUMP_BYPASS("double_jump.bypass"),

    // Settings
    SETTINGS_CHAT("settings.chat"),
    SETTINGS_DOUBLE_JUMP("settings.double_jump"),
    /**
     * From here the branch is "player-settings.", so the full node is, for example,
     * "lobbyessentials.player-settings.fly".
     */
    SETTINGS_FLY("player-settings.fly"),
    SETTINGS_JUMP("player-settings.jump"),
    SETTINGS_SPEED("player-settings.speed"),
    SETTINGS_VANISH("player-settings.vanish"),
    SETTINGS_VISIBILITY("player-settings.visibility");



    /**
     * The relative node without the prefix, set once by the constructor.
     */
    private final String perm;

    private du(String perm) {
        this.perm = perm;
    }

    /**
     * For example, COMMAND_FLY gives "lobbyessentials.commands.fly.self".
     */
    public final String getPermission() {
        // Builds a new string on each call; the full node is not cached.
        return "lobbyessentials." + perm;
    }

}
