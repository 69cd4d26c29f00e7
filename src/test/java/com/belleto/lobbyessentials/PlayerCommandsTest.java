package com.belleto.lobbyessentials;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The sub-commands of /clear, /fly, /speed, /skull, /repair and /send, typed by a player. */
class PlayerCommandsTest extends StandInCase {

    /** Steve and Alex join; Steve's line is unknown to him without the node, then he gets it. */
    private void grant(String line, String node) {
        // Only starts a server when none runs, because the entities test starts and restarts one
        // itself to change config.yml before calling grant.
        if (server == null) {
            start(ALL_PLUGINS);
        }
        run("join Steve", "join Alex");
        List<String> lines = run("as Steve " + line);
        // The refusal must be the only line printed, which proves the command does nothing until
        // the node under lobbyessentials.commands is granted.
        has(lines, "[to Steve]", "Unknown sub-command");
        assertEquals(1, lines.size());
        run("perm Steve lobbyessentials.commands." + node + " true");
    }

    /**
     * Counts the lines that contain part anywhere, for checks that need a number rather than has's
     * any-line match.
     */
    private static long count(List<String> lines, String part) {
        return lines.stream().filter(l -> l.contains(part)).count();
    }

    @Test
    void clearChatBlanksEveryChatAndConfirmsOnce() {
        grant("/clear chat", "clear.chat.all");
        List<String> lines = run("as Steve /clear chat");
        // Alex receives 125 lines from one /clear chat, yet the confirmation with the plugin's
        // Lobby prefix reaches Steve exactly once.
        assertEquals(125, count(lines, "[to Alex] "));
        assertEquals(1, count(lines, "[to Steve] §b§lLobby §8| §7§7Chat cleared by §fSteve"));
    }

    @Test
    void clearPlayerChatBlanksOnlyThatPlayer() {
        grant("/clear playerchat Alex", "clear.chat.other");
        List<String> lines = run("as Steve /clear playerchat Alex");
        // Only the target gets the flood here: 100 lines to Alex and a single line, the
        // confirmation, to Steve.
        assertEquals(100, count(lines, "[to Alex] "));
        assertEquals(1, count(lines, "[to Steve]"));
        has(lines, "[to Steve]", "Chat cleared by §fSteve");
        // An unknown target name gives the not-online message.
        has(run("as Steve /clear playerchat Nobody"), "[to Steve]", "is not online");
    }

    @Test
    void clearInvEmptiesOwnInventory() {
        grant("/clear inv", "clear.inventory.self");
        List<String> lines = run("give Steve DIRT 3", "as Steve /clear inv", "show Steve", "show Alex");
        has(lines, "[to Steve]", "Your inventory was cleared.");
        // Steve's hotbar is empty after clearing the 3 DIRT, while Alex still holds the BOOK he
        // has had since joining, so only the sender's inventory is cleared.
        has(lines, "[show Steve] hotbar (held 0) empty");
        has(lines, "[show Alex] hotbar", "BOOK");
    }

    @Test
    void clearInvOtherEmptiesTheTargetsInventory() {
        grant("/clear invother Alex", "clear.inventory.other");
        List<String> lines = run("give Alex STONE 5", "as Steve /clear invother Alex", "show Alex", "show Steve");
        has(lines, "[to Alex]", "Your inventory was cleared by §fSteve");
        has(lines, "[show Alex] hotbar (held 0) empty");
        has(lines, "[show Steve] hotbar", "BOOK");
        has(run("as Steve /clear invother Nobody"), "[to Steve]", "is not online");
    }

