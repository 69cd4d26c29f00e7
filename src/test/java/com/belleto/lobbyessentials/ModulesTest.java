package com.belleto.lobbyessentials;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The lobby modules, through the plugin on the stand-in. */
class ModulesTest extends StandInCase {

    /**
     * The chat prefix the plugin puts before its replies; the checks add the coloured message
     * after it.
     */
    private static final String MAIN = "§b§lLobby §8| §7";

    @Test
    void joinAndQuitMessagesDataAndLobbyTeleport() {
        start(ALL_PLUGINS);
        // No lobby location exists yet, so the op joining is warned about it.
        List<String> lines = run("join Steve op");
        has(lines, "[to Steve] " + MAIN + "§cThe lobby location is not set.");
        has(lines, "[to Steve] §8[§a+§8] §7Steve");
        // "/lobby set" stores Steve's current spot, 10 70 5, as the lobby.
        run("move Steve 10 70 5", "as Steve /lobby set");
        lines = run("join Alex");
        has(lines, "[to Steve] §8[§a+§8] §7Alex");
        // The lobby teleport is not sent during the join. It comes one tick later, as the next
        // line checks.
        hasNot(lines, "[teleport Alex]");
        has(run("tick"), "[teleport Alex] world 10 70 5");
        // a toggle set in the menu is dropped with the player's data on quit (no MySQL)
        run("hold Steve 4", "rightclick Steve", "click Steve 10");
        // Slot 4 holds the settings comparator, the right-click opens its menu and slot 10 toggles
        // speed. Steve is op, so the toggle is allowed.
        has(run("show Steve"), "effects SPEED 1");
        has(run("quit Steve"), "[to Alex] §8[§c-§8] §7Steve");
        run("join Steve op");
        has(run("show Steve"), "effects none");
    }

    @Test
    void savedTogglesAndLobbyTeleportOnlyWhereConfigured() {
        start(ALL_PLUGINS);
        set("config.yml", "settings.player_settings.default.speed.enabled", true);
        set("config.yml", "settings.player_settings.default.fly.enabled", true);
        set("config.yml", "settings.player_settings.default.vanish.enabled", true);
        // Speed, fly and vanish are switched on by default. A joining player gets flight, speed
        // level 1 for 1000000000 ticks and invisibility, and is hidden from Alex, who was already
        // online.
        restart(ALL_PLUGINS);
        List<String> lines = run("join Alex", "join Steve", "show Steve", "show Alex");
        has(lines, "[show Steve] gamemode SURVIVAL allowflight true");
        has(lines, "[show Steve] effects SPEED 1 1000000000, INVISIBILITY");
        has(lines, "[show Alex] hidden", "Steve");
        set("config.yml", "settings.player_settings.worlds", Arrays.asList("other"));
        set("config.yml", "settings.player.join.teleport_to_lobby", false);
        // The settings are limited to a world named "other" and the lobby teleport is switched
        // off, so Bob's join gives no warning about a missing lobby.
        restart(ALL_PLUGINS);
        hasNot(run("join Bob"), "lobby location");
        set("locations.yml", "lobby", "world,10.00,70.00,5.00,0.00,0.00");
        // A lobby location now exists, but the teleport stays off. Because "world" is not in the
        // settings world list, the default toggles no longer apply there.
        restart(ALL_PLUGINS);
        lines = run("join Steve", "tick", "show Steve");
        hasNot(lines, "[teleport");
        hasNot(lines, "lobby location");
        has(lines, "allowflight false");
        has(lines, "effects none");
    }

