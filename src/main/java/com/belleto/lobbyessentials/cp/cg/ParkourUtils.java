/*
 * Manages parkour arenas held in the static Main.parkourArenasArray and their saved form in
 * Main.instance.parkours. It covers lookups by name, id or player, removal, saving, and the start,
 * checkpoint and end holograms made through HolographicDisplays. During a run, state lives in the
 * arena's per-player collections and in ParkourTimer. record compares a finish against
 * Main.instance.leaderboards, and playerLeaveParkour resets that state and gives the hotbar back.
 * generateHolograms reads exactly the key layout that saveArenaToFile writes, so the two must
 * agree on paths. Most failures are printed or sent to the console instead of being thrown.
 */
package com.belleto.lobbyessentials.cp.cg;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.ba.bc.HotbarManager;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;
import com.belleto.lobbyessentials.bn.bm.Checkpoint;
import com.belleto.lobbyessentials.bp.CustomPlayer;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.ArrayList;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class ParkourUtils {

    /**
     * The plugin handed in at construction. generateHolograms takes section keys from
     * main.parkours but values from Main.instance.parkours, so both are expected to be the same
     * loaded plugin.
     */
    private final Main main;
    private final Hologram hologram = null;


    public ParkourUtils(Main main) {
        this.main = main;
    }

    /**
     * Gets a parkour arena by its name.
     *
     * @param name The name of the parkour arena.
     *
     * @return {@link ParkourArena} The parkour arena object, or null if none matches.
     */
    public ParkourArena getArenaByName(String name) {
        // The match ignores case and the first matching arena wins.
        for (int i = 0; i < Main.parkourArenasArray.size(); i++)
            if (Main.parkourArenasArray.get(i).getName().equalsIgnoreCase(name))
                return Main.parkourArenasArray.get(i);
        return null;

    }

    /**
     * Gets a parkour arena by its ID.
     *
     * @param id The ID of the parkour arena.
     *
     * @return {@link ParkourArena} The parkour arena object, or null if none matches.
     */
    public ParkourArena getArenaByID(int id) {
        // Ids are not checked for uniqueness here, so when two arenas share an id the one earlier
        // in the list is returned; the list must be non-null.
        for (int i = 0; i < Main.parkourArenasArray.size(); i++)
            if (Main.parkourArenasArray.get(i).getId() == id)
                return Main.parkourArenasArray.get(i);
        return null;

    }

    /**
     * Gets a parkour arena by a {@link Player}.
     *
     * @param player The {@link Player} which needs to be checked.
     *
     * @return {@link ParkourArena} The parkour arena object.
     */
    public ParkourArena getArenaByPlayer(Player player) {
        // Only this lookup tolerates an unset arena list.
        if (Main.parkourArenasArray != null) {
            // Membership is tested with contains on each arena's player collection, so a player
            // listed in two arenas resolves to the first one in list order.
            for (ParkourArena arena : Main.parkourArenasArray) {
                if (arena.getPlayers().contains(player)) {
                    return arena;
                }
            }
        }
        return null;
    }

    /**
     * Removes a custom made parkour arena.
     *
     * @param arena The parkour arena which needs to be removed.
     */
    public void removeArena(ParkourArena arena) {

        // Holograms are deleted while the arena is still available. The config section is then set
        // to null to remove it, and the files are saved.
        removeParkourHolograms(arena);
        // Players still inside are not touched here; removePlayersFromArena is the separate step
        // that sends them through playerLeaveParkour.
        Main.parkourArenasArray.remove(arena);

        Main.instance.parkours.set(arena.getName(), null);
        Main.instance.getConfigManager().saveFiles();

    }

    /**
     * Each player leaves through playerLeaveParkour, which teleports them to the spawnpoint,
     * restores the hotbar, clears their checkpoint state and stops their timer. A
     * NullPointerException from any one leave jumps to the catch and ends the whole loop, so the
     * players after that one stay in the arena.
     */
    public void removePlayersFromArena(ParkourArena arena) {

        try {
            // playerLeaveParkour removes each player from the arena's list, so a copy is walked.
            for (Player player : new ArrayList<>(arena.getPlayers())) {

                // A null entry is only reported to the console and stays in the arena's player
                // list.
                if (player != null) {

                    playerLeaveParkour(arena, player);


                } else {
                    Bukkit.getConsoleSender().sendMessage("player null");
                }

            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Checks if a location is in between a range.
     *
     * @param center The center of the location.
     *
     * @param notCenter The not-center location.
     *
     * @param range The range
     *
     * @return Returns true if the location is in between the range.
     */
    public boolean isInBorder(Location center, Location notCenter, int range) {
        // Block coordinates are compared, so two positions inside the same block column count as
        // the same point.
        int x = center.getBlockX(), z = center.getBlockZ();
        int x1 = notCenter.getBlockX(), z1 = notCenter.getBlockZ();
        // The bounds are strict and only X and Z are checked, so Y is ignored. With center x = 10
        // and range 3, x1 must be between 8 and 12. A range of 0 or less always gives false.
        return x1 < x + range && z1 < z + range && x1 > x - range && z1 > z - range;
    }

    /**
     * Checks whether an entity named like the parkour finish sub title is near a location.
     *
     * @param where The location to search around.
     *
     * @param range The range around the location.
     *
     * @param player The player the check is done for.
     *
     * @return True if such an entity is within the range.
     */
    @SuppressWarnings("deprecation")
    public boolean getLast(Location where, int range, Player player) {
        // Every entity in the world is scanned, not only nearby ones. Names are compared
        // case-insensitively after stripping colors, and the configured text also has "&" removed
        // first.
        for (Entity entity : where.getWorld().getEntities()) {
            if (isInBorder(where, entity.getLocation(), range)) {
                String name = entity.getName();
                name = ChatColor.stripColor(name);

                if (name.equalsIgnoreCase(ChatColor.stripColor(Messages.PARKOUR_SUB_TITLES_FINISH.toString().replace("&", "")))) {
                    // The scan returns at the first matching entity, so the entities after it are
                    // never checked.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always the bass note-block sound, played at the player's own location and only for that
     * player; volume and pitch pass through unchanged.
     */
    public void sendSound(Player player, float volume, float pitch) {
        // Get the specific sound
        Sound sound = Sound.BLOCK_NOTE_BLOCK_BASS;

        // Play its sound
        player.playSound(player.getLocation(), sound, volume, pitch);

    }

    /**
     * Records a player and the timer he finished in.
     *
     * @param player The specified player.
     *
     * @param arena The specified parkour arena.
     */
    public void record(Player player, ParkourArena arena) {
        // There are three outcomes. A first finish stores the time and removes the timer entry,
        // and a lower time stores a new record. Any other time only reports the stored one. The
        // hologram refresh below follows in every case.
        String message, oldTime;
        // No stored time means this is the player's first finish on this arena, so the time is
        // saved as-is without any comparison.
        if (Main.instance.leaderboards.get("parkour.times." + arena.getName() + "." + player.getUniqueId()) == null) {
            message = MessageUtils.complete(Messages.PARKOUR_ARENA_FINISH_NEW, player).replace("%time%", ParkourTimer.getTime(player));

            player.sendMessage(message);
            // The key is parkour.times.<arena name>.<player UUID> and the value is the timer's
            // display string, for example "01:45", which the other branch later reads back and
            // parses.
            Main.instance.leaderboards.set("parkour.times." + arena.getName() + "." + player.getUniqueId(), ParkourTimer.getTime(player));
            Main.instance.getConfigManager().saveFiles();

            // Only this branch removes the timer entry; the record and old-time branches leave it
            // in ParkourTimer.
            ParkourTimer.remove(player);
        } else {

            // Times are compared as plain integers with the colons removed. For example, "02:10"
            // becomes 210 and "01:45" becomes 145, and the smaller number counts as the new
            // record. A time with anything other than digits and colons makes parseInt throw.
            String newTimeString = ParkourTimer.getTime(player).replace(":", "");
            String oldTimeString = Main.instance.leaderboards.getString("parkour.times." + arena.getName() + "." + player.getUniqueId()).replace(":", "");
            int newRecord = Integer.parseInt(newTimeString);
            int oldRecord = Integer.parseInt(oldTimeString);

            // Equal times fall to the else branch, so matching the old time is reported with the
            // old-time message and nothing is stored.
            if (newRecord < oldRecord) {
                message = MessageUtils.complete(Messages.PARKOUR_ARENA_FINISH_RECORD, player).replace("%time%", ParkourTimer.getTime(player));

                player.sendMessage(message);
                Main.instance.leaderboards.set("parkour.times." + arena.getName() + "." + player.getUniqueId(), ParkourTimer.getTime(player));
                Main.instance.getConfigManager().saveFiles();

            } else {

                // The stored time is read again with its colons, so %old% shows the stored form
                // such as "02:10" rather than the parsed number.
                oldTime = Main.instance.leaderboards.getString("parkour.times." + arena.getName() + "." + player.getUniqueId());
                message = MessageUtils.complete(Messages.PARKOUR_ARENA_FINISH_OLD, player).replace("%time%", ParkourTimer.getTime(player)).replace("%old%", oldTime);

                player.sendMessage(message);

            }

        }

        // The leaderboard refresh runs off the main thread and only when HolographicDisplays is in
        // use. The new time is already set in the leaderboards config above before the task is
        // scheduled.
        if(main.getUsingHolographicDisplays()) {
            new BukkitRunnable() {
                @Override
                public void run(){
                    Main.instance.getParkourLeaderboardManager().refreshLeaderboards();
                }
            }.runTaskAsynchronously(Main.instance);
        }
    }

    /**
     * Teleports a player in the parkour arena to his last checkpoint, or to the spawnpoint if he has none.
     *
     * @param player The specified player.
     *
     * @param arena The arena where the player is in.
     */
    public void teleport(Player player, ParkourArena arena) {

        // The else belongs to the inner if. A player not in the arena is not teleported at all,
        // and a player without a last checkpoint goes to the spawnpoint.
        if (arena.getPlayers().contains(player))
            if (!arena.getLast().containsKey(player))
                player.teleport(arena.getSpawnpoint());
            else
                player.teleport(arena.getLast().get(player));

    }

    /**
     * Teleports a player to the spawn of the parkour arena where he is in.
     *
     * @param player The specified player.
     *
     * @param arena The arena where the player is in.
     */
    public void teleportToSpawn(Player player, ParkourArena arena) {

        // Does nothing for a player missing from the arena's list, as in teleport.
        if (arena.getPlayers().contains(player))
            player.teleport(arena.getSpawnpoint());

    }

    /**
     * Generates all available holograms of an specific parkour arena.
     *
     * @param arena The parkour arena.
     */
    public void generateHolograms(ParkourArena arena) {

        // Holograms are only appended to arena.getHolograms(), so calling this twice without
        // removeParkourHolograms in between shows each one twice. The arena's section must exist
        // in the parkours file, or getConfigurationSection returns null and the key loop throws.
        if(Main.instance.getUsingHolographicDisplays()) {
            // This loop runs its body once, and only when the arena's section has a key equal to
            // "start", ignoring case.
            for (String s : main.parkours.getConfigurationSection(arena.getName()).getKeys(false)) {
                if (s.equalsIgnoreCase("start")) {

                    // Bukkit.getWorld returns null for a world that is not loaded, and the
                    // location is then built without a world.
                    Location location = new Location(Bukkit.getWorld(Main.instance.parkours.getString(arena.getName() + ".start.world")), Main.instance.parkours.getDouble(arena.getName() + ".start.x"), Main.instance.parkours.getDouble(arena.getName() + ".start.y"), Main.instance.parkours.getDouble(arena.getName() + ".start.z"), (float) Main.instance.parkours.getDouble(arena.getName() + ".start.yaw"), (float) Main.instance.parkours.getDouble(arena.getName() + ".start.pitch"));
                    location.setX(location.getX() + 0.5);
                    location.setZ(location.getZ() + 0.5);
                    // The hologram is centred over the block and raised 2 blocks above the stored
                    // position.
                    location.setY(location.getY() + 2);

                    try {
                        Hologram hologram = HologramsAPI.createHologram(Main.instance, location);
                        hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_START_TITLE.toString()));
                        hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_START_SUB_TITLE.toString()));
                        // Tracking the hologram in the arena's list is what lets
                        // removeParkourHolograms delete it later. A failed creation is printed,
                        // and the method goes on to the checkpoints.
                        arena.getHolograms().add(hologram);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    location.setX(location.getX() - 0.5);
                    location.setZ(location.getZ() - 0.5);
                    location.setY(location.getY() - 2);

                }
            }

            // As with the start loop, this reaches the checkpoint section only when a key named
            // checkpoint exists. An arena without one gets no checkpoint or end holograms.
            for (String s : main.parkours.getConfigurationSection(arena.getName()).getKeys(false)) {
                if (s.equalsIgnoreCase("checkpoint")) {

                    Set<String> checkpoints = main.parkours.getConfigurationSection(arena.getName() + ".checkpoint").getKeys(false);

                    for (String checkpoint : checkpoints) {

                        // Each checkpoint's position is read from its .location subsection, the
                        // layout saveArenaToFile writes under the numbered keys.
                        Location location = new Location(Bukkit.getWorld(Main.instance.parkours.getString(arena.getName() + ".checkpoint." + checkpoint + ".location.world")),
                                Main.instance.parkours.getDouble(arena.getName() + ".checkpoint." + checkpoint + ".location.x"),
                                Main.instance.parkours.getDouble(arena.getName() + ".checkpoint." + checkpoint + ".location.y"),
                                Main.instance.parkours.getDouble(arena.getName() + ".checkpoint." + checkpoint + ".location.z"),
                                (float) Main.instance.parkours.getDouble(arena.getName() + ".checkpoint." + checkpoint + ".location.yaw"),
                                (float) Main.instance.parkours.getDouble(arena.getName() + ".checkpoint." + checkpoint + ".location.pitch"));

                        location.setX(location.getX() + 0.5);
                        location.setZ(location.getZ() + 0.5);
                        location.setY(location.getY() + 2);

                        try {
                            // Checkpoint keys are expected to be 0-based numbers. With 4
                            // checkpoints (keys 0 to 3), keys 0 to 2 show numbers 1 to 3, and key
                            // 3 gives 4, which equals the count and gets the end hologram. A key
                            // that is not a number throws, is caught below, and gets no hologram.
                            int checkpointNumber = Integer.parseInt(checkpoint) + 1;

                            // The last checkpoint is the end of the parkour
                            if (checkpointNumber != checkpoints.size()) {

                                Hologram hologram = HologramsAPI.createHologram(Main.instance, location);
                                hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_CHECKPOINT_TITLE.toString()));
                                hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_CHECKPOINT_SUB_TITLE.toString().replace("%checkpoint%", String.valueOf(checkpointNumber))));
                                arena.getHolograms().add(hologram);
                            } else {

                                Hologram hologram = HologramsAPI.createHologram(Main.instance, location);
                                hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_END_TITLE.toString()));
                                hologram.appendTextLine(MessageUtils.color(Messages.PARKOUR_HOLOGRAMS_END_SUB_TITLE.toString()));
                                arena.getHolograms().add(hologram);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        location.setX(location.getX() - 0.5);
                        location.setZ(location.getZ() - 0.5);
                        location.setY(location.getY() - 2);
                    }
                }
            }
        }
    }

    /**
     * Saves the parkour arena object to the config with all the locations.
     *
     * @param arena The parkour arena which needs to get saved.
     */
    public void saveArenaToFile(ParkourArena arena) {
        String name = arena.getName();

        // settings
        Main.instance.parkours.set(name + ".settings.id", arena.getId());

        // spawnpoint
        Main.instance.parkours.set(name + ".spawnpoint.world", arena.getSpawnpoint().getWorld().getName());
        // Positions are stored as block coordinates, while yaw and pitch keep their float values.
        Main.instance.parkours.set(name + ".spawnpoint.x", arena.getSpawnpoint().getBlockX());
        Main.instance.parkours.set(name + ".spawnpoint.y", arena.getSpawnpoint().getBlockY());
        Main.instance.parkours.set(name + ".spawnpoint.z", arena.getSpawnpoint().getBlockZ());
        Main.instance.parkours.set(name + ".spawnpoint.yaw", arena.getSpawnpoint().getYaw());
        Main.instance.parkours.set(name + ".spawnpoint.pitch", arena.getSpawnpoint().getPitch());

        // start
        Main.instance.parkours.set(name + ".start.world", arena.getStart().getWorld().getName());
        Main.instance.parkours.set(name + ".start.x", arena.getStart().getBlockX());
        Main.instance.parkours.set(name + ".start.y", arena.getStart().getBlockY());
        Main.instance.parkours.set(name + ".start.z", arena.getStart().getBlockZ());
        Main.instance.parkours.set(name + ".start.yaw", arena.getStart().getYaw());
        Main.instance.parkours.set(name + ".start.pitch", arena.getStart().getPitch());

        // leaderboard
        Main.instance.parkours.set(name + ".holograms.leaderboard.world", arena.getLeaderboard().getWorld().getName());
        Main.instance.parkours.set(name + ".holograms.leaderboard.x", arena.getLeaderboard().getBlockX());
        Main.instance.parkours.set(name + ".holograms.leaderboard.y", arena.getLeaderboard().getBlockY());
        Main.instance.parkours.set(name + ".holograms.leaderboard.z", arena.getLeaderboard().getBlockZ());
        Main.instance.parkours.set(name + ".holograms.leaderboard.yaw", arena.getLeaderboard().getYaw());
        Main.instance.parkours.set(name + ".holograms.leaderboard.pitch", arena.getLeaderboard().getPitch());

        int index = 0;
        int id = 0;


        // This counts the checkpoints, so index ends up equal to their number and marks which id
        // is the last one.
        for (Checkpoint loc : arena.getCheckpoints())
            index++;

        // checkpoints
        for (Checkpoint loc : arena.getCheckpoints()) {

            // Checkpoints are written under ids 0, 1, 2 and so on, in the arena's iteration order,
            // which generateHolograms reads back as numbers.
            Main.instance.parkours.set(name + ".checkpoint." + id + ".location.world", loc.p1().getWorld().getName());
            Main.instance.parkours.set(name + ".checkpoint." + id + ".location.x", loc.p1().getBlockX());
            Main.instance.parkours.set(name + ".checkpoint." + id + ".location.y", loc.p1().getBlockY());
            Main.instance.parkours.set(name + ".checkpoint." + id + ".location.z", loc.p1().getBlockZ());
            Main.instance.parkours.set(name + ".checkpoint." + id + ".location.yaw", loc.p1().getYaw());
            Main.instance.parkours.set(name + ".checkpoint." + id + ".location.pitch", loc.p1().getPitch());

            // This changes the checkpoint's own location to the block centre, and it happens after
            // the block coordinates have already been written above.
            loc.p1().setX(loc.p1().getBlockX() + 0.5);
            loc.p1().setZ(loc.p1().getBlockZ() + 0.5);

            // The last checkpoint becomes an end location. Every other checkpoint is mapped to its
            // 1-based number.
            if (index == id + 1) {
                // With three checkpoints, index is 3. Ids 0 and 1 go into the number map as 1 and
                // 2, while id 2 satisfies 3 == 2 + 1 and is added to the end list.
                arena.getEnd().add(loc.p1());
            } else {
                // The key is the checkpoint location after the half-block shift. Location equality
                // compares world, coordinates, yaw and pitch, so a lookup matches only an
                // identical centred location.
                arena.getNumber().put(loc.p1(), id + 1);
            }

            id++;

            // This holds only on the final pass, the same iteration that added the end location,
            // since id has just been incremented to the checkpoint count.
            if (arena.getCheckpoints().size() == id) {
                // gold is the same object as the checkpoint location, so setY also moves the
                // stored checkpoint. getBlock floors Y, so the plate goes into the checkpoint's
                // own block.
                Location gold = loc.p1();
                gold.setY(gold.getBlockY() + 0.5);
                // The end-list entry is this same object, so its Y is now block Y + 0.5 as well. A
                // stored Y of 64 becomes 64.5, which getBlock still resolves to block 64.
                gold.getBlock().setType(Material.LIGHT_WEIGHTED_PRESSURE_PLATE);
            }
        }

        // This replaces every stored time for this arena with an empty value.
        Main.instance.leaderboards.set("parkour.times." + arena.getName(), "");
        // Unlike removeArena and record, this method calls no saveFiles, so the values written
        // above stay in the loaded configurations until a save runs. The unlock is reached only if
        // every step above succeeded.
        arena.setLocked(Boolean.FALSE);
    }

    /**
     * Spawns a {@link org.bukkit.entity.Firework} on the location of a {@link Player}.
     *
     * @param player The {@link Player} where the {@link org.bukkit.entity.Firework} needs to be spawned.
     */
    public void spawnFirework(Player player) {
        // Unlike FireworkUtil.launchFirework, detonate is never called, so this firework takes off
        // from the player's position and bursts after its short flight.
        Location loc = player.getLocation();
        try {
            Firework f = player.getWorld().spawn(loc, Firework.class);
            FireworkMeta meta = f.getFireworkMeta();

            meta.addEffect(FireworkEffect.builder().flicker(true).trail(true).withColor(Color.AQUA).with(FireworkEffect.Type.BALL_LARGE).build());
            // Power 0 gives the shortest flight before the firework bursts.
            meta.setPower(0);

            f.setFireworkMeta(meta);
        } catch (Exception e) {
            // Failures are only reported on the console, and the player gets no firework.
            Bukkit.getConsoleSender().sendMessage("Error: " + e.getMessage());
        }

    }

    /**
     * Removes a {@link Player} from the Parkour.
     *
     * @param arena The arena where the {@link Player} is in.
     *
     * @param player The {@link Player} which needs to be removed from the parkour arena.
     */
    public void playerLeaveParkour(ParkourArena arena, Player player) {

        // The flag on the player's CustomPlayer is cleared first, so it reads as not in parkour
        // even if a later step throws.
        CustomPlayer customPlayer = PlayerManager.getOrCreateCustomPlayer(player);
        customPlayer.setInParkour(false);


        // This must happen before the player is removed from the arena's players on line 453,
        // because teleportToSpawn does nothing for a player who is not in the arena.
        Main.instance.getParkourUtils().teleportToSpawn(player, arena);

        final HotbarManager hotbarManager = (HotbarManager) Main.instance.getModuleManager().getModule(ModuleType.HOTBAR_MANAGER);
        // Slot 8 is the last hotbar slot. It is emptied before giveItemsToPlayer, so an item
        // placed there during the run does not remain when the lobby items leave that slot free.
        player.getInventory().setItem(8, null);
        hotbarManager.giveItemsToPlayer(player);

        // The player's checkpoint state is removed from every per-player map of the arena, and the
        // timer is stopped and removed, so a later join starts fresh.
        arena.getPlayers().remove(player);
        arena.getLast().remove(player);
        arena.getLastNumber().remove(player);
        // The timer is stopped before its entry is removed.
        ParkourTimer.stop(player);
        ParkourTimer.remove(player);


        final String message = MessageUtils.complete(Messages.PARKOUR_ARENA_LEAVE, player);
        player.sendMessage(message);
    }

    public int getParkourArenaID(ParkourArena arena) {

      return arena.getId();

    }

    public void removeParkourHolograms(ParkourArena arena) {
        try {
            // The list is cleared after the loop, so it is not changed while it is being iterated.
            if (arena.getHolograms().size() > 0) {
                for (Hologram holo : arena.getHolograms()) {
                    holo.delete();
                }

                arena.getHolograms().clear();
            }

            // The arena keeps its reference to the deleted leaderboard hologram; only the
            // holograms list is cleared.
            if (arena.getLeaderboardHologram() != null)
                arena.getLeaderboardHologram().delete();
        } catch (NullPointerException exception) {
            exception.printStackTrace();

        }
    }

    public void removeLeaderboardHologram(ParkourArena arena) {


        // A leaderboard hologram must be set for this arena.
        arena.getLeaderboardHologram().delete();

    }


    /**
     * Clears the whole collection held by Main.instance, not only one arena's entries.
     */
    public void removeParkourParticles() {
        Main.instance.getParkourParticles().clear();

    }

}