    @Test
    void clearEntitiesRemovesTheListedKindsWithinTheRadius() {
        start(ALL_PLUGINS);
        set("config.yml", "settings.world.mob_spawning.disabled", false);
        // The restart makes the plugin read mob_spawning.disabled = false before the spawns below;
        // grant then sees a running server and does not start another.
        restart(ALL_PLUGINS);
        grant("/clear entities all 0", "clear.entities");
        // Steve stands at 0.5 64 0.5, so the zombie at x 100 lies outside radius 20; Bob is a
        // zombie with a custom name.
        run("spawn world ZOMBIE 3 64 0", "spawn world ZOMBIE 4 64 0 Bob", "spawn world COW 5 64 0",
                "spawn world DROPPED_ITEM 2 64 2", "spawn world ARROW 2 64 3", "spawn world ZOMBIE 100 64 0");
        // foo is reported as unknown while the other kinds still apply: drops and monsters within
        // 20 remove the zombie at 3 64 0 and the dropped item, 2 in all, and spare the named Bob,
        // the cow, the arrow and the far zombie.
        List<String> lines = run("as Steve /clear entities drops,monsters,foo 20", "world world");
        has(lines, "[to Steve]", "That entity type does not exist.");
        has(lines, "[to Steve]", "Removed §f2 §7entities.");
        hasNot(lines, "entity ZOMBIE 3 64 0");
        hasNot(lines, "DROPPED_ITEM");
        for (String kept : new String[]{"ZOMBIE 4 64 0 Bob", "COW", "ARROW", "ZOMBIE 100 64 0", "PLAYER 0.5 64 0.5 Steve"}) {
            has(lines, "entity " + kept);
        }
        // Radius 0 reaches the zombie at x 100, so it sets no distance limit; all removes the cow,
        // the arrow and that zombie (3) and still spares the named Bob.
        lines = run("as Steve /clear entities all 0", "world world");
        has(lines, "[to Steve]", "Removed §f3 §7entities.");
        has(lines, "entity ZOMBIE 4 64 0 Bob");
        // named removes only Bob; afterwards the world lists just the two players, so no kind
        // removes players.
        lines = run("as Steve /clear entities named 0", "world world");
        has(lines, "[to Steve]", "Removed §f1 §7entities.");
        assertEquals(2, count(lines, "[world world] entity PLAYER"));
        assertEquals(2, count(lines, "[world world] entity"));
        // ambient means bats; an entity of two listed kinds, or a custom name listed twice, counts once
        run("spawn world BAT 1 64 1", "spawn world ZOMBIE 2 64 1", "spawn world COW 3 64 1");
        has(run("as Steve /clear entities ambient 0"), "[to Steve]", "Removed §f1 §7entities.");
        has(run("as Steve /clear entities monsters,mobs,cow,cow 0"), "[to Steve]", "Removed §f2 §7entities.");
        // A radius that is not a number gives the usage line.
        has(run("as Steve /clear entities all x"), "[to Steve]", "Usage: §f/clear entities <type> <radius>");
    }

    @Test
    void flySelfSetsFlightAndTheStoredFlag() {
        grant("/fly self enable", "fly.self");
        // Hotbar slot 4 opens a menu whose slot 23 shows LIME_DYE once flight is on, so the menu
        // reflects the state the command set.
        List<String> lines = run("as Steve /fly self enable", "hold Steve 4", "rightclick Steve", "show Steve");
        has(lines, "[to Steve]", "Flight §aenabled§7.");
        has(lines, "[show Steve]", "allowflight true flying true");
        has(lines, "[show Steve] open", "[23] LIME_DYE");
        lines = run("as Steve /fly self disable", "show Steve");
        has(lines, "[to Steve]", "Flight §cdisabled§7.");
        has(lines, "[show Steve]", "allowflight false flying false");
    }

    @Test
    void flyOtherSetsTheTargetsFlight() {
        grant("/fly other enable Alex", "fly.other");
        // The same menu check runs on Alex, so the stored flag belongs to the target, not to the
        // sender.
        List<String> lines = run("as Steve /fly other enable Alex", "hold Alex 4", "rightclick Alex", "show Alex");
        has(lines, "[to Steve]", "Flight §aenabled §7for §fAlex");
        has(lines, "[show Alex]", "allowflight true flying true");
        has(lines, "[show Alex] open", "[23] LIME_DYE");
        lines = run("as Steve /fly other disable Alex", "show Alex");
        has(lines, "[to Steve]", "Flight §cdisabled §7for §fAlex");
        has(lines, "[show Alex]", "allowflight false flying false");
        has(run("as Steve /fly other enable Nobody"), "[to Steve]", "is not online");
    }

    @Test
    void speedSelfSetsWalkSpeedWithinOneToFive() {
        grant("/speed self 3", "speed.self");
        List<String> lines = run("as Steve /speed self 3", "show Steve");
        has(lines, "[to Steve]", "Walk speed set to §f3");
        // Level 3 shows as walkspeed 0.333 while flyspeed keeps 0.1, so the self form changes walk
        // speed only.
        has(lines, "[show Steve]", "walkspeed 0.333 flyspeed 0.1");
        // Levels outside 1 to 5 are refused with a message naming the bound: 0 hits the lower one,
        // 6 the upper.
        has(run("as Steve /speed self 0"), "[to Steve]", "The speed must be 1 or higher.");
        has(run("as Steve /speed self 6"), "[to Steve]", "The speed must be 5 or lower.");
        lines = run("as Steve /speed self abc");
        has(lines, "[to Steve]", "§fabc §cis not a number.");
        // A word that is not a number yields only the error line, with nothing else sent.
        assertEquals(1, lines.size());
    }

