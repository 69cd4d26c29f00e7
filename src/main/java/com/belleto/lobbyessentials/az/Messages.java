/*
 * Maps each message constant to a key in one shared configuration and renders it on demand.
 * toString looks the key up under "messages.", replaces at most one kind of prefix placeholder
 * with the matching PREFIX_* entry from the same configuration, and passes the result to
 * MessageUtils.color. setConfiguration must run before the first render, and each later call
 * changes what every constant renders. PrefixType lists the tokens toString searches for.
 */
package com.belleto.lobbyessentials.az;

import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Each constant names a message by its key under the "messages" section of the configuration.
 * Callers get the colored text by calling toString, for example by string concatenation.
 */
public enum Messages {

    /**
     * The prefix constants render like any message, but toString also reads their entries by path
     * to fill placeholders. Replacement runs once, so a placeholder inside a prefix text stays as
     * literal text.
     */
    PREFIX_MAIN("prefixes.main"),
    PREFIX_PARKOUR("prefixes.parkour"),
    PREFIX_GADGETS("prefixes.gadgets"),
    PREFIX_PARTICLES("prefixes.particles"),
    PREFIX_COOLDOWN("prefixes.cooldown"),

    /**
     * These keys sit directly under the root, so NO_PERMISSION reads messages.no_permission; no
     * constant has a default text of its own.
     */
    NO_PERMISSION("no_permission"),
    INVALID_ARGUMENTS("invalid_arguments"),
    INVALID_WORLD("invalid_world"),
    INVALID_MOB("invalid_mob"),
    INVALID_PLAYER("invalid_player"),
    CONFIG_RELOAD("config_reload"),
    /**
     * Dots in a path are section separators in the YAML configuration, so scoreboard.toggle is the
     * toggle entry inside the scoreboard section.
     */
    SCOREBOARD_TOGGLE("scoreboard.toggle"),
    BLOCKED_COMMAND("blocked_command"),
    UNKNOWN_COMMAND("unknown_command"),
    CONSOLE("console"),

    LOBBY_SET("lobby.set"),
    LOBBY_TELEPORT("lobby.teleport"),
    LOBBY_NOT_SET("lobby.not_set"),

    JOIN_MESSAGE("join.message"),
    QUIT_MESSAGE("quit.message"),

    ANTI_SWEAR_BLOCKED("anti_swear.word_blocked"),
    ANTI_SWEAR_ADMIN("anti_swear.admin"),

    PVP_DISABLED("pvp_disabled"),

    VANISH_DISABLE("vanish.disable"),
    VANISH_ENABLE("vanish.enable"),

    WARPS_CREATED("warps.created"),
    WARPS_DELETED("warps.deleted"),
    WARPS_NO_NAME("warps.no_name"),
    WARPS_ALREADY_EXISTS("warps.already_exists"),
    WARPS_INVALID_NAME("warps.invalid_name"),
    WARPS_LIST("warps.list"),
    WARPS_TELEPORT("warps.teleport"),
    WARPS_TELEPORT_CANCELLED("warps.teleport_cancelled"),
    /**
     * Grouped with the warps constants but read from messages.menus.warps.lore.
     */
    WARPS_MENU_ITEM_LORE("menus.warps.lore"),

    TELEPORT_OTHER("teleport.other"),
    TELEPORT_SELF("teleport.self"),

    /**
     * Event keys nest three levels, for example EVENT_BLOCK_PLACE reads
     * messages.events.block.place.
     */
    EVENT_BLOCK_PLACE("events.block.place"),
    EVENT_BLOCK_BREAK("events.block.break"),
    EVENT_BLOCK_INTERACT("events.block.interact"),

    EVENT_ITEM_DROP("events.item.drop"),
    EVENT_ITEM_PICKUP("events.item.pickup"),

    EVENT_PLAYER_PVP("events.player.pvp"),

    COOLDOWN_ACTIVE("cooldown.active"),

    ITEMS_PLAYER_HIDER_ENABLE("items.player_hider.enable"),
    ITEMS_PLAYER_HIDER_DISABLE("items.player_hider.disable"),

    WEATHER_CHANGE("weather.change"),
    WEATHER_INVALID("weather.invalid"),

    DOUBLE_JUMP_COOLDOWN("double_jump.cooldown"),

    /**
     * The parkour keys form one subtree, parkour, whose titles, sub_titles, arena, commands and
     * holograms sections the constants below read.
     */
    PARKOUR_TITLES_GAME("parkour.titles.game"),
    PARKOUR_TITLES_POINT("parkour.titles.point"),

