package com.belleto.lobbyessentials;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class DisplaysTest extends StandInCase {

    /**
     * Starts with every plugin so the file exists to be edited, sets one key, then restarts with
     * only the given plugins. With none given, the restart runs without the other plugins.
     */
    private void startWith(String file, String path, Object value, String... plugins) {
        start(ALL_PLUGINS);
        set(file, path, value);
        restart(plugins);
    }

    @Test
    void everyPlayerSeesTheBoardWithVariablesFilled() {
        // The four rows come out as scores 4 down to 1, top row first. The last row checks that a
        // percent sign with no variable name after it passes through unchanged.
        startWith("scoreboard.yml", "board.rows", List.of("&fPlayer: &b%displayname%", "&fOnline: &b%online%&7/&b%max_online%",
                "&fName: %player_name%", "&7100%"), ALL_PLUGINS);
        // Alex joins second, so the board Alex sees carries Alex's own name and an online count of
        // 2.
        List<String> lines = run("join Steve", "join Alex", "tick 2", "show Alex");
        has(lines, "[show Alex] sidebar §b§lLOBBY");
        has(lines, "4 §fPlayer: §bAlex");
        has(lines, "3 §fOnline: §b2§7/§b20");
        has(lines, "2 §fName: Alex");
        has(lines, "1 §7100%");
    }

    @Test
    void placeholderApiOnlyWhenPresentAndSwitchedOn() {
        // The restart passes no plugins, so PlaceholderAPI is absent and its variable is left in
        // the text as written.
        startWith("scoreboard.yml", "board.rows", List.of("&fName: %player_name%"));
        has(run("join Steve", "tick 2", "show Steve"), "1 §fName: %player_name%");
        set("config.yml", "settings.hooks.placeholderapi.enabled", false);
        // PlaceholderAPI is present but switched off in config.yml. The hook is not even logged,
        // and the variable still stays raw.
        hasNot(restart(ALL_PLUGINS), "PlaceholderAPI");
        has(run("join Steve", "tick 2", "show Steve"), "1 §fName: %player_name%");
    }

    @Test
    void otherBoardsAreMadeOffTheMainThreadWithoutTakingTheDefaultsPlace() {
        // safe-mode is switched off and two extra boards are listed, one of which, "missing", has
        // no section. The player must still get the default LOBBY board with its world row, and
        // nothing from the vip board.
        start(ALL_PLUGINS);
        set("scoreboard.yml", "settings.safe-mode", false);
        set("scoreboard.yml", "settings.enabled-boards", List.of("vip", "missing"));
        set("scoreboard.yml", "vip.title", "&6VIP");
        set("scoreboard.yml", "vip.rows", List.of("&6%world%"));
        restart(ALL_PLUGINS);
        List<String> lines = run("join Steve", "tick 2", "show Steve");
        has(lines, "[show Steve] sidebar §b§lLOBBY");
        has(lines, "3 §fWorld: §bworld");
        hasNot(lines, "VIP");
    }

    @Test
    void disabledWorldsEmptyTheBoardUntilThePlayerLeaves() {
        // The leading space and capital letter in " Nether" still match the world named "nether",
        // as the empty sidebar there shows.
        startWith("scoreboard.yml", "settings.disabled-worlds", List.of(" Nether"), ALL_PLUGINS);
        run("world nether", "join Steve", "tick 2");
        has(run("move Steve 0 64 0 nether", "tick 20", "show Steve"), "sidebar none");
        // The board stays empty on a later refresh inside the disabled world, and it returns with
        // its rows once the player moves back to "world".
        has(run("tick 20", "show Steve"), "sidebar none");
        List<String> lines = run("move Steve 0 64 0 world", "tick 20", "show Steve");
        has(lines, "sidebar §b§lLOBBY");
        has(lines, "3 §fWorld: §bworld");
    }

    @Test
    void tabListOnJoinAndAtItsInterval() {
        start(ALL_PLUGINS);
        // The tab header and footer show in one line, joined by a literal backslash-n and " | ".
        // The first update is sent at the join itself, with one player online.
        has(run("join Steve"), "[tab Steve] §b§lLobby\\n§7Welcome, §fSteve | §7Online: §f1§7/§f20");
        run("tick 1", "join Alex");
        // Alex's arrival is not sent at once. One tick plus 99 more after Steve's join bring no
        // tab line, and the next tick, 101 after the join, sends the list with 2 online.
        hasNot(run("tick 99"), "[tab Steve]");
        has(run("tick 1"), "[tab Steve] §b§lLobby\\n§7Welcome, §fSteve | §7Online: §f2§7/§f20");
    }

    @Test
    void announcementsInTurnAtTheirIntervals() {
        start(ALL_PLUGINS);
        run("join Steve");
        // At 600 ticks only the action bar has fired. At 1200 the chat lines and a second action
        // bar follow. At 2400 the next chat line and a title arrive, so each kind cycles through
        // its own list at its own pace.
        List<String> lines = run("tick 600");
        has(lines, "[actionbar Steve] §aTry the parkour and beat the best time!");
        hasNot(lines, "[to Steve]");
        lines = run("tick 600");
        // The regex accepts the header line padded with twenty or more spaces before the coloured
        // name, without fixing the exact padding.
        assertTrue(lines.stream().anyMatch(line -> line.matches("\\[to Steve] {20,}§b§lLobby")), String.join("\n", lines));
        has(lines, "[to Steve] §7There are §f1 §7players online.");
        has(lines, "[actionbar Steve] §7Open the player settings with the comparator.");
        hasNot(lines, "[title");
        lines = run("tick 1200");
        has(lines, "[to Steve] §7Use §f/warps §7to travel around.");
        has(lines, "[title Steve] §b§lLobby | §7Have fun, §fSteve (10,60,10)");
        // The player-count line sent at 1200 is not repeated, which shows the chat list has moved
        // on to its next entry.
        hasNot(lines, "There are");
    }

    @Test
    void switchedOffAnnouncementsAreNotSent() {
        // Chat and title announcements are switched off, so over 2400 ticks only action bars
        // arrive.
        start(ALL_PLUGINS);
        set("announcer.yml", "chat.enabled", false);
        set("announcer.yml", "titles.enabled", false);
        restart(ALL_PLUGINS);
        List<String> lines = run("join Steve", "tick 2400");
        has(lines, "[actionbar Steve]");
        // "[to Steve] §7" matches the grey chat announcements, none of which may appear.
        hasNot(lines, "[to Steve] §7");
        hasNot(lines, "[title");
    }

    @Test
    void titlesAndActionBarsGoThroughTheVersionAdapter() {
        // The startup log names the server version that the adapter picked.
        has(start(ALL_PLUGINS), "Minecraft Version: v1_16_R3");
        // Steve is op, so /send is allowed. "/s" inside the title text comes out as a space ("Hi
        // all"). The three numbers come back as the title's timings, (5,40,5).
        List<String> lines = run("join Steve op", "join Alex", "as Steve /send titleall Hi/s/all Sub 5 40 5",
                "as Steve /send actionbarall Hey");
        has(lines, "[title Alex] Hi all | Sub (5,40,5)");
        // Action-bar text sent by command gets a white §f colour code in front.
        has(lines, "[actionbar Alex] §fHey");
    }

    @Test
    void hooksSayWhetherTheirPluginIsThereAndSwitchedOn() {
        // With every plugin loaded, each listed hook reports that its plugin was detected.
        // HolographicDisplaysExpansion is not among them, and bungeecord reports enabled by
        // default.
        List<String> lines = start(ALL_PLUGINS);
        for (String hook : new String[] {"PlaceholderAPI", "Vault", "HolographicDisplays", "NBTApi"}) {
            has(lines, "Hook §8§l| §e" + hook + " detected");
        }
        has(lines, "HolographicDisplaysExpansion not detected");
        has(lines, "Bungeecord enabled");
        // Restarting with no plugins turns every hook message into "not detected".
        lines = restart();
        for (String hook : new String[] {"PlaceholderAPI", "Vault", "HolographicDisplays", "NBTApi"}) {
            has(lines, "Hook §8§l| §e" + hook + " not detected");
        }
        set("config.yml", "settings.hooks.bungeecord.enabled", false);
        set("config.yml", "settings.hooks.vault.enabled", false);
        // With both hooks switched off, bungeecord reports "disabled" while Vault is not logged at
        // all, so a switched-off hook is skipped rather than reported.
        lines = restart(ALL_PLUGINS);
        has(lines, "Bungeecord disabled");
        hasNot(lines, "Vault");
    }

    @Test
    void variablesAreThoseOfTheSendersWorldAndServer() {
        start(ALL_PLUGINS);
        // Steve is moved to the nether before sending. The variables take Steve's name and world
        // plus the server-wide counts 2/20, not the receiver's values.
        List<String> lines = run("world nether", "join Steve op", "join Alex", "move Steve 0 64 0 nether",
                "as Steve /send actionbar Alex %displayname%@%world%:%online%/%max_online%");
        has(lines, "[actionbar Alex] §fSteve@nether:2/20");
    }
}
