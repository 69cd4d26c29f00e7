/*
 * Runs the plugin's commands for scripted players and checks the output lines. Each test calls
 * start, or restart after writing a data file, then sends lines such as "join", "as", "tab" and
 * "move" through run. It checks what comes back with has and hasNot, and some tests read the saved
 * YAML through yml to see what a command stored.
 */
package com.belleto.lobbyessentials;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The roots' shared handling (a/bf) once, then the sub-commands of /le, /lobby, /parkour, /time, /weather, /gamemode, /warps. */
class CommandsTest extends StandInCase {

    /**
     * Loads the file again on each call, so it shows what is on disk at that moment.
     */
    private YamlConfiguration yml(String file) {
        return YamlConfiguration.loadConfiguration(data(file));
    }

    @Test
    void rootsShowHelpAnswerBadArgumentsAndComplete() {
        start();
        // Steve is an operator and Alex holds only the time permission; the checks below compare
        // what each of them is shown.
        run("join Steve op", "join Alex", "perm Alex lobbyessentials.commands.time true");
        // /le with no sub-command sends Steve the help: a divider, the title and one line per
        // sub-command.
        List<String> lines = run("as Steve /le");
        has(lines, "[to Steve] §8§m---");
        has(lines, "[to Steve] §b§lLobbyEssentials §7commands");
        has(lines, "/lobbyessentials help §8- §7shows this help");
        has(lines, "/lobbyessentials list");
        has(run("as Steve /le help"), "/lobbyessentials reload §8- §7reloads the config files");
        // The console gets the same help under its own prefix.
        has(run("console le"), "[console] §b§lLobbyEssentials §7commands");
        // Alex holds only the time node: help and the other roots' sub-commands are hidden and unknown
        lines = run("as Alex /t");
        has(lines, "[to Alex] §f§b/time set §7<value> §8- §7change the time");
        hasNot(lines, "/time help");
        // The error names the label that was typed, /t here and /le below.
        has(run("as Alex /t help"), "[to Alex]", "Unknown sub-command. Type §f/t §cfor help.");
        has(run("as Alex /le reload"), "[to Alex]", "Unknown sub-command. Type §f/le");
        has(run("as Alex /t dawn"), "[to Alex]", "Unknown sub-command");
        // A known sub-command with its value missing gets a usage line instead.
        has(run("as Alex /time set"), "[to Alex]", "Usage: §f/time set <value>");
        has(run("as Steve /gm other creative"), "Usage: §f/gm other <value> <player>");
        // Completions come back on one comma-separated line; Alex is offered only the time
        // sub-command.
        has(run("tab Alex /t "), "[complete Alex] set");
        has(run("tab Steve /le "), "[complete Steve] help, list, reload");
        has(run("tab Steve /le r"), "[complete Steve] reload");
        // Alex is offered nothing for /le.
        lines = run("tab Alex /le ");
        has(lines, "[complete Alex]");
        hasNot(lines, "help");
        // Values are filtered by the typed prefix, and online player names are offered for the
        // target argument.
        has(run("tab Steve /t set d"), "[complete Steve] day, dusk");
        has(run("tab Steve /gm other c "), "[complete Steve] Alex, Steve");
        has(run("tab Steve /we set "), "[complete Steve] rain, sun");
    }

    @Test
    void mainReloadRereadsFilesAndListLists() {
        start();
        run("join Steve op");
        set("messages.yml", "messages.config_reload", "&aread again");
        // The new text must appear after /le reload, so reload reads messages.yml again.
        has(run("as Steve /le reload"), "[to Steve] §aread again");
        List<String> lines = run("as Steve /le list");
        has(lines, "[to Steve] §e/lobbyessentials §7(/le) §8- §7LobbyEssentials");
        has(lines, "[to Steve] §e/warps §7(/wp) §8- §7Warps");
        has(lines, "[to Steve] §e/send §7(/sd) §8- §7Send");
    }

    @Test
    void lobbySetStoresTheLocationAndTeleportGoesThere() {
        start();
        run("join Steve op");
        // Teleporting before a lobby is set gets an error instead.
        has(run("as Steve /ly teleport"), "[to Steve]", "The lobby location is not set.");
        has(run("move Steve 10 70 5", "as Steve /ly set"), "[to Steve]", "Lobby location set.");
        // The lobby is stored as one comma-separated string that starts with the world and has two
        // decimals per coordinate.
        assertTrue(yml("locations.yml").getString("lobby").startsWith("world,10.00,70.00,5.00"));
        List<String> lines = run("move Steve 0 64 0", "as Steve /lobby teleport");
        has(lines, "[teleport Steve] world 10 70 5");
        has(lines, "[to Steve]", "Teleported to the lobby.");
    }