    PARKOUR_SUB_TITLES_START("parkour.sub_titles.start"),
    PARKOUR_SUB_TITLES_FINISH("parkour.sub_titles.finish"),
    PARKOUR_SUB_TITLES_POINT("parkour.sub_titles.point"),

    PARKOUR_ARENA_START("parkour.arena.start"),

    PARKOUR_ARENA_RESET_FAIL("parkour.arena.reset.fail"),
    PARKOUR_ARENA_RESET_SUCCESS("parkour.arena.reset.success"),

    PARKOUR_ARENA_FAILED("parkour.arena.failed"),
    PARKOUR_ARENA_LEAVE("parkour.arena.leave"),
    PARKOUR_ARENA_STOP("parkour.arena.stop"),

    PARKOUR_ARENA_FINISH_NEW("parkour.arena.finish.new"),
    PARKOUR_ARENA_FINISH_OLD("parkour.arena.finish.old"),
    PARKOUR_ARENA_FINISH_FAIL("parkour.arena.finish.fail"),
    PARKOUR_ARENA_FINISH_RECORD("parkour.arena.finish.record"),

    PARKOUR_ARENA_CHECKPOINT_REACH("parkour.arena.checkpoint.reach"),

    PARKOUR_LEAVE_ITEM_NAME("parkour.leave_item.name"),

    PARKOUR_COMMAND_CREATE_DONE("parkour.commands.create.done"),
    /**
     * The key uses hyphens, already-in-setup, unlike most keys here, and the configuration must
     * match that spelling exactly.
     */
    PARKOUR_CREATE_ALREADY_IN_SETUP("parkour.commands.create.already-in-setup"),
    PARKOUR_COMMAND_CREATE_EXISTS("parkour.commands.create.exists"),
    PARKOUR_COMMAND_CREATE_FAIL("parkour.commands.create.fail"),

    PARKOUR_COMMAND_LIST_LINE("parkour.commands.list.line"),
    PARKOUR_COMMAND_LIST_EMPTY("parkour.commands.list.empty"),

    PARKOUR_COMMAND_SAVE_DONE("parkour.commands.save.done"),
    PARKOUR_COMMAND_SAVE_ERROR("parkour.commands.save.error"),

    PARKOUR_COMMAND_SPAWN_DONE("parkour.commands.spawn.done"),
    PARKOUR_COMMAND_SPAWN_FAIL("parkour.commands.spawn.fail"),

    PARKOUR_COMMANDS_SET_POINT_DONE("parkour.commands.set_point.done"),
    PARKOUR_COMMANDS_SET_POINT_FAIL("parkour.commands.set_point.fail"),

    PARKOUR_COMMANDS_START_DONE("parkour.commands.start.done"),
    PARKOUR_COMMANDS_START_FAIL("parkour.commands.start.fail"),

    PARKOUR_COMMANDS_SET_MATERIAL_DONE("parkour.commands.set_material.done"),
    PARKOUR_COMMANDS_SET_MATERIAL_FAIL("parkour.commands.set_material.fail"),
    PARKOUR_COMMANDS_SET_MATERIAL_NO_MATERIAL("parkour.commands.set_material.no_material"),

    /**
     * Placed with the delete commands, but its key sits under parkour.arena.
     */
    PARKOUR_ARENA_NO_NAME("parkour.arena.no_name"),
    PARKOUR_COMMANDS_DELETE_DONE("parkour.commands.delete.done"),
    /**
     * in-game is hyphenated, like not-all-steps-completed below.
     */
    PARKOUR_COMMANDS_DELETE_IN_GAME("parkour.commands.delete.in-game"),

    PARKOUR_COMMANDS_SET_LEADERBOARD_DONE("parkour.commands.set_leaderboard.done"),
    PARKOUR_COMMANDS_SET_TOP_HEAD_DONE("parkour.commands.set_top_head.done"),

    PARKOUR_COMMAND_STATS_RESET("parkour.commands.stats.reset"),

    PARKOUR_COMMAND_NOT_ALL_STEPS_COMPLETED("parkour.commands.not-all-steps-completed"),

    PARKOUR_HOLOGRAMS_START_TITLE("parkour.holograms.start.title"),
    PARKOUR_HOLOGRAMS_START_SUB_TITLE("parkour.holograms.start.sub_title"),

    PARKOUR_HOLOGRAMS_END_TITLE("parkour.holograms.end.title"),
    PARKOUR_HOLOGRAMS_END_SUB_TITLE("parkour.holograms.end.sub_title"),

