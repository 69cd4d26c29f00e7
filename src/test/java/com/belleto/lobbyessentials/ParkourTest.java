/*
 * Tests parkour end to end: building an arena with the setup menu, walking its pressure plates,
 * checkpoints, falls, leaving, time limits, personal records, holograms and deletion. setup() is
 * the shared first step, and walk() is how every run moves a player onto plates. Saved arenas and
 * times are read straight from the plugin's YAML files with YamlConfiguration. Saved times are
 * written under a player's offline UUID, so tests can prepare records before players join.
 */
package com.belleto.lobbyessentials;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * Parkour. The arena "run" is set up in game: spawn 0 64 0, start x 5, checkpoints x 10
 * and 15, finish x 20 (all at y 64, z 0), leaderboard 2 64 5.
 */
class ParkourTest extends StandInCase {

    /** Job 1: Steve (op) sets the arena up with the stick's menu, trying to save first. */
    private List<String> setup() {
        start(ALL_PLUGINS);
        // In the menu, slot 8 saves (tried first and refused), 0 sets the spawn, 2 the start, 4
        // adds a checkpoint and 6 places the leaderboard. The three checkpoint clicks at x 10, 15
        // and 20 store the last one as checkpoint.2, and it becomes the finish plate.
        return run("join Steve op", "as Steve /parkour create run", "hold Steve 8",
                "rightclick Steve", "click Steve 8",
                "rightclick Steve", "click Steve 0",
                "move Steve 5 64 0", "rightclick Steve", "click Steve 2",
                "move Steve 10 64 0", "rightclick Steve", "click Steve 4",
                "move Steve 15 64 0", "rightclick Steve", "click Steve 4",
                "move Steve 20 64 0", "rightclick Steve", "click Steve 4",
                "move Steve 2 64 5", "rightclick Steve", "click Steve 6",
                "rightclick Steve", "click Steve 8", "move Steve 0 64 0");
    }

    /** Walks onto the plate at each x from the block before it; the listener reads the position a move late. */
    private List<String> walk(String name, int... xs) {
        List<String> lines = new ArrayList<>();
        for (int x : xs) {
            // Each plate takes three moves. walk("Steve", 5) moves to x 4, then 5, then 5 again,
            // so there is a move that begins on the plate.
            lines.addAll(run("move " + name + " " + (x - 1) + " 64 0", "move " + name + " " + x + " 64 0", "move " + name + " " + x + " 64 0"));
        }
        return lines;
    }

    private YamlConfiguration yaml(String file) {
        return YamlConfiguration.loadConfiguration(data(file));
    }