    @Test
    void joinItemsRunTheirEvents() {
        start(ALL_PLUGINS);
        // The default join hotbar has the information book in slot 0 and the comparator in slot 4.
        has(run("join Steve", "show Steve"), "hotbar (held 0) [0] BOOK x1 name=§bInformation §7(Right Click) [4] COMPARATOR");
        List<String> lines = run("rightclick Steve");
        has(lines, "[to Steve]", "§b§lWelcome to the lobby");
        has(lines, "[to Steve] §7Hello §fSteve§7, there are §f1 §7players online.");
        has(lines, "[actionbar Steve] §aHave fun!");
        has(lines, "[sound Steve] ENTITY_PLAYER_LEVELUP");
        // Slot 2 holds no join item, so a right-click there sends nothing.
        hasNot(run("hold Steve 2", "rightclick Steve"), "[to Steve]");
    }

    @Test
    void joinItemsNeedNbtApiAndAnUnknownSoundOnlyLogs() {
        start("HolographicDisplays", "PlaceholderAPI", "Vault");
        // Without NBTApi the join items are not given at all.
        hasNot(run("join Steve", "show Steve"), "BOOK");
        set("items.yml", "settings.join_items.items.info.events",
                Arrays.asList("*sound* NO_SUCH_SOUND", "*particle* FLAME", "*none*", "plain", "*msg* &aafter"));
        // The new event list mixes an unknown sound, a particle, a no-op, a line with no action
        // tag and a message. The unknown sound only logs to the console, the message after it
        // still runs, and the untagged line sends nothing.
        restart(ALL_PLUGINS);
        List<String> lines = run("join Steve", "rightclick Steve");
        has(lines, "[console] Invalid sound name: NO_SUCH_SOUND");
        has(lines, "[to Steve] §aafter");
        hasNot(lines, "plain");
    }

    @Test
    void particleActionShowsTheNamedParticleToThePlayer() {
        start(ALL_PLUGINS);
        set("items.yml", "settings.join_items.items.info.events", Arrays.asList("*particle* flame", "*particle* NO_SUCH"));
        // The particle name is matched whatever its case, so "flame" shows FLAME. An unknown name
        // only logs, and the particle is shown only to the player who clicked, at that player's
        // position.
        restart(ALL_PLUGINS);
        List<String> lines = run("join Steve", "join Alex", "move Steve 1 64 2", "rightclick Steve");
        has(lines, "[particle Steve] FLAME world 1 64 2 1");
        has(lines, "[console] Invalid particle name: NO_SUCH");
        hasNot(lines, "[particle Alex]");
    }

    @Test
    void openMenuActionOpensTheSettingsMenuOnce() {
        start(ALL_PLUGINS);
        set("items.yml", "settings.join_items.items.info.events", Arrays.asList("*openmenu* playersettings", "*openmenu* shop"));
        // The second action names an unknown menu. It only logs, and the first action still opens
        // the settings menu.
        restart(ALL_PLUGINS);
        List<String> lines = run("join Steve", "rightclick Steve");
        has(lines, "[open Steve] §8Player Settings");
        has(lines, "[console] Invalid menu name: shop");
        // the settings item opens its menu through its own listener, not twice
        lines = run("hold Steve 4", "rightclick Steve");
        // Exactly one open line must appear for the comparator's right-click.
        assertEquals(1, lines.stream().filter(line -> line.startsWith("[open Steve]")).count());
    }