    PARKOUR_HOLOGRAMS_CHECKPOINT_TITLE("parkour.holograms.checkpoint.title"),
    PARKOUR_HOLOGRAMS_CHECKPOINT_SUB_TITLE("parkour.holograms.checkpoint.sub_title"),

    PARKOUR_HOLOGRAMS_LEADERBOARD_TITLE("parkour.holograms.leaderboard.title"),
    PARKOUR_HOLOGRAMS_LEADERBOARD_SUB_TITLE("parkour.holograms.leaderboard.sub_title"),
    /**
     * The key is parkour.holograms.leaderboard.na, beside sub_title rather than under it.
     */
    PARKOUR_HOLOGRAMS_LEADERBOARD_SUB_TITLE_NA("parkour.holograms.leaderboard.na"),

    COMMAND_HELP_TOP("help.top"),
    COMMAND_HELP_TITLE("help.title"),
    COMMAND_HELP_ARG("help.arg"),
    COMMAND_HELP_COMMAND("help.command"),
    COMMAND_HELP_BOTTOM("help.bottom"),

    /**
     * Speed keys split by mode and target, for example COMMAND_SPEED_FLY_OTHER reads
     * messages.commands.speed.fly.other.
     */
    COMMAND_SPEED_TOO_HIGH("commands.speed.too_high"),
    COMMAND_SPEED_TOO_LOW("commands.speed.too_low"),
    COMMAND_SPEED_WALK_SELF("commands.speed.walk.self"),
    COMMAND_SPEED_FLY_SELF("commands.speed.fly.self"),
    COMMAND_SPEED_WALK_OTHER("commands.speed.walk.other"),
    COMMAND_SPEED_FLY_OTHER("commands.speed.fly.other"),
    COMMAND_SPEED_EXCEPTION("commands.speed.exception"),

    COMMAND_SKULL_ITEM_NAME("commands.skull.item.name"),
    COMMAND_SKULL_GIVE("commands.skull.give"),

    COMMAND_REPAIR_CANT("commands.repair.cant"),
    COMMAND_REPAIR_REPAIRED("commands.repair.repaired"),

    COMMAND_CLEAR_ENTITIES_CLEAR("commands.clear.entities.clear"),

    /**
     * The chat keys are clearchat and clearchat_admin, not chat and chat_admin.
     */
    COMMAND_CLEAR_CHAT("commands.clear.chat.clearchat"),
    COMMAND_CLEAR_CHAT_ADMIN("commands.clear.chat.clearchat_admin"),

    COMMAND_CLEAR_INVENTORY_CLEAR("commands.clear.inventory.clear"),
    COMMAND_CLEAR_INVENTORY_CLEAR_OTHER("commands.clear.inventory.clear_other"),

    COMMAND_FLY_ENABLE("commands.fly.enable"),
    COMMAND_FLY_DISABLE("commands.fly.disable"),

    /**
     * The other-player fly keys put other before the state, as in commands.fly.other.enable.
     */
    COMMAND_FLY_ENABLE_OTHER("commands.fly.other.enable"),
    COMMAND_FLY_DISABLE_OTHER("commands.fly.other.disable"),

    COMMAND_GAMEMODE_CHANGE("commands.gamemode.change"),
    COMMAND_GAMEMODE_CHANGE_OTHER("commands.gamemode.change_other"),

    COMMAND_TIME_CHANGE("commands.time.change"),

    GADGETS_SELECTED("gadgets.selected"),
    GADGETS_COOLDOWN("gadgets.cooldown"),
    /**
     * The constant name reads RAGE; the key it looks up is gadgets.no_blocks_in_range.
     */
    GADGETS_NO_BLOCK_IN_RAGE("gadgets.no_blocks_in_range"),
    GADGETS_REMOVED("gadgets.removed"),

    PARTICLES_SELECTED("particles.selected"),
    /**
     * Adding a message means adding a constant here and an entry at messages plus its path in the
     * configuration.
     */
    PARTICLES_REMOVED("particles.removed");


    /**
     * Shared by every constant. toString reads from it on each call, so the configuration passed
     * to setConfiguration takes effect at once. It must be set before any message is rendered, or
     * toString throws NullPointerException.
     */
    private static FileConfiguration config;
    /**
     * Set only by the constructor, so each constant keeps one path for its lifetime.
     */
    private String path;

    /**
     * Each constant passes its key here; enum constructors are implicitly private, so no other
     * paths can be created.
     */
    Messages(String path) {
        this.path = path;
    }

