/*
 * Builds one ParkourArena per top-level key of the parkours configuration and appends each to
 * Main.parkourArenasArray, unlocked. For each arena it reads an optional spawnpoint and start,
 * then numbered checkpoint sections from 0 upward and head_tops sections from 1 upward. Each
 * Location is assembled from separate world, x, y, z, yaw and pitch fields. Spawnpoint, start and
 * checkpoints have x and z moved to their block centre, while head locations keep their stored
 * coordinates. Only the constructor uses the plugin reference; loading goes through Main.instance.
 */
package com.belleto.lobbyessentials.cp.cg;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ParkourArenaLoader{
    public Main plugin;



    public ParkourArenaLoader(Main plugin)
    {
        this.plugin = plugin;



    }
    /**
     * getKeys(false) yields only top-level arena names. Arenas are appended to
     * Main.parkourArenasArray, which is not cleared here.
     */
    public void LoadArenasFromFile() {
        Set<String> listaAren = Main.instance.parkours.getKeys(false);
        if (!listaAren.isEmpty()) {
            for (String name : listaAren) {

                ParkourArena arena = new ParkourArena(name);



                if (Main.instance.parkours.contains(name + ".spawnpoint")) {
                    // Bukkit.getWorld gives null for an unknown world name, and the Location is
                    // then built with a null world. Absent numeric fields read as 0.0.
                    Location location = new Location(Bukkit.getWorld(Main.instance.parkours.getString(name + ".spawnpoint.world")),
                            Main.instance.parkours.getDouble(name + ".spawnpoint.x"),
                            Main.instance.parkours.getDouble(name + ".spawnpoint.y"),
                            Main.instance.parkours.getDouble(name + ".spawnpoint.z"),
                            (float) Main.instance.parkours.getDouble(name + ".spawnpoint.yaw"),
                            (float) Main.instance.parkours.getDouble(name + ".spawnpoint.pitch"));

                    arena.setSpawnpoint(location);
                    // getBlockX floors before 0.5 is added, so x 10.7 becomes 10.5 and x -3.2
                    // becomes -3.5.
                    arena.getSpawnpoint().setX(arena.getSpawnpoint().getBlockX()+0.5);
                    arena.getSpawnpoint().setZ(arena.getSpawnpoint().getBlockZ()+0.5);

                }
                if (Main.instance.parkours.contains(name + ".start")) {
                    Location location = new Location(Bukkit.getWorld(Main.instance.parkours.getString(name + ".start.world")),
                            Main.instance.parkours.getDouble(name + ".start.x"),
                            Main.instance.parkours.getDouble(name + ".start.y"),
                            Main.instance.parkours.getDouble(name + ".start.z"),
                            (float) Main.instance.parkours.getDouble(name + ".start.yaw"),
                            (float) Main.instance.parkours.getDouble(name + ".start.pitch"));

                    arena.setStart(location);
                    arena.getStart().setX(arena.getStart().getBlockX()+0.5);
                    arena.getStart().setZ(arena.getStart().getBlockZ()+0.5);

                }

                // count the checkpoints; the last one marks the end of the course
                int number;
                // The empty-bodied loop only counts consecutive indices from 0. With checkpoints
                // 0, 1 and 2, max is 3, and a gap at 1 would stop the count at 1.
                for(number = 0; Main.instance.parkours.contains(name + ".checkpoint." + number); number++);
                int max = number;
                number = 0;
                // Stops at the first missing index, so sections after a gap are never loaded.
                while(Main.instance.parkours.contains(name + ".checkpoint." + number)){
                    Location location = new Location(Bukkit.getWorld(Main.instance.parkours.getString(name + ".checkpoint." + number + ".location.world")),
                            Main.instance.parkours.getDouble(name + ".checkpoint." + number + ".location.x"),
                            Main.instance.parkours.getDouble(name + ".checkpoint." + number + ".location.y"),
                            Main.instance.parkours.getDouble(name + ".checkpoint." + number + ".location.z"),
                            (float) Main.instance.parkours.getDouble(name + ".checkpoint." + number + ".location.yaw"),
                            (float) Main.instance.parkours.getDouble(name + ".checkpoint." + number + ".location.pitch"));
                    // Centred before it is stored, as the map below hashes it.
                    location.setX(location.getBlockX()+0.5);
                    location.setZ(location.getBlockZ()+0.5);
                    arena.getPoint().add(location);
                    // Only the highest index becomes an end. With max 3, indices 0 and 1 map to
                    // checkpoint numbers 1 and 2, and index 2 is the end. All of them, the end
                    // included, go into getPoint. A lone checkpoint 0 is only an end.
                    if(max == number + 1)
                    {
                        arena.getEnd().add(location);
                    }else
                    {
                        arena.getNumber().put(location, number + 1);
                    }
                    number++;







                }
                // Head-top sections start at 1 rather than 0 and stop at the first missing number.
                number = 1;
                while(Main.instance.parkours.contains(name + ".head_tops." + number)){
                    Location location = new Location(Bukkit.getWorld(Main.instance.parkours.getString(name + ".head_tops." + number + ".location.world")),
                            Main.instance.parkours.getDouble(name + ".head_tops." + number + ".location.x"),
                            Main.instance.parkours.getDouble(name + ".head_tops." + number + ".location.y"),
                            Main.instance.parkours.getDouble(name + ".head_tops." + number + ".location.z"),
                            (float) Main.instance.parkours.getDouble(name + ".head_tops." + number + ".location.yaw"),
                            (float) Main.instance.parkours.getDouble(name + ".head_tops." + number + ".location.pitch"));

                    arena.getTopTimesHeadsLocations().add(location);
                    number++;

                }

                Main.parkourArenasArray.add(arena);
                arena.setLocked(false);
            }
        }

    }



}
