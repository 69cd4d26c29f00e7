// Stand-in for the HolographicDisplays plugin's HologramsAPI: makes holograms. Each text line
// stands in the world as a named armour stand (0.25 below the line above), as the real plugin
// shows lines; the console's "holograms" line lists them.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.TextLine;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.Plugin;
import standin.server.impl.v1_16_R3.Srv;

public final class HologramsAPI {
    private HologramsAPI() {}

    /**
     * The plugin argument is ignored here; the real API records the hologram under that plugin.
     */
    public static Hologram createHologram(Plugin plugin, Location source) {
        Holo h = new Holo(source.clone());
        ((Srv) Bukkit.getServer()).holograms.add(h);
        return h;
    }

    static final class Holo implements Hologram {
        private final Location location;
        private final List<Entity> lines = new ArrayList<>();
        private boolean deleted;

        Holo(Location location) { this.location = location; }

        public TextLine appendTextLine(String text) {
            Entity stand = ((Srv) Bukkit.getServer()).spawnRaw(location.clone().subtract(0, 0.25 * lines.size(), 0), EntityType.ARMOR_STAND);
            stand.setCustomName(text);
            stand.setCustomNameVisible(true);
            lines.add(stand);
            // Returns an empty line not tied to the stand, unlike the real TextLine, whose text
            // can be changed.
            return new TextLine() {};
        }

        public void clearLines() {
            lines.forEach(Entity::remove);
            lines.clear();
        }

        public void delete() {
            clearLines();
            deleted = true;
            ((Srv) Bukkit.getServer()).holograms.remove(this);
        }

        public boolean isDeleted() { return deleted; }

        @Override
        public String toString() {
            StringBuilder b = new StringBuilder(Srv.loc(location));
            for (Entity e : lines) b.append(" | ").append(e.getCustomName());
            return b.toString();
        }
    }
}