    /**
     * Replaces the configuration for all constants at once. The last call wins.
     */
    public static void setConfiguration(FileConfiguration configuration) {
        // Passing null is not rejected, and every later toString then throws NullPointerException.
        config = configuration;
    }

    /**
     * Nothing is cached: each call looks the text up again and redoes the replacement.
     */
    @Override
    public String toString() {
        // The stored path is relative, so LOBBY_SET is looked up as "messages.lobby.set".
        String message = config.getString("messages." + path);
        // Whitespace-only text passes this test and is rendered, unlike an empty string.
        if (message != null && !message.isEmpty()) {

            // These carry the chosen placeholder out of the if-chain; useprefix alone decides
            // whether any replacement happens.
            String prefix = null;
            String type = null;
            boolean useprefix = false;

            // Placeholders are checked in the order main, parkour, gadgets, particles, cooldown.
            // Only the first one found is replaced. A message holding both %prefix_main% and
            // %prefix_parkour% keeps the parkour placeholder as literal text.
            if (message.contains(PrefixType.MAIN.getPrefix())) {
                // useprefix is set in every matching branch, so it is true exactly when type is
                // not null.
                useprefix = true;
                // This prefix entry must be present. A null replacement makes String.replace throw
                // NullPointerException.
                prefix = config.getString("messages." + PREFIX_MAIN.getPath());
                // type is the middle of the token, so "main" rebuilds "%prefix_main%" below.
                type = "main";
            } else if (message.contains(PrefixType.PARKOUR.getPrefix())) {
                useprefix = true;
                // Same rule as the main prefix: prefixes.parkour must exist whenever a message
                // uses %prefix_parkour%.
                prefix = config.getString("messages." + PREFIX_PARKOUR.getPath());
                type = "parkour";
            } else if (message.contains(PrefixType.GADGETS.getPrefix())) {
                useprefix = true;
                // The same rule holds for prefixes.gadgets, prefixes.particles and
                // prefixes.cooldown in the branches below.
                prefix = config.getString("messages." + PREFIX_GADGETS.getPath());
                type = "gadgets";
            } else if (message.contains(PrefixType.PARTICLES.getPrefix())) {
                useprefix = true;
                prefix = config.getString("messages." + PREFIX_PARTICLES.getPath());
                type = "particles";
            } else if (message.contains(PrefixType.COOLDOWN.getPrefix())) {
                useprefix = true;
                // The cooldown check is last, so a message with the cooldown token and any earlier
                // one gets only the earlier token replaced.
                prefix = config.getString("messages." + PREFIX_COOLDOWN.getPath());
                type = "cooldown";
            }

            // When no placeholder matched, type is still null and this builds "%prefix_null%". It
            // is only used when useprefix is true, so that value is never applied.
            String finalPrefix = "%prefix_" + type + "%";
            // Example: the message "%prefix_parkour%&aGo" with prefixes.parkour set to "&8[P] "
            // matches PARKOUR, so finalPrefix is "%prefix_parkour%" and the text becomes "&8[P]
            // &aGo" before coloring.
            if (useprefix) {
                // String.replace substitutes every occurrence of the matched placeholder, not just
                // the first.
                message = message.replace(finalPrefix, prefix);
            }

            // The prefix is inserted before the message reaches MessageUtils.color, so the prefix text goes
            // through MessageUtils.color together with the rest of the message.
            return MessageUtils.color(message);
        }
        // A missing or empty entry falls back to this fixed text. It is returned as is, without
        // going through MessageUtils.color.
        return "Message not found";
    }

    /**
     * Returns the key without the "messages." root. toString adds that root when it looks up the
     * prefix entries.
     */
    public String getPath() {
        return this.path;
    }

    /**
     * Placeholder tokens that a message may contain. Each one pairs with a PREFIX_* constant whose
     * configured text replaces it.
     */
    private enum PrefixType {
        /**
         * Tokens are found with String.contains, which is case-sensitive, so %Prefix_Main% stays
         * as text.
         */
        MAIN("%prefix_main%"),
        PARKOUR("%prefix_parkour%"),
        GADGETS("%prefix_gadgets%"),
        PARTICLES("%prefix_particles%"),
        COOLDOWN("%prefix_cooldown%");

        /**
         * The token text, including both percent signs, as it must appear in a message.
         */
        private final String prefix;

        PrefixType(String prefix) {
            this.prefix = prefix;
        }

        /**
         * Private, yet Messages.toString can call it because Java lets an enclosing type reach
         * private members of its nested types.
         */
        private String getPrefix() {
            return this.prefix;
        }
    }

}