    @Test
    void settingsMenuTogglesEachSetting() {
        start(ALL_PLUGINS);
        run("join Steve", "join Alex", "hold Steve 4");
        List<String> lines = run("rightclick Steve", "show Steve");
        has(lines, "[open Steve] §8Player Settings");
        // Each setting has an item and a status dye nine slots below it, for example the speed
        // item in slot 10 and its dye in slot 19.
        has(lines, "[10] SUGAR x1 name=§bSpeed [12] FEATHER", "[19] GRAY_DYE x1 name=§cDisabled");
        // Without the permission node, the click is refused and nothing changes.
        lines = run("click Steve 10", "show Steve");
        has(lines, "[to Steve] " + MAIN + "§cYou do not have permission to do that.");
        has(lines, "effects none");
        hasNot(lines, "cursor");
        for (String node : new String[] {"speed", "jump", "fly", "vanish"}) {
            // One node per setting. After these, clicking either an item or its dye toggles that
            // setting.
            run("perm Steve lobbyessentials.player-settings." + node);
        }
        // Slot 10 (speed item), 21 (dye under 12, jump), 14 (fly item) and 25 (dye under 16,
        // vanish) switch on speed, jump, flight and vanish in turn.
        lines = run("click Steve 10", "click Steve 21", "click Steve 14", "click Steve 25", "show Steve", "show Alex");
        has(lines, "[sound Steve] BLOCK_NOTE_BLOCK_BASS 1 1");
        has(lines, "[open Steve] §8Player Settings");
        has(lines, "[show Steve] gamemode SURVIVAL allowflight true");
        has(lines, "[show Steve] effects SPEED 1 1000000000, JUMP 1 1000000000, INVISIBILITY");
        // Each enabled setting turns its dye from gray to lime when the menu is redrawn.
        has(lines, "[19] LIME_DYE x1 name=§aEnabled [21] LIME_DYE", "[25] LIME_DYE");
        has(lines, "[show Alex] hidden Steve");
        // a permitted click redraws the menu; it leaves no menu item on the cursor
        hasNot(lines, "cursor");
        // Clicking the vanish item at 16 again turns vanish off. Its dye goes back to gray and
        // Alex no longer has Steve hidden.
        lines = run("click Steve 16", "show Steve", "show Alex");
        has(lines, "[sound Steve] BLOCK_NOTE_BLOCK_PLING 1 1");
        has(lines, "[25] GRAY_DYE x1 name=§cDisabled");
        hasNot(lines, "hidden");
    }

    @Test
    void aClickInTheOwnInventoryUnderTheSettingsMenuDoesNothing() {
        start(ALL_PLUGINS);
        set("player_settings.yml", "settings.menu.items.speed.slot", 4);
        // Moving the speed item to menu slot 4 puts a menu slot and the hotbar's comparator slot
        // on the same number. The click at slot 31 must neither toggle speed nor take the
        // comparator out of hotbar slot 4.
        restart(ALL_PLUGINS);
        List<String> lines = run("join Steve op", "hold Steve 4", "rightclick Steve", "click Steve 31", "show Steve");
        has(lines, "effects none");
        has(lines, "[4] COMPARATOR");
        hasNot(lines, "cursor");
    }

    @Test
    void aVanishedPlayerIsHiddenFromPlayersWhoJoinLater() {
        start(ALL_PLUGINS);
        // Alex switches vanish on before Bob joins, so Bob, a later arrival, gets Alex hidden.
        // Turning it off again unhides Alex for everyone.
        run("join Steve", "join Alex", "perm Alex lobbyessentials.player-settings.vanish", "hold Alex 4", "rightclick Alex",
                "click Alex 16", "join Bob");
        has(run("show Bob"), "[show Bob] hidden Alex");
        hasNot(run("click Alex 16", "show Bob", "show Steve"), "hidden");
    }

    @Test
    void launchPadLaunchesOncePerCooldown() {
        start(ALL_PLUGINS);
        run("join Steve", "block world 3 64 0 STONE_PRESSURE_PLATE", "block world 3 63 0 REDSTONE_BLOCK");
        // the pad is read where a move starts (as on a server): the step onto it, then a move on it
        List<String> lines = run("move Steve 3.5 64 0.5 world -90 0", "move Steve 3.6 64 0.5");
        // A yaw of -90 faces along +x, so the launch velocity 1.3 1.2 0 points that way.
        has(lines, "[velocity Steve] 1.3 1.2 0");
        has(lines, "[sound Steve] ENTITY_BAT_TAKEOFF 1 1");
        // 19 ticks after the launch the pad is still cooling down. One more tick, 20 in all,
        // allows the next launch.
        hasNot(run("tick 19", "move Steve 3.5 64 0.5"), "[velocity");
        has(run("tick", "move Steve 3.6 64 0.5"), "[velocity Steve] 1.3 1.2 0");
        hasNot(run("block world 3 63 0 STONE", "tick 20", "move Steve 3.5 64 0.5"), "[velocity");
    }

