/*
 * Checks that the plugin enables with and without the optional plugins, reports how many modules
 * it loaded, writes all thirteen YAML files, answers its commands and logs its unload on stop.
 */
package com.belleto.lobbyessentials;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class EnableTest extends StandInCase {

    @Test
    void enablesWithEveryPluginAndWritesItsFiles() {
        List<String> lines = start(ALL_PLUGINS);
        has(lines, "LobbyEssentials is Loading");
        // 15 modules load with every plugin present, against 14 in the next test. The database
        // reports Disabled because MySQL is off by default.
        has(lines, "Loaded 15 modules");
        has(lines, "Database", "Disabled");
        has(lines, "Command", "send");
        String[] files = {"config", "messages", "locations", "warps", "items", "scoreboard", "announcer", "mysql",
                "leaderboards", "parkours", "parkour_setup", "player_settings", "tablist"};
        for (String file : files) {
            assertTrue(data(file + ".yml").isFile(), file);
        }
        has(run("join Steve op", "as Steve /le"), "[to Steve]", "/lobbyessentials reload");
        has(stop(), "LobbyEssentials is unloading");
    }

    @Test
    void enablesWithoutTheOtherPlugins() {
        List<String> lines = start();
        // Without the other plugins one module fewer loads, yet the parkour command still answers
        // with its usage.
        has(lines, "Loaded 14 modules");
        has(run("join Steve op", "as Steve /pk"), "/parkour create");
    }
}
