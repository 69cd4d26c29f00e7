// Stand-in for the server's entities (CraftEntity and its kinds, 1.16.4). A non-player entity is a
// java.lang.reflect.Proxy answering to the interfaces its EntityType lists; its calls land on the
// public methods of this class of the same name and parameters.
package standin.server.impl.v1_16_R3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Ent {
    final Srv srv;
    final EntityType type;
    final int id;
    UUID uuid = UUID.randomUUID();
    Entity face;
    WorldImpl world;
    double x, y, z;
    float yaw, pitch, fallDistance;
    Vector velocity = new Vector();
    String customName;
    boolean nameVisible, dead, tamed;
    double health = 20;
    final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    ItemStack item;
    FireworkMeta fireworkMeta = (FireworkMeta) Meta.of(Material.FIREWORK_ROCKET);

    Ent(Srv srv, EntityType type, Location l) {
        this.srv = srv; this.type = type; id = ++srv.nextEntityId;
        place(l);
    }

    /** A new entity of the type standing at the location, seen through its interfaces. */
    static Ent create(Srv srv, EntityType type, Location l) {
        Ent e = new Ent(srv, type, l);
        e.face = (Entity) Proxy.newProxyInstance(Entity.class.getClassLoader(), type.getInterfaces(), (p, m, a) -> {
            Method target = Ent.class.getMethod(m.getName(), m.getParameterTypes());
            try {
                return target.invoke(e, a);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        });
        srv.entities.add(e);
        return e;
    }

    void place(Location l) {
        world = (WorldImpl) l.getWorld(); x = l.getX(); y = l.getY(); z = l.getZ(); yaw = l.getYaw(); pitch = l.getPitch();
    }

    /** Effects run out with the ticks. */
    void tickEffects() {
        effects.replaceAll((t, e) -> e.getDuration() == Integer.MAX_VALUE ? e
                : new PotionEffect(t, e.getDuration() - 1, e.getAmplifier(), e.isAmbient(), e.hasParticles(), e.hasIcon()));
        effects.values().removeIf(e -> e.getDuration() <= 0);
    }

    // ---- Entity
    public EntityType getType() { return type; }
    public Location getLocation() { return new Location(world, x, y, z, yaw, pitch); }
    public World getWorld() { return world; }

    public boolean teleport(Location l) {
        if (dead) return false;
        place(l);
        return true;
    }

    public UUID getUniqueId() { return uuid; }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public void setCustomNameVisible(boolean flag) { nameVisible = flag; }

    public void remove() {
        dead = true;
        srv.entities.remove(this);
    }

    public boolean isDead() { return dead; }

    public void setVelocity(Vector v) { velocity = v.clone(); }
    public float getFallDistance() { return fallDistance; }
    public void setFallDistance(float d) { fallDistance = d; }

    // ---- CommandSender (only players hear messages)
    public void sendMessage(String message) {}

    public String getName() {
        if (customName != null) return customName;
        StringBuilder b = new StringBuilder();
        for (String w : type.getName().split("_")) b.append(b.length() > 0 ? " " : "").append(w.substring(0, 1).toUpperCase(Locale.ENGLISH)).append(w.substring(1));
        return b.toString();
    }

    public Server getServer() { return srv; }
    public boolean hasPermission(String name) { return false; }
    public boolean isOp() { return false; }
    public CommandSender.Spigot spigot() { return new CommandSender.Spigot(); }

    // ---- LivingEntity
    public double getHealth() { return health; }

    /**
     * Always 20 here, while Bukkit reads the maximum from the entity's max-health attribute, which
     * differs by type.
     */
    public double getMaxHealth() { return 20; }
    /**
     * The eyes sit a fixed 1.62 above the feet for every type here, while Bukkit uses each
     * entity's own eye height.
     */
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
    /**
     * This replaces any effect of the same type outright, while the server merges a new effect
     * with one it already holds.
     */
    public boolean addPotionEffect(PotionEffect e) { effects.put(e.getType(), e); return true; }
    public void removePotionEffect(PotionEffectType t) { effects.remove(t); }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    // ---- Item, Tameable, Firework
    public ItemStack getItemStack() { return item == null ? null : item.clone(); }
    public void setItemStack(ItemStack stack) { item = stack == null ? null : stack.clone(); }
    /**
     * Always false here, since nothing sets tamed, unlike Bukkit's Tameable, whose setTamed
     * changes it.
     */
    public boolean isTamed() { return tamed; }
    public FireworkMeta getFireworkMeta() { return fireworkMeta.clone(); }
    public void setFireworkMeta(FireworkMeta meta) { fireworkMeta = meta.clone(); }
    /**
     * The firework is removed at once with no explosion, while Bukkit's detonate makes it explode
     * on the next tick.
     */
    public void detonate() { remove(); }

    // ---- Object: the proxy and this are one entity
    @Override
    public boolean equals(Object o) { return o == this || o == face && o != null; }

    @Override
    public int hashCode() { return System.identityHashCode(this); }

    @Override
    public String toString() { return "Craft" + type + "{id=" + id + (customName == null ? "" : ",name=" + customName) + "}"; }

}
