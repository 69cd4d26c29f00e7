// Stand-in for a connected player (CraftPlayer of a 1.16.4 server). What the player would see
// prints as a line: [to NAME], [title NAME], [actionbar NAME], [tab NAME], [sound NAME], ...
package standin.server.impl.v1_16_R3;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class PlayerImpl extends Ent implements Player {
    private final String name;
    private String displayName;
    boolean op, online = true, allowFlight, flying;
    final Map<String, Boolean> perms = new HashMap<>();
    GameMode gameMode = GameMode.SURVIVAL;
    float walkSpeed = 0.2f, flySpeed = 0.1f;
    int food = 20, teleports;
    final Inv.Player inventory = new Inv.Player(this);
    InventoryView view;
    ItemStack cursor;
    Scoreboard scoreboard;
    final Set<UUID> hidden = new LinkedHashSet<>();
    String tabHeader = "", tabFooter = "";

    PlayerImpl(Srv srv, String name, Location at) {
        super(srv, EntityType.PLAYER, at);
        this.name = name;
        uuid = uuid(name);
        face = this;
        scoreboard = srv.getMainScoreboard();
    }

    /** The UUID an offline-mode server gives the name. */
    static UUID uuid(String name) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    /** One line of what the player sees (a line break shows as \\n). */
    private void show(String kind, String text) { srv.out.accept("[" + kind + " " + name + "]" + (text.isEmpty() ? "" : " " + text.replace("\n", "\\n"))); }

    // ---- CommandSender / OfflinePlayer
    @Override public void sendMessage(String message) { srv.print("[to " + name + "] ", message); }
    @Override public String getName() { return name; }
    @Override public boolean hasPermission(String node) { return perms.getOrDefault(node, op); }
    @Override public boolean isOp() { return op; }
    public boolean isOnline() { return online; }
    public Player getPlayer() { return online ? this : null; }

    @Override
    public Player.Spigot spigot() {
        return new Player.Spigot() {
            @Override public void sendMessage(BaseComponent component) { PlayerImpl.this.sendMessage(component.toLegacyText()); }
            @Override public void sendMessage(BaseComponent... components) { PlayerImpl.this.sendMessage(BaseComponent.toLegacyText(components)); }

            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                if (position == ChatMessageType.ACTION_BAR) show("actionbar", BaseComponent.toLegacyText(components));
                else sendMessage(components);
            }
        };
    }

    // ---- Entity
    /** Refuses a location without a world; fires PlayerTeleportEvent; the player sees [teleport NAME]. */
    @Override
    public boolean teleport(Location l) {
        if (l.getWorld() == null) throw new IllegalArgumentException("a location without a world");
        if (dead || !online) return false;
        PlayerTeleportEvent e = srv.call(new PlayerTeleportEvent(this, getLocation(), l.clone(), PlayerTeleportEvent.TeleportCause.PLUGIN));
        if (e.isCancelled() || e.getTo() == null) return false;
        place(e.getTo());
        teleports++;
        show("teleport", Srv.loc(e.getTo()));
        return true;
    }

    @Override
    public void setVelocity(Vector v) {
        super.setVelocity(v);
        show("velocity", Srv.num(v.getX()) + " " + Srv.num(v.getY()) + " " + Srv.num(v.getZ()));
    }

    // ---- HumanEntity
    public PlayerInventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return view != null ? view : new InventoryView(inventory, inventory, this, "Crafting"); }

    /**
     * No InventoryOpenEvent is fired here, so a listener cannot cancel the opening; the server
     * fires one for an inventory a plugin opens.
     */
    public InventoryView openInventory(Inventory inv) {
        closeInventory();
        view = new InventoryView(inv, inventory, this, inv instanceof Inv ? ((Inv) inv).title : "Chest");
        inv.getViewers().add(this);
        show("open", view.getTitle());
        return view;
    }

    /** Fires InventoryCloseEvent when an inventory is open, the cursor item goes back; the player sees [close NAME]. */
    public void closeInventory() {
        if (view == null) return;
        InventoryView v = view;
        srv.call(new InventoryCloseEvent(v));
        v.getTopInventory().getViewers().remove(this);
        if (view == v) view = null;
        if (cursor != null) inventory.addItem(cursor);
        cursor = null;
        show("close", "");
    }

    public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
    public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor; }
    public void setItemOnCursor(ItemStack item) { cursor = item == null || item.getType().isAir() ? null : item.clone(); }
    public GameMode getGameMode() { return gameMode; }

    /** Creative and spectator may fly; the others may not. */
    public void setGameMode(GameMode mode) {
        // No PlayerGameModeChangeEvent is fired and a null mode is stored as it is; the server
        // refuses null and lets a listener cancel the change.
        gameMode = mode;
        setAllowFlight(mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR);
        if (mode == GameMode.SPECTATOR) flying = true;
    }

    // ---- Player
    public String getDisplayName() { return displayName == null ? name : displayName; }
    public void setDisplayName(String n) { displayName = n; }

    public void setPlayerListHeaderFooter(String header, String footer) {
        tabHeader = header == null ? "" : header;
        tabFooter = footer == null ? "" : footer;
        show("tab", tabHeader + " | " + tabFooter);
    }

    public void sendTitle(String title, String subtitle, int in, int stay, int out) {
        show("title", (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle) + " (" + in + "," + stay + "," + out + ")");
    }

    public void hidePlayer(Player p) { hidden.add(p.getUniqueId()); }
    public void showPlayer(Player p) { hidden.remove(p.getUniqueId()); }
    public boolean canSee(Player p) { return !hidden.contains(p.getUniqueId()); }
    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean flight) {
        if (!flight) flying = false;
        allowFlight = flight;
    }

    public boolean isFlying() { return flying; }

    public void setFlying(boolean value) {
        if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = value;
    }

    public float getWalkSpeed() { return walkSpeed; }
    public void setWalkSpeed(float v) { walkSpeed = speed(v); }
    public float getFlySpeed() { return flySpeed; }
    public void setFlySpeed(float v) { flySpeed = speed(v); }

    private static float speed(float v) {
        // A value below -1 is refused with the same "is too high" message; the server words that
        // case as too low.
        if (v < -1 || v > 1) throw new IllegalArgumentException(v + " is too high");
        return v;
    }

    public int getFoodLevel() { return food; }
    public void setFoodLevel(int value) { food = value; }
    public void playSound(Location l, Sound sound, float volume, float pitch) { playSound(l, sound == null ? null : sound.name(), volume, pitch); }

    public void playSound(Location l, String sound, float volume, float pitch) {
        if (l != null && sound != null) show("sound", sound + " " + Srv.num(volume) + " " + Srv.num(pitch));
    }

    /**
     * An empty body: nothing stops and nothing prints, where the server tells the client to stop
     * that sound.
     */
    public void stopSound(Sound sound) {}
    public void spawnParticle(Particle particle, Location l, int count) { show("particle", particle + " " + Srv.loc(l) + " " + count); }
    public void playNote(Location l, Instrument instrument, Note note) { show("sound", "NOTE " + instrument + " " + note); }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard board) { scoreboard = board; }

    @Override
    public String toString() { return "CraftPlayer{name=" + name + "}"; }
}