    @Test
    void doubleJumpWithCooldownAndBypass() {
        start(ALL_PLUGINS);
        // Only Steve has the double-jump node, so Alex never gets flight and cannot double jump.
        run("join Steve", "join Alex", "perm Steve lobbyessentials.settings.double_jump", "block world 0 63 0 STONE");
        hasNot(run("move Alex 0.6 64 0.5", "jump Alex", "show Alex"), "allowflight true");
        has(run("move Steve 0.6 64 0.5 world -90 0", "jump Steve"), "[velocity Steve] 1 1 0");
        // A second jump right away is refused with 2 seconds left. After 40 ticks, two seconds at
        // 20 ticks a second, it works again, and the bypass node lifts the cooldown altogether.
        has(run("move Steve 0.5 64 0.5", "jump Steve"), "[to Steve] §c§lCooldown §8| §7§cWait §f2 §cseconds before double jumping again.");
        has(run("tick 40", "move Steve 0.6 64 0.5", "jump Steve"), "[velocity Steve]");
        has(run("perm Steve lobbyessentials.double_jump.bypass", "move Steve 0.5 64 0.5", "jump Steve"), "[velocity Steve]");
    }

    @Test
    void worldProtectionEnforcesEachToggle() {
        start(ALL_PLUGINS);
        run("join Steve", "join Alex", "block world 2 63 2 STONE", "block world 5 63 5 FARMLAND",
                "block world 6 63 6 OAK_LEAVES", "block world 7 63 7 OAK_PLANKS");
        // Every protected action is tried in one batch. The final "world world" dump must still
        // list each block and must show no fire, zombie, dropped item, placed block or death.
        List<String> lines = run("break Steve 2 63 2", "break Steve 2 63 2", "place Steve 3 64 3 STONE", "hold Steve 2",
                "rightclick Steve 2 63 2", "hold Steve 0", "drop Steve", "hit Steve Alex", "void Steve", "die Alex", "trample Steve 5 63 5",
                "decay world 6 63 6", "burn world 7 63 7", "spread world 8 64 8", "weather world rain",
                "spawn world ZOMBIE 1 64 1", "world world", "show Steve", "show Alex");
        for (String text : new String[] {"break blocks", "place blocks", "interact with blocks", "drop items"}) {
            has(lines, "[to Steve] " + MAIN + "§cYou cannot " + text + " here.");
        }
        // PvP is refused with its own message rather than the "You cannot ..." form.
        has(lines, "[to Steve] " + MAIN + "§cPvP is disabled here.");
        // The void fall sends Steve back to 0.5 64 0.5.
        has(lines, "[teleport Steve] world 0.5 64 0.5");
        has(lines, "[show Steve] hotbar (held 0) [0] BOOK");
        // After "die", Alex still has health 20 and no death line appears, so the damage never
        // landed.
        has(lines, "[show Alex] gamemode SURVIVAL allowflight false flying false walkspeed 0.2 flyspeed 0.1 health 20");
        for (String block : new String[] {"2 63 2 STONE", "5 63 5 FARMLAND", "6 63 6 OAK_LEAVES", "7 63 7 OAK_PLANKS"}) {
            has(lines, "[world world] block " + block);
        }
        // The rain is not applied, and the time reads 0.
        has(lines, "[world world] time 0 storm false");
        for (String gone : new String[] {"3 64 3", "FIRE", "ZOMBIE", "DROPPED_ITEM", "Alex died"}) {
            hasNot(lines, gone);
        }
        // Steve breaks twice, but only one line mentions breaking, so the second refusal is
        // silent.
        assertEquals(1, lines.stream().filter(l -> l.contains("break blocks")).count());
        // The pickup is cancelled, so the inventory stays empty.
        has(run("pickup Steve STONE", "show Steve"), "[show Steve] inventory empty");
        // the bypass node lets the player break
        hasNot(run("perm Steve lobbyessentials.events.block.break-bypass", "break Steve 2 63 2", "world world"), "2 63 2");
    }