    private static String time(String name) {
        // Builds the arena "run" key under the offline-mode UUID for the name, taken from
        // "OfflinePlayer:" plus the name.
        return "parkour.times.run." + UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> with(List<String> lines, String part) {
        // Keeps the matching lines in order, mostly so a message can be counted.
        return lines.stream().filter(l -> l.contains(part)).collect(Collectors.toList());
    }

    @Test
    void setupMenuBuildsAndSavesTheArena() {
        List<String> lines = setup();
        has(lines, "[open Steve] §8Parkour setup: run");
        has(lines, "Set the spawn, start, checkpoints and leaderboard first.");
        has(lines, "Spawn point of §frun §aset.");
        has(lines, "Start of §frun §aset.");
        // Three checkpoint clicks give three messages, even though the last one is stored as the
        // finish.
        assertEquals(3, with(lines, "Checkpoint added to §frun").size());
        has(lines, "Leaderboard of §frun §aset.");
        has(lines, "Parkour §frun §asaved.");
        YamlConfiguration parkours = yaml("parkours.yml");
        assertEquals(5, parkours.getInt("run.start.x"));
        assertEquals(20, parkours.getInt("run.checkpoint.2.location.x"));
        assertEquals(5, parkours.getInt("run.holograms.leaderboard.z"));
        lines = run("world world", "holograms", "show Steve", "as Steve /parkour create two");
        // Start and checkpoint plates are heavy pressure plates, and the finish is a light one.
        has(lines, "block 5 64 0 HEAVY_WEIGHTED_PRESSURE_PLATE");
        has(lines, "block 15 64 0 HEAVY_WEIGHTED_PRESSURE_PLATE");
        has(lines, "block 20 64 0 LIGHT_WEIGHTED_PRESSURE_PLATE");
        // Each plate hologram floats two blocks above the plate, centred on its block.
        has(lines, "[hologram] world 5.5 66 0.5 | §a§lParkour | §7Start");
        has(lines, "[hologram] world 3 66 6 | §6§lTop times");
        // Once saved, the setup stick is gone from Steve's hotbar, so the next create can begin.
        hasNot(lines, "STICK");
        has(lines, "Parkour §ftwo §acreated.");
    }

    @Test
    void saveIsRefusedUntilEveryStepOfTheNextArenaIsDone() {
        setup();
        // The second arena gets a spawn, a start at 30 and one checkpoint at 35, but no
        // leaderboard. Both save attempts are refused and nothing is written.
        List<String> lines = run("as Steve /parkour create two", "hold Steve 8", "rightclick Steve", "click Steve 8",
                "rightclick Steve", "click Steve 0", "move Steve 30 64 0", "rightclick Steve", "click Steve 2",
                "move Steve 35 64 0", "rightclick Steve", "click Steve 4", "rightclick Steve", "click Steve 8");
        assertEquals(2, with(lines, "leaderboard first.").size());
        hasNot(lines, "saved.");
        assertFalse(yaml("parkours.yml").contains("two"));
    }

    @Test
    void onlyThePlayerSettingUpOpensTheMenuAndOnlyItsOwnSlotsCount() {
        start(ALL_PLUGINS);
        // Alex holds a stick but is not setting up, so the right-click opens nothing. Steve's
        // click on slot 13 is not one of the menu's steps and adds nothing.
        List<String> lines = run("join Steve op", "join Alex", "give Alex STICK", "hold Alex 1", "as Steve /parkour create run",
                "rightclick Alex", "hold Steve 8", "rightclick Steve", "click Steve 13", "show Steve");
        hasNot(lines, "[open Alex]");
        hasNot(lines, "Checkpoint added");
        has(lines, "[show Steve] open §8Parkour setup: run");
    }

    @Test
    void anArenaInSetupStopsNoRunAndAResetCountsTheCheckpointsAgain() {
        setup();
        run("as Steve /parkour create two", "join Alex");
        // An arena being set up does not block runs on "run". Stepping back onto the start at 5
        // resets the timer and the checkpoint count, so reaching 10 again gives #1 a second time.
        List<String> lines = walk("Alex", 5, 10, 15, 5, 10);
        has(lines, "Parkour started!");
        has(lines, "Timer reset.");
        assertEquals(2, with(lines, "Checkpoint §f#1 §areached.").size());
    }

    @Test
    void timesAndTheLimitDoNotDependOnTheTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // The half-hour offset of this zone would show in any time formatted with the default
        // zone. The run must neither time out within 20 ticks nor finish at anything other than
        // "00:".
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            setup();
            walk("Steve", 5);
            hasNot(run("tick 20"), "Time is up");
            has(walk("Steve", 10, 15, 20), "Finished in §f00:");
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    void aRunStartsAndItsFinishRecordsTheTime() {
        setup();
        // Speed, jump and fly are switched on in the settings menu before the run starts.
        run("hold Steve 4", "rightclick Steve", "click Steve 10", "click Steve 12", "click Steve 14");
        has(walk("Steve", 5), "Parkour started! Reach the end as fast as you can.");
        List<String> lines = run("hunger Steve", "show Steve");
        // Starting the run removes flight and effects, refills food and adds the leave bed in slot
        // 8.
        has(lines, "allowflight false");
        has(lines, "food 20");
        has(lines, "effects none");
        has(lines, "hotbar (held 4) [8] RED_BED x1 name=§cLeave parkour");
        lines = walk("Steve", 10, 15, 20);
        has(lines, "Checkpoint §f#1 §areached.");
        has(lines, "Checkpoint §f#2 §areached.");
        has(lines, "Finished in §f");
        // The finish runs the configured console command, gives back the join hotbar, spawns a
        // firework at the finish and writes the time to leaderboards.yml.
        has(lines, "[dispatch] say A player finished a parkour!");
        lines = run("show Steve", "world world");
        has(lines, "hotbar (held 4) [0] BOOK", "[4] COMPARATOR");
        hasNot(lines, "RED_BED");
        has(lines, "entity FIREWORK 20 64 0");
        assertNotNull(yaml("leaderboards.yml").getString(time("Steve")));
    }

    @Test
    void checkpointsCountOnceInOrderAndAFallOfThreeGoesBack() {
        setup();
        walk("Steve", 5);
        // A fall of 2 does nothing. A fall of 3 followed by a move sends Steve back once, here to
        // the spawn 0.5 64 0.5, since no checkpoint has been reached yet.
        List<String> lines = run("move Steve 6 64 0", "fall Steve 2", "move Steve 7 64 0", "fall Steve 3", "move Steve 8 60 0");
        assertEquals(List.of("[teleport Steve] world 0.5 64 0.5"), with(lines, "[teleport"));
        has(lines, "You fell! Back to your last checkpoint.");
        lines = with(walk("Steve", 10, 15, 10, 15), "reached");
        // Going back over 10 and 15 gives no new messages, only #1 and then #2 in order.
        assertEquals(2, lines.size());
        has(lines.subList(0, 1), "#1");
        has(lines.subList(1, 2), "#2");
        // the move after a fall lands, so the next move is no fall
        lines = run("move Steve 16 64 0", "fall Steve 3", "move Steve 16 60 0", "move Steve 16 59 0");
        // After #2 at x 15, the fall returns Steve to 15.5 64 0.5 exactly once.
        assertEquals(List.of("[teleport Steve] world 15.5 64 0.5"), with(lines, "[teleport"));
    }

    @Test
    void theLeaveItemAndQuittingEndTheRun() {
        setup();
        walk("Steve", 5);
        List<String> lines = run("hold Steve 8", "rightclick Steve", "show Steve");
        // The bed in slot 8 ends the run, teleports Steve to the spawn and gives back the join
        // hotbar.
        has(lines, "[teleport Steve] world 0.5 64 0.5");
        has(lines, "You left the parkour.");
        has(lines, "hotbar (held 8) [0] BOOK");
        hasNot(lines, "RED_BED");
        walk("Steve", 5);
        // Quitting in the middle of a run also ends it.
        has(run("quit Steve"), "You left the parkour.");
    }

    @Test
    void aFinishIsARecordOnlyWhenFasterThanTheSavedTime() {
        setup();
        set("leaderboards.yml", time("Steve"), "59:59:999");
        restart(ALL_PLUGINS);
        run("join Steve");
        // A saved best of 59:59:999 is beaten, so the file gets the new time.
        has(walk("Steve", 5, 10, 15, 20), "New personal record: §f");
        String record = yaml("leaderboards.yml").getString(time("Steve"));
        assertFalse(record.equals("59:59:999"));
        set("leaderboards.yml", time("Steve"), "00:00:000");
        restart(ALL_PLUGINS);
        run("join Steve");
        // A saved best of 00:00:000 cannot be beaten. The message shows the best, and the file
        // keeps it.
        has(walk("Steve", 5, 10, 15, 20), "Your best is §f00:00:000");
        assertEquals("00:00:000", yaml("leaderboards.yml").getString(time("Steve")));
    }

    @Test
    void maxTimeEndsTheRun() {
        setup();
        set("config.yml", "settings.parkour.max_time", 0);
        restart(ALL_PLUGINS);
        run("join Steve", "join Alex");
        walk("Steve", 5);
        walk("Alex", 5);
        // With a limit of 0 minutes, both runners time out within 20 ticks, once each, and the
        // next 40 ticks bring no repeat.
        assertEquals(2, with(run("tick 20"), "Time is up: the limit is §f0 §cminutes.").size());
        hasNot(run("tick 40"), "Time is up");
        run("hold Steve 8", "rightclick Steve");
    }

    @Test
    void hologramsAndTheLeaderboardOfOnlinePlayersFastestFirst() {
        List<String> lines = setup();
        lines = run("holograms");
        has(lines, "[hologram] world 10.5 66 0.5 | §e§lCheckpoint | §7#1");
        has(lines, "[hologram] world 15.5 66 0.5 | §e§lCheckpoint | §7#2");
        has(lines, "[hologram] world 20.5 66 0.5 | §a§lFinish | §7End of the parkour");
        set("leaderboards.yml", time("Alex"), "00:09:000");
        set("leaderboards.yml", time("Bob"), "00:00:001");
        restart(ALL_PLUGINS);
        // The ticks run before anyone joins, so the board has no rows yet.
        hasNot(run("tick 2", "join Steve", "join Alex", "holograms"), "§e#1");
        // Stepping on the finish without having started is refused with a hint.
        has(walk("Alex", 20), "Step on the start plate first to start a run.");
        walk("Steve", 5, 10, 15, 20);
        lines = run("tick 2", "holograms");
        // Steve's new time ranks above Alex's 00:09:000. Bob has a faster time but never joins, so
        // only online players are listed.
        has(lines, "Top times | §e#1 §fSteve §7- §f", " | §e#2 §fAlex §7- §f00:09:000");
        hasNot(lines, "Bob");
    }

    @Test
    void theLeaderboardShowsTenPlaces() {
        setup();
        // P1 to P11 get times of 1 to 11 seconds.
        for (int i = 1; i <= 11; i++) {
            set("leaderboards.yml", time("P" + i), String.format("00:%02d:000", i));
        }
        restart(ALL_PLUGINS);
        for (int i = 1; i <= 11; i++) {
            run("join P" + i);
        }
        run("join Steve");
        walk("Steve", 5, 10, 15, 20);
        List<String> lines = run("tick 2", "holograms");
        // Steve takes #1, so P1 to P9 fill #2 to #10, and P10 and P11 fall off the ten places.
        has(lines, "Top times | §e#1 §fSteve", " | §e#10 §fP9 §7- §f00:09:000");
        hasNot(lines, "§e#11");
    }

    @Test
    void theArenaComesBackFromParkoursYmlAtTheNextStart() {
        setup();
        restart(ALL_PLUGINS);
        List<String> lines = run("holograms", "join Steve");
        has(lines, "[hologram] world 5.5 66 0.5 | §a§lParkour | §7Start");
        // After the restart the arena is read back from parkours.yml. The leaderboard hologram now
        // sits at 2.5 66 5.5.
        has(lines, "[hologram] world 2.5 66 5.5 | §6§lTop times");
        lines = walk("Steve", 5, 10, 15, 20);
        has(lines, "Parkour started!");
        has(lines, "Checkpoint §f#2 §areached.");
        has(lines, "Finished in §f");
    }

    @Test
    void deleteRemovesTheArenaItsHologramsAndSection() {
        setup();
        has(run("as Steve /parkour delete run"), "Parkour §frun §adeleted.");
        hasNot(run("holograms"), "[hologram]");
        assertFalse(yaml("parkours.yml").contains("run"));
        // After delete, no holograms remain, the section is gone and stepping on the old start
        // plate starts nothing.
        hasNot(walk("Steve", 5), "Parkour started!");
    }
}