    @Test
    void parkourCreateAndDeleteAnswer() throws IOException {
        start(ALL_PLUGINS);
        // parkours.yml is written before restart so that arena a, with its spawn point, start,
        // leaderboard position and one checkpoint, is loaded at enable.
        Files.writeString(data("parkours.yml").toPath(), "a:\n"
                + "  spawnpoint: {world: world, x: 5, y: 64, z: 5}\n  start: {world: world, x: 5, y: 64, z: 5}\n"
                + "  holograms: {leaderboard: {world: world, x: 0, y: 64, z: 0}}\n"
                + "  checkpoint: {'0': {location: {world: world, x: 9, y: 64, z: 9}}}\n");
        restart(ALL_PLUGINS);
        run("join Steve op", "join Alex", "move Alex 5 64 5", "move Alex 5 64 5");
        // Alex stands on a's start point, so deleting a is refused while he runs it.
        has(run("as Steve /pk delete a"), "[to Steve]", "Players are running §fa");
        List<String> lines;
        has(run("tab Steve /pk delete "), "[complete Steve] a");
        has(run("as Steve /pk create a"), "[to Steve]", "Parkour §fa §calready exists.");
        has(run("as Steve /pk create b"), "[to Steve]", "Parkour §fb §acreated.");
        // Creating b gives Steve the setup stick in slot 8, and a second create is refused while
        // that setup is open.
        has(run("show Steve"), "[8] STICK x1 name=§eParkour setup");
        has(run("as Steve /pk create c"), "[to Steve]", "You are already setting up a parkour.");
        has(run("as Steve /pk delete zzz"), "[to Steve]", "There is no parkour named §fzzz");
        has(run("as Steve /pk delete b"), "[to Steve]", "Parkour §fb §adeleted.");
        // After b is deleted only a is offered.
        lines = run("tab Steve /pk delete ");
        has(lines, "[complete Steve] a");
        hasNot(lines, "b");
    }

    @Test
    void timeAndWeatherSetChangeTheWorld() {
        start();
        run("join Steve op");
        has(run("as Steve /t set night"), "[to Steve]", "Time set to §fnight");
        // Night sets the world's time to 14000.
        has(run("world world"), "time 14000");
        // the shipped world protection keeps rain away; with it off, /weather sets the storm
        set("config.yml", "settings.world.weather.disabled", false);
        run("as Steve /le reload");
        // Weather names are accepted in any case and echoed in lower case. An unknown name leaves
        // the storm as it was.
        has(run("as Steve /we set RAIN"), "[to Steve]", "Weather set to §frain");
        has(run("world world"), "storm true");
        has(run("as Steve /we set hail"), "[to Steve]", "Unknown weather §fhail");
        has(run("world world"), "storm true");
        run("as Steve /we set sun");
        has(run("world world"), "storm false");
    }

    @Test
    void gamemodeSetsOwnAndOthersMode() {
        start();
        run("join Steve op", "join Alex");
        has(run("as Steve /gm set creative"), "[to Steve]", "Game mode set to §fcreative");
        has(run("show Steve"), "gamemode CREATIVE");
        // The target "Al" matches Alex by prefix, and both players get a message.
        List<String> lines = run("as Steve /gamemode other adventure Al");
        has(lines, "[to Alex]", "Game mode set to §fadventure");
        has(lines, "[to Steve]", "Game mode of §fAlex §7set to §fadventure");
        has(run("show Alex"), "gamemode ADVENTURE");
        has(run("as Steve /gm other survival Nobody"), "[to Steve]", "That player is not online.");
    }

    @Test
    void warpsSetTeleportAndRemove() {
        start();
        run("join Steve op", "move Steve 3 65 7 world 90 10");
        List<String> lines = run("as Steve /wp set Spawn");
        // The reply shows the name in lower case, but warps.yml keeps the key "Spawn" along with
        // the player's yaw of 90.
        has(lines, "[to Steve]", "Warp §fspawn §acreated.");
        has(lines, "[sound Steve] ENTITY_PLAYER_LEVELUP 1 1");
        assertEquals(90.0, yml("warps.yml").getDouble("warps.Spawn.yaw"));
        // Setting the same name again is refused.
        has(run("as Steve /wp set Spawn"), "[to Steve]", "Warp §fspawn §calready exists.");
        has(run("tab Steve /wp teleport "), "[complete Steve] Spawn");
        lines = run("move Steve 0 64 0", "as Steve /wp teleport Spawn");
        has(lines, "[teleport Steve] world 3 65 7");
        has(lines, "[sound Steve] ENTITY_PLAYER_LEVELUP");
        has(run("as Steve /wp teleport nope"), "[to Steve]", "Warp §fnope §cdoes not exist.");
        has(run("as Steve /wp remove nope"), "[to Steve]", "Warp §fnope §cdoes not exist.");
        lines = run("as Steve /wp remove Spawn");
        // Removal replies with the name as typed and takes the key out of warps.yml.
        has(lines, "[to Steve]", "Warp §fSpawn §adeleted.");
        has(lines, "[sound Steve] ENTITY_PLAYER_LEVELUP");
        assertTrue(!yml("warps.yml").contains("warps.Spawn"));
        has(run("as Steve /wp teleport Spawn"), "[to Steve]", "Warp §fSpawn §cdoes not exist.");
    }
}
