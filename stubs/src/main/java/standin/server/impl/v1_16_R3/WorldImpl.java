// Stand-in for a server world (CraftWorld, CraftBlock and CraftChunk of a 1.16.4 server): blocks
// that are set (all else is air), time, weather and the entities standing in it.
package standin.server.impl.v1_16_R3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WorldImpl implements World {
    private final Srv srv;
    private final String name;
    final Map<String, Material> blocks = new LinkedHashMap<>();
    private Location spawn;
    long fullTime;
    boolean storm, thunder;

    /** Made empty, or with the blocks its save holds. */
    WorldImpl(Srv srv, String name) {
        this.srv = srv; this.name = name; spawn = new Location(this, 0.5, 64, 0.5);
        try {
            if (blocksFile().isFile()) for (String l : java.nio.file.Files.readAllLines(blocksFile().toPath())) blocks.put(l.substring(0, l.lastIndexOf(' ')), Material.valueOf(l.substring(l.lastIndexOf(' ') + 1)));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    java.io.File blocksFile() { return new java.io.File(srv.container, name + "/blocks.txt"); }

    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return new BlockImpl(x, y, z); }
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
    public Location getSpawnLocation() { return spawn.clone(); }

    public long getTime() { return fullTime % 24000; }
    public void setTime(long time) { setFullTime(fullTime - getTime() + time); }
    public void setFullTime(long time) { fullTime = time; }
    public boolean hasStorm() { return storm; }

    /** Fires the weather change; a cancelled one leaves the weather. */
    public void setStorm(boolean hasStorm) {
        if (srv.allowed(new WeatherChangeEvent(this, hasStorm))) storm = hasStorm;
    }


    public List<Entity> getEntities() {
        List<Entity> out = new ArrayList<>();
        for (Ent e : srv.entities) if (e.world == this) out.add(e.face);
        return out;
    }

    public List<Player> getPlayers() {
        List<Player> out = new ArrayList<>();
        for (PlayerImpl p : srv.players.values()) if (p.world == this) out.add(p);
        return out;
    }

    /** The chunks of the spawn and of every entity. */
    public Chunk[] getLoadedChunks() {
        Set<ChunkImpl> out = new LinkedHashSet<>();
        // The real server returns every chunk it holds in memory, such as those around players;
        // this stub builds them only from the spawn point and from entity positions.
        out.add(new ChunkImpl(spawn.getBlockX() >> 4, spawn.getBlockZ() >> 4));
        for (Ent e : srv.entities) if (e.world == this) out.add(new ChunkImpl((int) Math.floor(e.x) >> 4, (int) Math.floor(e.z) >> 4));
        return out.toArray(new Chunk[0]);
    }

    /** A creature fires a spawn event (cancelled: it does not appear). */
    public Entity spawnEntity(Location location, EntityType type) {
        Ent e = Ent.create(srv, type, location);
        // Armor stands are left out here, unlike the real server, which fires the creature spawn
        // event for every living entity it adds, armor stands included.
        if (type.isAlive() && type != EntityType.ARMOR_STAND && !srv.allowed(new CreatureSpawnEvent((LivingEntity) e.face, CreatureSpawnEvent.SpawnReason.CUSTOM))) e.remove();
        return e.face;
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        for (EntityType t : EntityType.values()) if (t.getInterfaces()[0] == clazz) return clazz.cast(spawnEntity(location, t));
        throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
    }

    /** Heard by the players of this world within 16 blocks (more for louder sounds). */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        double range = 16 * Math.max(1, volume);
        for (Player p : getPlayers()) if (p.getLocation().distanceSquared(location) <= range * range) p.playSound(location, sound, volume, pitch);
    }

    @Override
    public String toString() { return "CraftWorld{name=" + name + "}"; }

    final class BlockImpl implements Block {
        private final int x, y, z;

        BlockImpl(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

        private String key() { return x + " " + y + " " + z; }
        public Material getType() { return blocks.getOrDefault(key(), Material.AIR); }

        /**
         * This stub only records the material, unlike the real server, which also runs block
         * physics and updates neighbouring blocks.
         */
        public void setType(Material type) {
            if (type.isAir()) blocks.remove(key());
            else blocks.put(key(), type);
        }

        public World getWorld() { return WorldImpl.this; }
        public Location getLocation() { return new Location(WorldImpl.this, x, y, z); }
        public Block getRelative(int dx, int dy, int dz) { return new BlockImpl(x + dx, y + dy, z + dz); }
        public Block getRelative(BlockFace f) { return getRelative(f.getModX(), f.getModY(), f.getModZ()); }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlockImpl && ((BlockImpl) o).getWorld() == getWorld() && ((BlockImpl) o).key().equals(key());
        }

        @Override
        public int hashCode() { return Objects.hash(name, x, y, z); }

        @Override
        public String toString() { return "CraftBlock{world=" + name + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + "}"; }
    }

    final class ChunkImpl implements Chunk {
        private final int cx, cz;

        ChunkImpl(int cx, int cz) { this.cx = cx; this.cz = cz; }

        public World getWorld() { return WorldImpl.this; }

        public Entity[] getEntities() {
            List<Entity> out = new ArrayList<>();
            for (Ent e : srv.entities) if (e.world == WorldImpl.this && (int) Math.floor(e.x) >> 4 == cx && (int) Math.floor(e.z) >> 4 == cz) out.add(e.face);
            return out.toArray(new Entity[0]);
        }

        @Override
        public boolean equals(Object o) { return o instanceof ChunkImpl && ((ChunkImpl) o).cx == cx && ((ChunkImpl) o).cz == cz && ((ChunkImpl) o).getWorld() == getWorld(); }

        @Override
        public int hashCode() { return Objects.hash(name, cx, cz); }
    }
}