    @Test
    void antiSwearAndColouredChat() {
        start(ALL_PLUGINS);
        run("join Steve", "join Alex op");
        // "IDIOT" is caught whatever its case. The message is not broadcast, the sender is warned
        // and the op sees what was tried.
        List<String> lines = run("as Steve you IDIOT");
        has(lines, "[to Steve] " + MAIN + "§cPlease do not swear.");
        has(lines, "[to Alex] " + MAIN + "§cSteve §7tried to say: §fyou IDIOT");
        hasNot(lines, "<Steve>");
        has(run("as Steve &ahi"), "[to Alex] <Steve> &ahi");
        // "&a" stays raw until the colored_chat node is granted, and is then turned into a colour
        // code.
        has(run("perm Steve lobbyessentials.colored_chat", "as Steve &ahi"), "[to Alex] <Steve> §ahi");
        // "damn" passes through, so it is not in the swear list used here.
        has(run("as Alex damn"), "[to Steve] <Alex> damn");
    }

    @Test
    void blockedCommandsUnlessBypassed() {
        start(ALL_PLUGINS);
        run("join Steve");
        // Blocking ignores case. "/pl x" is refused too, so an alias with arguments is matched.
        List<String> lines = run("as Steve /PLUGINS");
        has(lines, "[to Steve] " + MAIN + "§cThat command is blocked here.");
        hasNot(lines, "Unknown command");
        has(run("as Steve /pl x"), "[to Steve] " + MAIN + "§cThat command is blocked here.");
        lines = run("perm Steve lobbyessentials.blocked-commands.bypass", "as Steve /plugins");
        // With the bypass node the command reaches the server, which does not know it.
        has(lines, "[to Steve] Unknown command");
        hasNot(lines, "blocked");
    }

    @Test
    void alwaysDayKeepsTheListedWorldsAtDay() {
        start(ALL_PLUGINS);
        // After 30 ticks "world" reads time 10 while "nether" has reached 30, so only "world" is
        // kept at day. Once always-day is switched off, "world" also reaches 30.
        List<String> lines = run("world nether", "tick 30", "world world", "world nether");
        has(lines, "[world world] time 10 ");
        has(lines, "[world nether] time 30 ");
        set("config.yml", "settings.always_day.enabled", false);
        restart(ALL_PLUGINS);
        has(run("tick 30", "world world"), "[world world] time 30 ");
    }

    @Test
    void modulesDoNothingInDisabledWorlds() {
        start(ALL_PLUGINS);
        set("config.yml", "settings.disabled-worlds.worlds", Arrays.asList("nether"));
        restart(ALL_PLUGINS);
        // With nether in the disabled worlds, the block, the chat filters, command blocking and
        // the launch pad are all left alone there.
        run("join Steve", "perm Steve lobbyessentials.colored_chat", "world nether", "block nether 2 63 2 STONE",
                "block nether 3 64 3 STONE_PRESSURE_PLATE", "block nether 3 63 3 REDSTONE_BLOCK", "move Steve 2.5 64 2.5 nether");
        List<String> lines = run("break Steve 2 63 2", "as Steve idiot &ahi", "as Steve /pl", "move Steve 3.5 64 3.5 nether", "world nether");
        // The swear word and the raw colour code pass through even though Steve holds
        // colored_chat.
        has(lines, "[to Steve] <Steve> idiot &ahi");
        has(lines, "[to Steve] Unknown command");
        hasNot(lines, "2 63 2");
        hasNot(lines, "[velocity");
        // No reply with the plugin's prefix is sent in the disabled world.
        hasNot(lines, MAIN);
    }
}
