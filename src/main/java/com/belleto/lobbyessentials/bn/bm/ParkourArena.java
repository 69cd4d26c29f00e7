/*
 * Keeps a parkour arena's name and id, its spawn, start and leaderboard locations, block type and
 * lock flag, and lists of checkpoints, end and point locations, holograms, top-times heads and
 * walkable blocks. Only the name is fixed at construction. Every other field is filled through a
 * setter or by changing a returned collection. Per-player progress sits in two maps keyed by
 * Player: last maps a player to a Location and lastnumber maps a player to an Integer. number maps
 * a Location to an Integer. Nothing here synchronises access to any of these collections.
 */
package com.belleto.lobbyessentials.bn.bm;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.belleto.lobbyessentials.cp.cg.ch.ParkourLeaderboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Holds one arena's setup and per-player run state. The getters return the live lists and maps, so
 * callers change them in place.
 */
public class ParkourArena {
    private final String name;
    /**
     * Keeps insertion order, and getPlayersSize counts every entry, so a player added twice counts
     * twice.
     */
    private final List<Player> players = new ArrayList<>();
	/**
	 * Stays 0 until setId is called.
	 */
	private int id;
    /**
     * The spawnpoint, start and leaderboard locations, and the block type below, stay null until
     * their setters run, so their getters can return null.
     */
    private Location spawnpoint = null;
    private Location start = null;
    private Location leaderboard = null;
	private Material blockType = null;
    private List<Hologram> holograms = new ArrayList<>();
    /**
     * Stays null until setLeaderboardHologram is called.
     */
    private ParkourLeaderboard leaderboardHologram;
    private List<Checkpoint> checkpoints = new ArrayList<>();
    /**
     * Starts locked. As a Boolean, it can also be set to null.
     */
    private Boolean locked = true;
    /**
     * Filled only by callers through getNumber; nothing in this class reads it.
     */
    private HashMap<Location, Integer> number = new HashMap<>();
    private List<TopTimesHead> topTimesHeads = new ArrayList<>();
    private List<Location> topTimesHeadsLocations = new ArrayList<>();
    /**
     * Keyed by Player objects, so entries stay until removed, even after the player leaves.
     */
    private HashMap<Player,Location> last = new HashMap<>();
    /**
     * Keyed by Player like last, so these entries also stay until a caller removes them.
     */
    private HashMap<Player,Integer> lastnumber = new HashMap<>();
    private List<Location> end = new ArrayList<>();
    private List<Location> point = new ArrayList<>();
    private List<WalkableBlock> walkableBlocks = new ArrayList<>();

    public ParkourArena(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * No duplicate check: the same player can be added twice. Each call also logs a line to the
     * console.
     */
    public void addPlayer(Player player) {
        players.add(player);
        Bukkit.getConsoleSender().sendMessage("Added player: " + player.getName() + " in arena " + this.getName());
    }

    public List<Player> getPlayers() {
        return players;
    }

    public int getPlayersSize() {
        return players.size();
    }

    public Location getStart() {
        return start;
    }

    public void setStart(Location start) {
        this.start = start;
    }

    public Location getSpawnpoint() {
        return spawnpoint;
    }


    public void setSpawnpoint(Location point) {
        this.spawnpoint = point;
    }

    public Location getLeaderboard() {
        return leaderboard;
    }

    public void setLeaderboard(Location leaderboard) {
        this.leaderboard = leaderboard;
    }

    public List<Hologram> getHolograms() {
        return holograms;
    }

    public ParkourLeaderboard getLeaderboardHologram() {
        return leaderboardHologram;
    }

    public void setLeaderboardHologram(ParkourLeaderboard hologram) {
        this.leaderboardHologram = hologram;
    }

    /**
     * An entry already contained, by equals, is not added again. This keeps insertion order.
     */
    public void addCheckpoint(Checkpoint check) {
        // Checkpoint does not override equals, so this compares references. Two Checkpoint objects
        // for the same location are both added, and only adding the same object again is skipped.
        // The scan grows linearly with the list.
        if(!checkpoints.contains(check)) {
            checkpoints.add(check);
        }
    }

    /**
     * The same rule as addCheckpoint: duplicates by equals are skipped.
     */
    public void addHeadTop(TopTimesHead check) {
        // TopTimesHead declares no equals either, so only the very same object is rejected.
        if(!topTimesHeads.contains(check)) {
            topTimesHeads.add(check);
        }
    }

    public List<Checkpoint> getCheckpoints() {
        return checkpoints;
    }

    public HashMap<Location, Integer> getNumber() {
        return number;
    }

    public List<TopTimesHead> getTopTimesHeads() {
        return topTimesHeads;
    }
    public List<Location> getTopTimesHeadsLocations() {
        return topTimesHeadsLocations;
    }

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

    public HashMap<Player, Integer> getLastNumber() {
        return lastnumber;
    }

    public HashMap<Player,Location> getLast() {
        return last;
    }

    public List<Location> getEnd() {
        return end;
    }

    /**
     * Returns null after setLocked(null), so unboxing the result into a boolean would then throw
     * NullPointerException.
     */
    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean lock) {
        this.locked = lock;
    }

    public List<Location> getPoint() {
        return point;
    }

    /**
     * Counts the entries in the point list.
     */
    public int getPoints() {
        return point.size();
    }


	public Material getBlockType() {
		return blockType;
	}
	
	public void setBlockType(Material material) {
		this.blockType = material;
	}

    public List<WalkableBlock> getWalkableBlocks() {
        return walkableBlocks;
    }
}
