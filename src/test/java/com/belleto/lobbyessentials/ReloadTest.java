/*
 * Checks that /le reload makes the plugin read its edited files while its repeating jobs keep
 * running, and that disabling the plugin removes boards, effects and commands. startWithArena
 * writes a parkour arena after a first start, then restarts so the plugin reads it.
 */
package com.belleto.lobbyessentials;

import standin.server.StandIn;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ReloadTest extends StandInCase {

    /** A parkour arena "a" starting at 5 64 5, with a time limit of 0 minutes. */
    private void startWithArena() throws IOException {
        start(ALL_PLUGINS);
        set("config.yml", "settings.parkour.max_time", 0);
        // Files.writeString needs the data folder to exist already, which the first start
        // provides; the start point at 5 64 5 is where the tests step to begin a run.
        Files.writeString(data("parkours.yml").toPath(),
                "a:\n  spawnpoint: {world: world, x: 5, y: 64, z: 4}\n  start: {world: world, x: 5, y: 64, z: 5}\n"
                + "  holograms:\n    leaderboard: {world: world, x: 8, y: 64, z: 8}\n");
        restart(ALL_PLUGINS);
    }

    private static long count(List<String> lines, String part) {
        return lines.stream().filter(line -> line.contains(part)).count();
    }

    @Test
    void reloadReadsTheFilesAgainAndEveryJobKeepsRunning() throws IOException {
        startWithArena();
        run("join Steve op", "join Alex");
        set("messages.yml", "messages.config_reload", "&aRead again.");
        set("scoreboard.yml", "board.title", "&cNew board");
        set("tablist.yml", "tablist.header", List.of("&eNew header"));
        has(run("as Steve /le reload"), "[to Steve] §aRead again.");
        List<String> lines = run("tick", "show Steve");
        has(lines, "[tab Steve] §eNew header");
        has(lines, "[show Steve] sidebar §cNew board");
        // Exactly one block message for the non-op Alex, so after the reload command blocking is
        // still active and is not doubled.
        assertEquals(1, count(run("as Alex /pl"), "That command is blocked here."));
        // Stepping onto the start at 5 64 5 begins a run that a max_time of 0 ends within 1200
        // ticks; the online-count line in the same ticks shows that another timed job still runs.
        lines = run("move Steve 5 64 5", "move Steve 5.5 64 5.5", "tick 1200");
        has(lines, "[to Steve]", "Time is up");
        has(lines, "[to Steve] §7There are §f2 §7players online.");
    }

    @Test
    void disableClearsBoardsEffectsAndCommands() throws IOException {
        startWithArena();
        // Alex quits during a run: leaving the parkour must not leave him in the player list
        run("join Alex", "move Alex 5 64 5", "move Alex 5.5 64 5.5", "quit Alex");
        List<String> lines = run("join Steve op", "hold Steve 4", "rightclick Steve", "click Steve 10", "tick", "show Steve");
        has(lines, "[show Steve] effects SPEED");
        has(lines, "[show Steve] sidebar §b§lLOBBY");
        StandIn running = server;
        has(stop(), "LobbyEssentials is unloading");
        server = running;
        lines = run("show Steve", "as Steve /lobbyessentials", "as Steve /le", "as Steve /sd", "tab Steve /le r");
        has(lines, "[show Steve] effects none");
        has(lines, "[show Steve] sidebar none");
        assertEquals(3, count(lines, "[to Steve] Unknown command"));
        has(lines, "[complete Steve] ");
        hasNot(lines, "reload");
    }
}
