// Stand-in for the server implementation (the CraftServer of a 1.16.4 server, package v1_16_R3):
// players, worlds, plugins, events, services, channels, scoreboards, the console and commands.
package standin.server.impl.v1_16_R3;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import java.util.LinkedHashSet;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Srv implements Server, PluginManager, ServicesManager, Messenger, ScoreboardManager {
    public final Consumer<String> out;
    public final List<Hologram> holograms = new ArrayList<>();
    final Map<String, WorldImpl> worlds = new LinkedHashMap<>();
    final Map<UUID, PlayerImpl> players = new LinkedHashMap<>();
    final List<Ent> entities = new ArrayList<>();
    final Sched scheduler = new Sched(this);
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Set<String> channels = new HashSet<>();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final Board mainBoard = new Board();
    private final Console console = new Console();
    private final Logger logger = logger();
    int nextEntityId;

    public Srv(Consumer<String> out) { this.out = out; }

    /** Prints one output line per text line, each with the prefix. */
    public void print(String prefix, String text) {
        for (String line : String.valueOf(text).split("\n", -1)) out.accept(prefix + line);
    }

    /** A plugin's fault: one line out, the stack trace to stderr. */
    public void report(Throwable t) {
        while ((t instanceof CommandException || t instanceof java.lang.reflect.InvocationTargetException) && t.getCause() != null) t = t.getCause();
        out.accept("[error] " + t);
        t.printStackTrace();
    }

    public void safe(Runnable r) {
        try { r.run(); } catch (Throwable t) { report(t); }
    }

    /** A logger whose records print as console lines. */
    public Logger logger() {
        Logger l = Logger.getAnonymousLogger();
        l.setUseParentHandlers(false);
        l.addHandler(new Handler() {
            @Override public void publish(LogRecord r) { print("[console] ", new java.util.logging.SimpleFormatter().formatMessage(r)); }
            @Override public void flush() {}
            @Override public void close() {}
        });
        return l;
    }

    public static String num(double d) {
        return BigDecimal.valueOf(d).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString().replaceAll("^-0$", "0");
    }

    public static String loc(Location l) { return l.getWorld().getName() + " " + num(l.getX()) + " " + num(l.getY()) + " " + num(l.getZ()); }

    public <T extends Event> T call(T event) { callEvent(event); return event; }

    public boolean allowed(Event event) { return !((Cancellable) call(event)).isCancelled(); }

    /** The server folder; each world keeps its blocks in NAME/blocks.txt there, as a world save does. */
    public java.io.File container;

    public WorldImpl world(String name) { return worlds.computeIfAbsent(name, n -> new WorldImpl(this, n)); }

    /** Saves every world's blocks ("x y z MATERIAL" lines), as a server does on stopping. */
    public void saveWorlds() {
        for (WorldImpl w : worlds.values()) {
            java.io.File f = w.blocksFile();
            f.getParentFile().mkdirs();
            List<String> lines = new ArrayList<>();
            w.blocks.forEach((k, m) -> lines.add(k + " " + m));
            try {
                java.nio.file.Files.write(f.toPath(), lines);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    public void tick() {
        scheduler.tick();
        for (WorldImpl w : worlds.values()) w.fullTime++;
        for (Ent e : new ArrayList<>(entities)) e.tickEffects();
    }

    public void addPlugin(Plugin p) { plugins.put(p.getName(), p); }

    // ---- Server
    public String getName() { return "StandIn"; }
    public String getVersion() { return "StandIn-1.16.4 (MC: 1.16.4)"; }
    public String getBukkitVersion() { return "1.16.4-R0.1-SNAPSHOT"; }
    public SimpleCommandMap getCommandMap() { return commandMap; }
    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players.values())); }
    public Player getPlayer(UUID id) { return players.get(id); }

    public Player getPlayerExact(String name) {
        for (PlayerImpl p : players.values()) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** The exact name, else the online player whose name starts with it most closely. */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) return found;
        int delta = Integer.MAX_VALUE;
        for (PlayerImpl p : players.values()) {
            if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
                int d = p.getName().length() - name.length();
                if (d < delta) { found = p; delta = d; }
            }
        }
        return found;
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player p = getPlayerExact(name);
        return p != null ? p : new Offline(name, PlayerImpl.uuid(name));
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player p = getPlayer(id);
        return p != null ? p : new Offline(null, id);
    }

    /**
     * Fixed at 20 here; the server takes it from its settings.
     */
    public int getMaxPlayers() { return 20; }
    /** A server refuses a null name rather than answering null. */
    public World getWorld(String name) {
        if (name == null) throw new IllegalArgumentException("a world name is needed");
        // The name must match case exactly here; the server looks worlds up by the name in lower
        // case, so "World" finds "world" there.
        return worlds.get(name);
    }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ServicesManager getServicesManager() { return this; }
    public Messenger getMessenger() { return this; }
    public ScoreboardManager getScoreboardManager() { return this; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public Logger getLogger() { return logger; }
    public Inventory createInventory(InventoryHolder owner, int size) { return createInventory(owner, size, "Chest"); }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0 || size < 9 || size > 54) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got " + size + ")");
        return new Inv(owner, size, title);
    }

    /** Runs a command line; a console line the server does not know prints as [dispatch]. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine)) return true;
        // A line the map does not know, vanilla commands included, prints as [dispatch] for the
        // console; the server would run a vanilla command and answer any sender with its
        // unknown-command message.
        if (sender instanceof ConsoleCommandSender) out.accept("[dispatch] " + commandLine);
        else sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public int broadcastMessage(String message) {
        // Every online player gets the line, with no broadcast permission check and no
        // BroadcastMessageEvent, both of which the server has; the count returned is simply the
        // number of online players.
        for (PlayerImpl p : players.values()) p.sendMessage(message);
        console.sendMessage(message);
        return players.size();
    }

    // ---- PluginManager
    public Plugin getPlugin(String name) { return plugins.get(name); }

    public boolean isPluginEnabled(String name) { return isPluginEnabled(getPlugin(name)); }
    public boolean isPluginEnabled(Plugin plugin) { return plugin != null && plugins.containsValue(plugin) && plugin.isEnabled(); }

    public void enablePlugin(Plugin plugin) {
        // No PluginEnableEvent is fired after enabling, unlike the server's plugin loader.
        if (!plugin.isEnabled()) safe(() -> ((JavaPlugin) plugin).setEnabled(true));
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        // No PluginDisableEvent is fired here, unlike the server's plugin loader.
        safe(() -> ((JavaPlugin) plugin).setEnabled(false));
        scheduler.cancelTasks(plugin);
        HandlerList.unregisterAll(plugin);
        unregisterOutgoingPluginChannel(plugin);
    }

    /** Each handler runs in priority order; a handler's fault is reported and the rest go on. */
    public void callEvent(Event event) {
        // Every event, asynchronous ones too, runs on the calling thread; the server's plugin
        // manager throws for an asynchronous event fired from the main thread, such as the
        // AsyncPlayerChatEvent that chat fires with the async flag set.
        for (HandlerList.RegisteredListener r : event.getHandlers().getRegisteredListeners()) {
            if (!r.getPlugin().isEnabled()) continue;
            try { r.callEvent(event); } catch (Throwable t) { report(t); }
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) throw new org.bukkit.plugin.IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new HashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        List<Method> sorted = new ArrayList<>(methods);
        sorted.sort(Comparator.comparing(Method::toString));
        for (Method m : sorted) {
            EventHandler eh = m.getAnnotation(EventHandler.class);
            if (eh == null || m.isBridge() || m.isSynthetic() || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            handlers(m.getParameterTypes()[0]).register(new HandlerList.RegisteredListener(listener, m, plugin, eh.priority(), eh.ignoreCancelled()));
        }
    }

    /** The handler list of an event class: its own, or the nearest superclass's. */
    private static HandlerList handlers(Class<?> c) {
        for (; c != null && c != Event.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getHandlerList");
                m.setAccessible(true);
                return (HandlerList) m.invoke(null);
            } catch (NoSuchMethodException e) {
                // look further up
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Unable to find handler list for event " + c);
    }

    // ---- ServicesManager
    /** No stand-in plugin registers a service. */
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return null; }


    // ---- Messenger
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) { channels.add(plugin.getName() + "\0" + channel); }
    public void unregisterOutgoingPluginChannel(Plugin plugin, String channel) { channels.remove(plugin.getName() + "\0" + channel); }
    public void unregisterOutgoingPluginChannel(Plugin plugin) { channels.removeIf(c -> c.startsWith(plugin.getName() + "\0")); }

    // ---- ScoreboardManager
    public Scoreboard getMainScoreboard() { return mainBoard; }
    public Scoreboard getNewScoreboard() { return new Board(); }

    /** A player known only by name or UUID. */
    static final class Offline implements OfflinePlayer {
        private final String name;
        private final UUID id;

        Offline(String name, UUID id) { this.name = name; this.id = id; }

        /**
         * Null for a player known only by UUID; the server looks the name up in its saved player
         * data.
         */
        public String getName() { return name; }
        public UUID getUniqueId() { return id; }
        public boolean isOnline() { return getPlayer() != null; }
        public Player getPlayer() { return org.bukkit.Bukkit.getPlayer(id); }
        /**
         * Always false here; the server's offline player answers from the operator list.
         */
        public boolean isOp() { return false; }
    }

    /** The server console: every message prints as [console]. */
    final class Console implements ConsoleCommandSender {
        public void sendMessage(String message) { print("[console] ", message); }
        public String getName() { return "CONSOLE"; }
        public Server getServer() { return Srv.this; }
        public boolean hasPermission(String name) { return true; }
        public boolean isOp() { return true; }

        public Spigot spigot() {
            return new Spigot() {
                @Override public void sendMessage(BaseComponent component) { Console.this.sendMessage(component.toLegacyText()); }
                @Override public void sendMessage(BaseComponent... components) { Console.this.sendMessage(BaseComponent.toLegacyText(components)); }
            };
        }
    }

    // ---- for the console
    public static String yellow(String text) { return ChatColor.YELLOW + text; }
    public Map<String, Boolean> perms(Player p) { return ((PlayerImpl) p).perms; }
    public int teleports(Player p) { return ((PlayerImpl) p).teleports; }
    public void place(Player p, Location l) { ((PlayerImpl) p).place(l); }
    public Map<String, org.bukkit.Material> blocks(World w) { return ((WorldImpl) w).blocks; }
    public List<String> sidebar(Player p) { return p.getScoreboard() instanceof Board ? ((Board) p.getScoreboard()).sidebar() : new ArrayList<>(); }
    public String tab(Player p) { return (((PlayerImpl) p).tabHeader + " | " + ((PlayerImpl) p).tabFooter).replace("\n", "\\n"); }
    public Entity spawnRaw(Location l, EntityType t) { return Ent.create(this, t, l).face; }

    // ---- what players do
    /** Joins at the spawn of "world"; the join message reaches every online player. */
    public PlayerImpl join(String name, boolean op) {
        PlayerImpl p = new PlayerImpl(this, name, world("world").getSpawnLocation());
        p.op = op;
        entities.add(p);
        players.put(p.getUniqueId(), p);
        PlayerJoinEvent e = call(new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game"));
        if (e.getJoinMessage() != null && !e.getJoinMessage().isEmpty()) for (PlayerImpl to : players.values()) to.sendMessage(e.getJoinMessage());
        return p;
    }

    /** Closes the open inventory, fires the quit, then the quit message reaches those still online. */
    public void quit(Player player, String message) {
        PlayerImpl p = (PlayerImpl) player;
        p.closeInventory();
        PlayerQuitEvent e = call(new PlayerQuitEvent(p, message));
        players.remove(p.getUniqueId());
        entities.remove(p);
        p.online = false;
        if (e.getQuitMessage() != null && !e.getQuitMessage().isEmpty()) for (PlayerImpl to : players.values()) to.sendMessage(e.getQuitMessage());
    }

    /** Chat, or with a leading '/' a command: PlayerCommandPreprocessEvent first, a cancelled one is not run. */
    public void chat(Player p, String text) {
        if (text.startsWith("/")) {
            PlayerCommandPreprocessEvent e = call(new PlayerCommandPreprocessEvent(p, text));
            if (e.isCancelled()) return;
            try {
                dispatchCommand(e.getPlayer(), e.getMessage().substring(1));
            } catch (CommandException ex) {
                e.getPlayer().sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                report(ex);
            }
            return;
        }
        AsyncPlayerChatEvent e = call(new AsyncPlayerChatEvent(true, p, text, new LinkedHashSet<>(players.values())));
        if (e.isCancelled()) return;
        String line = String.format(e.getFormat(), e.getPlayer().getDisplayName(), e.getMessage());
        // The line goes only to the recipients; the server also writes the chat line to its
        // console.
        for (Player to : e.getRecipients()) to.sendMessage(line);
    }

    /** Applies an uncancelled damage event; a player without health left dies. */
    public void damage(EntityDamageEvent e) {
        if (!allowed(e)) return;
        Ent v = e.getEntity() instanceof Ent ? (Ent) e.getEntity() : entity(e.getEntity());
        v.health = Math.max(0, v.health - e.getDamage());
        if (v.health <= 0) {
            if (v instanceof PlayerImpl) die((PlayerImpl) v);
            else v.remove();
        }
    }

    Ent entity(Object face) {
        for (Ent e : entities) if (e.face == face) return e;
        return null;
    }

    /** The death: message to everyone, drops on the ground (unless kept), then the respawn at the world spawn. */
    public void die(Player player) {
        PlayerImpl p = (PlayerImpl) player;
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack it : p.inventory.getContents()) if (it != null) drops.add(it.clone());
        PlayerDeathEvent e = call(new PlayerDeathEvent(p, drops, 0, p.getName() + " died"));
        if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) for (PlayerImpl to : players.values()) to.sendMessage(e.getDeathMessage());
        if (!e.getKeepInventory()) p.inventory.clear();
        for (ItemStack it : e.getDrops()) Ent.create(this, EntityType.DROPPED_ITEM, p.getLocation()).item = it.clone();
        // The player respawns at once here; on the server a dead player stays dead until the
        // client asks to respawn, and only then is PlayerRespawnEvent fired.
        p.health = 20;
        p.food = 20;
        p.fallDistance = 0;
        p.effects.clear();
        PlayerRespawnEvent r = call(new PlayerRespawnEvent(p, world("world").getSpawnLocation()));
        p.place(r.getRespawnLocation());
        out.accept("[respawn " + p.getName() + "] " + loc(r.getRespawnLocation()));
    }
}