    @Test
    void speedOtherSetsFlyOrWalkSpeedByTheTargetsFlight() {
        grant("/speed other Alex 2", "speed.other");
        List<String> lines = run("as Steve /speed other Alex 2", "show Alex");
        has(lines, "[to Steve]", "Walk speed of §fAlex §7set to §f2");
        has(lines, "[show Alex]", "walkspeed 0.267 flyspeed 0.1");
        // Enabling Alex's flight first makes the next level apply to fly speed: 5 sets flyspeed
        // 0.411 and leaves the earlier walkspeed 0.267 from level 2 alone.
        lines = run("perm Steve lobbyessentials.commands.fly.other true", "as Steve /fly other enable Alex",
                "as Steve /speed other Alex 5", "show Alex");
        has(lines, "[to Steve]", "Fly speed of §fAlex §7set to §f5");
        has(lines, "[show Alex]", "walkspeed 0.267 flyspeed 0.411");
        has(run("as Steve /speed other Nobody 2"), "[to Steve]", "is not online");
        // The whole output is that single line, shown with the plugin's message prefix.
        assertEquals(List.of("[to Steve] §b§lLobby §8| §7§fabc §cis not a number."), run("as Steve /speed other Alex abc"));
    }

    @Test
    void skullGetGivesANamedPlayerHead() {
        grant("/skull get Notch", "skull");
        List<String> lines = run("as Steve /skull get Notch", "show Steve");
        // The confirmation names the sender, Steve, while the head in hotbar slot 1 is named after
        // and owned by the requested Notch.
        has(lines, "[to Steve]", "Here is your skull, §fSteve");
        has(lines, "[show Steve] hotbar", "[1] PLAYER_HEAD x1 name=§eNotch's head owner=Notch");
    }

    @Test
    void repairMendsTheHeldItemOnly() {
        grant("/repair hand", "repair");
        // The sword takes 50 damage while held in slot 1, so /repair hand has something to mend.
        List<String> lines = run("give Steve DIAMOND_SWORD", "hold Steve 1", "damage Steve 50", "as Steve /repair hand", "show Steve");
        has(lines, "[to Steve]", "Item repaired.");
        has(lines, "[show Steve] hotbar", "[1] DIAMOND_SWORD x1 [4]");
        // Holding slot 0 instead gives the cannot-be-repaired message, so the command looks only
        // at the held item.
        has(run("hold Steve 0", "as Steve /repair hand"), "[to Steve]", "This item cannot be repaired.");
    }

    @Test
    void sendTitleReachesThatPlayer() {
        grant("/send title Alex a b 1 2 3", "send.title.other");
        // /s/ becomes a space and &a the code §a. The three numbers arrive as (10,20,30), and
        // since the title line is the whole output, Steve gets no confirmation.
        List<String> lines = run("as Steve /send title Alex Hello/s/there &aSub 10 20 30");
        assertEquals(List.of("[title Alex] Hello there | §aSub (10,20,30)"), lines);
        has(run("as Steve /send title Nobody a b 1 2 3"), "[to Steve]", "is not online");
    }

    @Test
    void sendTitleAllReachesEveryone() {
        grant("/send titleall a b 1 2 3", "send.title.all");
        // Hi/-//s/all arrives as Hi all, and every online player gets the title, Steve first, then
        // Alex.
        assertEquals(List.of("[title Steve] Hi all | §aSub (1,2,3)", "[title Alex] Hi all | §aSub (1,2,3)"),
                run("as Steve /send titleall Hi/-//s/all &aSub 1 2 3"));
    }

    @Test
    void sendActionbarReachesThatPlayer() {
        grant("/send actionbar Alex a", "send.actionbar.other");
        // Uncoloured text arrives with §f in front, as Bar one does here; &cAll/s/bar in the next
        // test arrives as §cAll bar with no §f.
        assertEquals(List.of("[actionbar Alex] §fBar one"), run("as Steve /send actionbar Alex Bar/s/one"));
        has(run("as Steve /send actionbar Nobody a"), "[to Steve]", "is not online");
    }

    @Test
    void sendActionbarAllReachesEveryone() {
        grant("/send actionbarall a", "send.actionbar.all");
        assertEquals(List.of("[actionbar Steve] §cAll bar", "[actionbar Alex] §cAll bar"), run("as Steve /send actionbarall &cAll/s/bar"));
    }
}
