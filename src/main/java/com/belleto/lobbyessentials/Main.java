/*
 * Starts up and shuts down the plugin. onEnable records the shared instance and reads the server's
 * minor version, then stops and disables itself if fl.validVersion() rejects the server. Otherwise
 * it loads the config files, hooks, managers, parkour arenas, the optional MySQL database, the
 * command groups, the scoreboards and the tablist, and only then marks the plugin loaded.
 * onDisable uses that loaded flag to decide whether to save player settings, close the database,
 * clear and remove the command groups, cancel scheduled tasks and unload modules. reload cancels
 * tasks and rebuilds boards, modules, the announcer and the tablist without touching commands.
 * Much of the state is static, so other code reaches it through Main.instance and the static board
 * map.
 */
package com.belleto.lobbyessentials;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.belleto.lobbyessentials.a.aa.ab.ClearChatCommand;
import com.belleto.lobbyessentials.a.aa.ab.ClearPlayerChatCommand;
import com.belleto.lobbyessentials.a.aa.ab.ClearEntitiesCommand;
import com.belleto.lobbyessentials.a.aa.ab.ClearInventoryCommand;
import com.belleto.lobbyessentials.a.aa.ab.ClearOtherInventoryCommand;
import com.belleto.lobbyessentials.a.aa.ac.SelfFlyCommand;
import com.belleto.lobbyessentials.a.aa.ac.OtherFlyCommand;
import com.belleto.lobbyessentials.a.aa.ad.SelfGamemodeCommand;
import com.belleto.lobbyessentials.a.aa.ad.OtherGamemodeCommand;
import com.belleto.lobbyessentials.a.aa.ae.LobbySetCommand;
import com.belleto.lobbyessentials.a.aa.ae.LobbyTeleportCommand;
import com.belleto.lobbyessentials.a.aa.af.ListCommand;
import com.belleto.lobbyessentials.a.aa.af.HelpCommand;
import com.belleto.lobbyessentials.a.aa.af.ReloadCommand;
import com.belleto.lobbyessentials.a.aa.ag.ParkourCreateCommand;
import com.belleto.lobbyessentials.a.aa.ag.ParkourDeleteCommand;
import com.belleto.lobbyessentials.a.aa.ah.RepairCommand;
import com.belleto.lobbyessentials.a.aa.ai.ActionbarAllCommand;
import com.belleto.lobbyessentials.a.aa.ai.ActionbarCommand;
import com.belleto.lobbyessentials.a.aa.ai.TitleAllCommand;
import com.belleto.lobbyessentials.a.aa.ai.TitleCommand;
import com.belleto.lobbyessentials.a.aa.aj.SkullCommand;
import com.belleto.lobbyessentials.a.aa.ak.SelfSpeedCommand;
import com.belleto.lobbyessentials.a.aa.ak.OtherSpeedCommand;
import com.belleto.lobbyessentials.a.aa.al.TimeCommand;
import com.belleto.lobbyessentials.a.aa.am.WeatherCommand;
import com.belleto.lobbyessentials.a.aa.an.WarpSetCommand;
import com.belleto.lobbyessentials.a.aa.an.WarpRemoveCommand;
import com.belleto.lobbyessentials.a.aa.an.WarpTeleportCommand;
import com.belleto.lobbyessentials.a.be;
import com.belleto.lobbyessentials.a.bf;
import com.belleto.lobbyessentials.ao.ConfigManager;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.ap.CooldownManager;
import com.belleto.lobbyessentials.aq.Database;
import com.belleto.lobbyessentials.ar.ActionManager;
import com.belleto.lobbyessentials.as.HookManager;
import com.belleto.lobbyessentials.av.aw.AnnouncerManager;
import com.belleto.lobbyessentials.av.ax.ModuleManager;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.av.ay.DatabaseManager;
import com.belleto.lobbyessentials.av.CustomPlayerManager;
import com.belleto.lobbyessentials.ba.bj.TablistModule;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;
import com.belleto.lobbyessentials.bp.CustomPlayer;
import com.belleto.lobbyessentials.bu.ScoreboardApp;
import com.belleto.lobbyessentials.bu.BoardWorldsTask;
import com.belleto.lobbyessentials.co.fl;
import com.belleto.lobbyessentials.cp.cg.ch.ParkourLeaderboardManager;
import com.belleto.lobbyessentials.cp.cg.ParkourArenaLoader;
import com.belleto.lobbyessentials.cp.cg.ParkourLimitChecker;
import com.belleto.lobbyessentials.cp.cg.ParkourUtils;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.fe;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import xyz.xenondevs.particle.ParticleEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The server constructs this class and calls onEnable and onDisable. Most getters return null
 * until the matching step of onEnable has run, because every manager is created there rather than
 * in field initialisers.
 */
public final class Main extends JavaPlugin {

    /**
     * Set as the first step of onEnable and reset to null at the end of onDisable. The static
     * helpers loadBoards and newApp dereference it, so calling them while it is null throws a
     * NullPointerException.
     */
    public static Main instance;

    public ConsoleLog log;

    /**
     * Becomes true only as the last statement of onEnable. If enabling returns early on an
     * unsupported version, or any step throws, it stays false, and onDisable then skips all
     * cleanup that depends on managers which may not exist.
     */
    private boolean loaded = false;

    /**
     * These feature flags are static, so every reference to the class sees the same values. The
     * setters below write them, and in this file only usingMySQL is set, by the database step of
     * onEnable.
     */
    private static boolean usingPlaceholderAPI;
    private static boolean usingVault;
    private static boolean usingHolographicDisplays;
    private static boolean usingHolographicDisplaysExpansion;
    private static boolean usingEconomyCore;
    private static boolean usingNBTApi;
    private static boolean usingMySQL;
    /**
     * Holds the minor version parsed in onEnable and read back by getServerVersionNumber. It is 0
     * until then.
     */
    private static int serverVersion;

    /**
     * Replaced with a new empty list on each onEnable, before the arena loader runs. Later in
     * onEnable it is iterated to build holograms for each arena it holds.
     */
    public static ArrayList<ParkourArena> parkourArenasArray;
    /**
     * These two lists are created once when the class loads. onEnable and onDisable never reset
     * them, so their contents carry over between enables within the same class loader.
     */
    private static List<ParticleEffect> parkourParticles = new ArrayList<>();
    private static List<Hologram> parkourHolograms = new ArrayList<>();

    /**
     * A blank scoreboard taken from the server's scoreboard manager in onEnable. requireNonNull
     * makes enabling fail at once if the manager is not yet available.
     */
    public static Scoreboard empty;
    /**
     * Maps each board name to its running ScoreboardApp task. newApp inserts entries, and
     * disolveBoards cancels every task and then empties the map. Putting a name that is already
     * present replaces the map entry.
     */
    public static HashMap<String, ScoreboardApp> scoreboardApps = new HashMap<>();
    public static ArrayList<Player> disabled_players = new ArrayList<>();
    public static ArrayList<Player> re_enable_players = new ArrayList<>();

    /**
     * Reset to a new empty list on each onEnable.
     */
    public List<ParkourArena> dqs;

    private ParkourArenaLoader parkourArenaManager;
    private ParkourUtils parkourUtils;

    public FileConfiguration config;
    public FileConfiguration messages;
    public FileConfiguration locations;
    public FileConfiguration announcer;
    public FileConfiguration parkours;
    public FileConfiguration parkour_setup;
    public FileConfiguration player_settings;
    public FileConfiguration scoreboard;
    public FileConfiguration tablist;
    public FileConfiguration warps;
    public FileConfiguration leaderboards;
    public FileConfiguration mysql;
    public FileConfiguration items;
    public FileConfiguration gadgets_menu;
    public FileConfiguration particles_menu;
    public FileConfiguration particles_settings_menu;
    public FileConfiguration cosmetics_menu;

    public Permission perms = null;
    public Chat econchat = null;
    public net.milkbowl.vault.economy.Economy econ = null;

    private ConfigManager configManager;
    private HookManager hooksManager;
    private ModuleManager moduleManager;
    private CooldownManager cooldownManager;
    private ActionManager eventManager;
    private CustomPlayerManager playerManager;
    private DatabaseManager databaseManager;
    private AnnouncerManager announcerManager;
    private ParkourLeaderboardManager parkourLeaderboardManager;

    private Database database;

    private HashMap<UUID, Integer> cooldownMap = new HashMap<>();

    /**
     * There is one bf per command group, each built from a be constant. Because the fields are
     * final, onDisable clears and removes exactly the instances that onEnable registered.
     */
    private final bf mainCommand = new bf(be.MAIN);
    private final bf lobbyCommand = new bf(be.LOBBY);
    private final bf parkourCommand = new bf(be.PARKOUR);
    private final bf timeCommand = new bf(be.TIME);
    private final bf gamemodeCommand = new bf(be.GAMEMODE);
    private final bf warpsCommand = new bf(be.WARPS);
    private final bf clearCommand = new bf(be.CLEAR);
    private final bf weatherCommand = new bf(be.WEATHER);
    private final bf flyCommand = new bf(be.FLY);
    private final bf speedCommand = new bf(be.SPEED);
    private final bf skullCommand = new bf(be.SKULL);
    private final bf repairCommand = new bf(be.REPAIR);
    private final bf sendCommand = new bf(be.SEND);
    /**
     * Records the groups added during onEnable, in registration order, for getRegisteredCommands.
     * onDisable empties it.
     */
    private ArrayList<bf> registeredCommands = new ArrayList<>();

    /**
     * The order of steps matters. Config files must be loaded and assigned before fields such as
     * mysql and scoreboard are read. Arenas must be loaded before holograms are generated. Modules
     * must be loaded before the TABLIST module is fetched near the end.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onEnable() {
        // Assigned before anything else so that loadBoards and newApp, which read instance, work
        // when they are called later in this method.
        instance = this;
        log = new ConsoleLog(this, ConsoleLog.Color.AQUA);
        parkourArenasArray = new ArrayList<>();
        dqs = new ArrayList<>();
        empty = Objects.requireNonNull(getServer().getScoreboardManager()).getNewScoreboard();

        ConsoleCommandSender sender = getServer().getConsoleSender();
        // Minor version number, e.g. 16 for "1.16.4-R0.1-SNAPSHOT"
        serverVersion = Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].replace(".", "#").split("#")[1]);
        // The flag is set only from minor version 16 upwards. "1.16.4-R0.1-SNAPSHOT" gives 16 and
        // sets MessageUtils.usingHex, while "1.15.2-R0.1-SNAPSHOT" gives 15 and leaves it as it was. "1.16"
        // without a patch number still gives 16, but a first part with no dot throws and aborts
        // enabling.
        if (serverVersion > 15) {
            MessageUtils.usingHex = true;
        }

        // When fl.validVersion() returns false, the supported versions are printed, the thread
        // waits two seconds, and the plugin disables itself. Returning here leaves loaded false,
        // so the onDisable that Bukkit runs from setEnabled(false) skips its cleanup.
        if (!fl.validVersion()) {
            sender.sendMessage("\u00A78\u00A7l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
            sender.sendMessage("§c" + getName() + " can only be used on: ");
            sender.sendMessage("§c - 1.13.2");
            sender.sendMessage("§c - 1.14.4");
            sender.sendMessage("§c - 1.15.2");
            sender.sendMessage("§c - 1.16.4");
            sender.sendMessage("\u00A78\u00A7l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
            try {
                // Sleeps for 2000 ms. An interrupt only ends the wait early and is otherwise
                // ignored.
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {}

            loaded = false;
            this.setEnabled(false);
            return;
        }

        sender.sendMessage("\u00A78\u00A7l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
        sender.sendMessage("§c§lLobbyEssentials is Loading... ");
        sender.sendMessage("§e§lInfo §8§l| §eVersion: " + getDescription().getVersion());
        sender.sendMessage("§e§lInfo §8§l| §eAuthor: ExampleDev");
        sender.sendMessage("§e§lInfo §8§l| §eMinecraft Version: " + fe.getVersion());

        // asignConfigFiles must follow loadFiles because it copies each loaded configuration into
        // the public fields that the rest of onEnable reads, for example mysql in the database
        // step and scoreboard in the version check below.
        configManager = new ConfigManager();
        configManager.loadFiles(this);
        asignConfigFiles();

        hooksManager = new HookManager(this);
        hooksManager.loadHooks();

        cooldownManager = new CooldownManager();
        eventManager = new ActionManager(this);
        moduleManager = new ModuleManager();
        // Modules are loaded here so that the TABLIST module can be looked up near the end of
        // onEnable.
        moduleManager.loadModules(this);
        announcerManager = new AnnouncerManager(this);
        playerManager = new CustomPlayerManager();
        parkourUtils = new ParkourUtils(this);
        parkourArenaManager = new ParkourArenaLoader(this);
        // Arenas are read from file before the hologram loop further down iterates
        // parkourArenasArray.
        parkourArenaManager.LoadArenasFromFile();
        parkourLeaderboardManager = new ParkourLeaderboardManager(this);

        sender.sendMessage("§e§lDatabase §8§l| §eLoading...");
        // If the Database constructor throws, database stays null and MySQL is marked off, and onDisable
        // checks for null before closing. Missing keys read as null strings and port 0.
        if (mysql.getBoolean("MySQL.enabled")) {
            try {
                String host = mysql.getString("MySQL.host");
                String database = mysql.getString("MySQL.database");
                String username = mysql.getString("MySQL.name");
                String password = mysql.getString("MySQL.password");
                int port = mysql.getInt("MySQL.port");
                this.database = new Database(host, database, username, password, port);
                // The scheduler counts in ticks, so the database task first runs 20 ticks after
                // scheduling and then every 20 ticks, off the main thread. At the normal rate of
                // 20 ticks per second that is about once a second.
                this.database.runTaskTimerAsynchronously(this, 20, 20);
                setUsingMySQL(true);
            } catch (Exception e) {
                sender.sendMessage("§cMySQL failed to load: " + e.getMessage());
                setUsingMySQL(false);
            }
        } else {
            setUsingMySQL(false);
            sender.sendMessage("§e§lDatabase §8§l| §eDisabled :(");
        }
        // Created in both branches, so getDatabaseManager is non-null after a successful enable
        // even when MySQL is off.
        databaseManager = new DatabaseManager();

        // Every group is set up in the same three steps: it is passed to fl.addCommand, recorded
        // in registeredCommands, and given a HelpCommand for that group followed by its own
        // subcommands. A new group needs all three steps here and its matching clear and
        // removeCommand lines in onDisable.
        fl.addCommand(mainCommand);
        registeredCommands.add(mainCommand);
        mainCommand.getCommands().add(new HelpCommand(mainCommand));
        mainCommand.getCommands().add(new ReloadCommand(this));
        mainCommand.getCommands().add(new ListCommand(this));

        fl.addCommand(lobbyCommand);
        registeredCommands.add(lobbyCommand);
        lobbyCommand.getCommands().add(new HelpCommand(lobbyCommand));
        lobbyCommand.getCommands().add(new LobbyTeleportCommand(this));
        lobbyCommand.getCommands().add(new LobbySetCommand(this));

        fl.addCommand(parkourCommand);
        registeredCommands.add(parkourCommand);
        parkourCommand.getCommands().add(new HelpCommand(parkourCommand));
        parkourCommand.getCommands().add(new ParkourCreateCommand(this));
        parkourCommand.getCommands().add(new ParkourDeleteCommand(this));

        fl.addCommand(timeCommand);
        registeredCommands.add(timeCommand);
        timeCommand.getCommands().add(new HelpCommand(timeCommand));
        timeCommand.getCommands().add(new TimeCommand(this));

        fl.addCommand(gamemodeCommand);
        registeredCommands.add(gamemodeCommand);
        gamemodeCommand.getCommands().add(new HelpCommand(gamemodeCommand));
        gamemodeCommand.getCommands().add(new SelfGamemodeCommand(this));
        gamemodeCommand.getCommands().add(new OtherGamemodeCommand(this));

        fl.addCommand(warpsCommand);
        registeredCommands.add(warpsCommand);
        warpsCommand.getCommands().add(new HelpCommand(warpsCommand));
        warpsCommand.getCommands().add(new WarpRemoveCommand(this));
        warpsCommand.getCommands().add(new WarpSetCommand(this));
        warpsCommand.getCommands().add(new WarpTeleportCommand(this));

        fl.addCommand(clearCommand);
        registeredCommands.add(clearCommand);
        clearCommand.getCommands().add(new HelpCommand(clearCommand));
        clearCommand.getCommands().add(new ClearChatCommand(this));
        clearCommand.getCommands().add(new ClearPlayerChatCommand(this));
        clearCommand.getCommands().add(new ClearInventoryCommand(this));
        clearCommand.getCommands().add(new ClearOtherInventoryCommand(this));
        clearCommand.getCommands().add(new ClearEntitiesCommand(this));

        fl.addCommand(weatherCommand);
        registeredCommands.add(weatherCommand);
        weatherCommand.getCommands().add(new HelpCommand(weatherCommand));
        weatherCommand.getCommands().add(new WeatherCommand(this));

        fl.addCommand(flyCommand);
        registeredCommands.add(flyCommand);
        flyCommand.getCommands().add(new HelpCommand(flyCommand));
        flyCommand.getCommands().add(new SelfFlyCommand(this));
        flyCommand.getCommands().add(new OtherFlyCommand(this));

        fl.addCommand(speedCommand);
        registeredCommands.add(speedCommand);
        speedCommand.getCommands().add(new HelpCommand(speedCommand));
        speedCommand.getCommands().add(new SelfSpeedCommand(this));
        speedCommand.getCommands().add(new OtherSpeedCommand(this));

        fl.addCommand(skullCommand);
        registeredCommands.add(skullCommand);
        skullCommand.getCommands().add(new HelpCommand(skullCommand));
        skullCommand.getCommands().add(new SkullCommand(this));

        fl.addCommand(repairCommand);
        registeredCommands.add(repairCommand);
        repairCommand.getCommands().add(new HelpCommand(repairCommand));
        repairCommand.getCommands().add(new RepairCommand(this));

        fl.addCommand(sendCommand);
        registeredCommands.add(sendCommand);
        sendCommand.getCommands().add(new HelpCommand(sendCommand));
        sendCommand.getCommands().add(new TitleAllCommand(this));
        sendCommand.getCommands().add(new TitleCommand(this));
        sendCommand.getCommands().add(new ActionbarAllCommand(this));
        sendCommand.getCommands().add(new ActionbarCommand(this));

        PlayerManager.loadOnlinePlayers();

        ParkourLimitChecker.updatelimit();

        // Runs after the arenas are loaded and after parkourUtils exists. An empty arena list
        // generates nothing.
        for (ParkourArena arena : parkourArenasArray) {
            getParkourUtils().generateHolograms(arena);
        }

        // When fl.isVersion1_13 is false, settings.longlined is forced to false. set only changes
        // the configuration held in memory, not the file on disk.
        if (!fl.isVersion1_13) {
            scoreboard.set("settings.longlined", false);
        }

        getParkourLeaderboardManager().loadAllLeaderboards();
        getParkourLeaderboardManager().refreshLeaderboards();
        // setupPermissions and setupEconomy store the Vault providers in perms and econ when they
        // are registered. The boolean returned by setupEconomy is ignored, so a missing economy
        // leaves econ null without stopping enabling.
        setupPermissions();
        setupEconomy();
        loadBoards();
        // Modules were loaded earlier in this method. The TABLIST module must be a TablistModule or this cast
        // throws.
        TablistModule tablistModule = (TablistModule) getModuleManager().getModule(ModuleType.TABLIST);
        tablistModule.tabHeader();
        tablistModule.tabFooter();
        tablistModule.tabRefresh();

        sender.sendMessage("\u00A78\u00A7l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");

        loaded = true;
    }

    /**
     * Prints the unload banner in every case, but runs the cleanup only when loaded is true.
     * instance is set to null at the end either way.
     */
    @Override
    public void onDisable() {
        ConsoleCommandSender sender = getServer().getConsoleSender();
        sender.sendMessage("\u00A78\u00A7l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
        sender.sendMessage("§e§lLobbyEssentials is unloading... ");
        sender.sendMessage("§e§lInfo §8§l| §eVersion: " + getDescription().getVersion());
        sender.sendMessage("§e§lInfo §8§l| §eAuthor: ExampleDev");

        if (loaded) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                // Each online player is given a fresh scoreboard from the server's manager, which
                // replaces whatever board the plugin's tasks were showing.
                p.setScoreboard(Objects.requireNonNull(Bukkit.getScoreboardManager()).getNewScoreboard());
            }
            if (!playerManager.getPlayerList().isEmpty()) {
                for (Map.Entry<UUID, CustomPlayer> entry : playerManager.getPlayerList().entrySet()) {
                    Player player = Bukkit.getPlayer(entry.getKey());
                    CustomPlayer cPlayer = entry.getValue();

                    // The stored fly flag is reset to the default from the main settings file only
                    // for players in creative or spectator mode, and only when the fly item is
                    // enabled in the player settings file. This happens before the settings are
                    // saved.
                    if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {
                        if (getConfigManager().getFile(ConfigType.PLAYER_SETTINGS).getConfig().getBoolean("settings.menu.items.fly.enabled"))
                            cPlayer.setFly(getConfigManager().getFile(ConfigType.SETTINGS).getConfig().getBoolean("settings.player_settings.default.fly.enabled"));
                    }

                    // The object saved here is looked up again by the player's UUID, which is the
                    // same map entry as cPlayer in this iteration.
                    playerManager.saveSettingsSync(playerManager.getPlayerList().get(player.getUniqueId()));

                    // Speed, jump and invisibility effects are removed only when the player is in
                    // a world listed under settings.player_settings.worlds.
                    if (getConfigManager().getFile(ConfigType.SETTINGS).getConfig().getStringList("settings.player_settings.worlds").contains(player.getWorld().getName())) {
                        player.removePotionEffect(PotionEffectType.SPEED);
                        player.removePotionEffect(PotionEffectType.JUMP);
                        player.removePotionEffect(PotionEffectType.INVISIBILITY);
                    }
                }
                // The map is emptied after the loop finishes rather than inside it, so iterating
                // its entry set is not disturbed.
                playerManager.getPlayerList().clear();
            }
            if (database != null) {
                Bukkit.getConsoleSender().sendMessage("§e§lDatabase §8§l| §eClosing database...");
                database.closeConnection();
            }

            // Teardown mirrors onEnable. The list of groups and each group's subcommands are
            // cleared first, and then every group is passed to fl.removeCommand.
            registeredCommands.clear();

            mainCommand.getCommands().clear();
            lobbyCommand.getCommands().clear();
            parkourCommand.getCommands().clear();
            timeCommand.getCommands().clear();
            gamemodeCommand.getCommands().clear();
            warpsCommand.getCommands().clear();
            clearCommand.getCommands().clear();
            weatherCommand.getCommands().clear();
            flyCommand.getCommands().clear();
            speedCommand.getCommands().clear();
            skullCommand.getCommands().clear();
            repairCommand.getCommands().clear();
            sendCommand.getCommands().clear();

            fl.removeCommand(mainCommand);
            fl.removeCommand(lobbyCommand);
            fl.removeCommand(parkourCommand);
            fl.removeCommand(timeCommand);
            fl.removeCommand(gamemodeCommand);
            fl.removeCommand(warpsCommand);
            fl.removeCommand(clearCommand);
            fl.removeCommand(weatherCommand);
            fl.removeCommand(flyCommand);
            fl.removeCommand(speedCommand);
            fl.removeCommand(skullCommand);
            fl.removeCommand(repairCommand);
            fl.removeCommand(sendCommand);

            // Cancels every task this plugin scheduled with the Bukkit scheduler, including the
            // database timer, BoardWorldsTask and each ScoreboardApp.
            Bukkit.getScheduler().cancelTasks(this);

            moduleManager.unloadModules();
        }
        instance = null;
        sender.sendMessage("§8§l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
    }

    /**
     * Cancels all of the plugin's tasks first, so the running boards and BoardWorldsTask stop
     * before loadBoards starts new ones. Commands, arenas and the database connection are left as
     * they are.
     */
    public void reload() {
        Bukkit.getScheduler().cancelTasks(this);

        // Empties scoreboardApps before loadBoards refills it, so each board name maps to its new
        // task only.
        disolveBoards();
        getConfigManager().reloadFiles();
        // Loads modules again through the existing ModuleManager. The TABLIST lookup below reads
        // the result.
        getModuleManager().loadModules(this);
        loadBoards();
        // A new AnnouncerManager replaces the instance that getAnnouncerManager returned before
        // the reload.
        announcerManager = new AnnouncerManager(this);
        ParkourLimitChecker.updatelimit();
        TablistModule tablistModule = (TablistModule) getModuleManager().getModule(ModuleType.TABLIST);
        tablistModule.tabHeader();
        tablistModule.tabFooter();
        tablistModule.tabRefresh();
    }

    /**
     * Copies thirteen of the loaded configurations, chosen by ConfigType, into the public fields.
     * It must run after ConfigManager.loadFiles, and in this file it is called only from onEnable.
     */
    private void asignConfigFiles() {
        config = getConfigManager().getFile(ConfigType.SETTINGS).getConfig();
        announcer = getConfigManager().getFile(ConfigType.ANNOUNCER).getConfig();
        items = getConfigManager().getFile(ConfigType.ITEMS).getConfig();
        leaderboards = getConfigManager().getFile(ConfigType.LEADERBOARDS).getConfig();
        locations = getConfigManager().getFile(ConfigType.LOCATIONS).getConfig();
        messages = getConfigManager().getFile(ConfigType.MESSAGES).getConfig();
        scoreboard = getConfigManager().getFile(ConfigType.SCOREBOARD).getConfig();
        mysql = getConfigManager().getFile(ConfigType.MYSQL).getConfig();
        warps = getConfigManager().getFile(ConfigType.WARPS).getConfig();
        parkours = getConfigManager().getFile(ConfigType.PARKOURS).getConfig();
        parkour_setup = getConfigManager().getFile(ConfigType.PARKOUR_SETUP).getConfig();
        player_settings = getConfigManager().getFile(ConfigType.PLAYER_SETTINGS).getConfig();
        tablist = getConfigManager().getFile(ConfigType.TABLIST).getConfig();
    }

    /**
     * Looks up the Permission service registered with Bukkit's services manager. When none is
     * registered, perms keeps its previous value, which is null on a first enable.
     */
    @SuppressWarnings("unchecked")
    public void setupPermissions() {
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        if (rsp != null) {
            perms = rsp.getProvider();
        }
    }

    /**
     * Returns false when no plugin named Vault is loaded or no Economy provider is registered, and
     * assigns econ only on the path that returns true. For example, with Vault present but no
     * economy plugin, the result is false and econ is unchanged.
     */
    public boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }

        RegisteredServiceProvider<net.milkbowl.vault.economy.Economy> rsp = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);

        if (rsp == null) {
            return false;
        }

        econ = rsp.getProvider();

        return true;
    }

    /**
     * Starts the default board named "board" first. It then starts one more ScoreboardApp for each
     * name in settings.enabled-boards that is also a configuration section in the scoreboard file,
     * and skips names without a section. BoardWorldsTask first runs one tick after scheduling and
     * then every 20 ticks. If "board" is also listed and has a section, the second newApp call
     * replaces the map entry with an app whose isdefault is false.
     */
    public static void loadBoards() {
        newApp("board", true);
        new BoardWorldsTask().runTaskTimer(instance, 1, 20);

        for (String s : instance.getConfigManager().getFile(ConfigType.SCOREBOARD).getConfig().getStringList("settings.enabled-boards")) {
            if (instance.getConfigManager().getFile(ConfigType.SCOREBOARD).getConfig().isConfigurationSection(s)) {
                newApp(s, false);
            }
        }
    }

    /**
     * Cancels every app held in the map and then empties it. reload calls this before loadBoards
     * so that boards from before the reload are not kept in the map.
     */
    public static void disolveBoards() {
        for (ScoreboardApp app : scoreboardApps.values()) {
            app.cancel();
        }
        scoreboardApps.clear();
    }

    /**
     * Schedules the board task every tick, starting one tick after scheduling. With
     * settings.safe-mode true it runs on the main server thread; otherwise it runs asynchronously.
     * The app is stored under its board name, and isdefault is set after scheduling.
     */
    public static void newApp(String board, boolean isdefault) {
        ScoreboardApp app = new ScoreboardApp(board);
        if (instance.getConfigManager().getFile(ConfigType.SCOREBOARD).getConfig().getBoolean("settings.safe-mode"))
            app.runTaskTimer(instance, 1, 1);
        else
            app.runTaskTimerAsynchronously(instance, 1, 1);
        scoreboardApps.put(board, app);
        app.isdefault = isdefault;
    }

    public ConsoleLog getLog() {
        return log;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public ModuleManager getModuleManager() {
        return moduleManager;
    }

    public ActionManager getEventManager() {
        return eventManager;
    }

    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }

    public HookManager getHooksManager() {
        return hooksManager;
    }

    public AnnouncerManager getAnnouncerManager() {
        return announcerManager;
    }

    public DatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    public Database getDatabase() {
        return database;
    }

    public CustomPlayerManager getPlayerManager() {
        return playerManager;
    }

    public ParkourUtils getParkourUtils() {
        return parkourUtils;
    }

    /**
     * Returns the static list itself, so any change a caller makes is seen by every other caller.
     */
    public List<Hologram> getParkourHolograms() {
        return parkourHolograms;
    }

    public List<ParticleEffect> getParkourParticles() {
        return parkourParticles;
    }

    public ParkourLeaderboardManager getParkourLeaderboardManager() {
        return parkourLeaderboardManager;
    }

    /**
     * Returns the live list that onEnable fills and onDisable clears, not a copy.
     */
    public ArrayList<bf> getRegisteredCommands() {
        return registeredCommands;
    }

    /**
     * Returns the minor version parsed in onEnable, for example 16 on a 1.16.4 server, or 0 before
     * onEnable has parsed it.
     */
    public int getServerVersionNumber() {
        return serverVersion;
    }

    public boolean getUsingPlaceholderAPI() {
        return usingPlaceholderAPI;
    }

    public void setUsingPlaceholderAPI(boolean value) {
        usingPlaceholderAPI = value;
    }

    public boolean getUsingHolographicDisplays() {
        return usingHolographicDisplays;
    }

    public void setUsingHolographicDisplays(boolean value) {
        usingHolographicDisplays = value;
    }

    public boolean getUsingHolographicDisplaysExpasion() {
        return usingHolographicDisplaysExpansion;
    }

    public boolean getUsingVault() {
        return usingVault;
    }

    public void setUsingVault(boolean value) {
        usingVault = value;
    }

    public boolean getUsingEconmyCore() {
        return usingEconomyCore;
    }

    public void setUsingMySQL(boolean value) {
        usingMySQL = value;
    }

    public boolean getUsingMySQl() {
        return usingMySQL;
    }

    public void setUsingEconomyCore(boolean value) {
        usingEconomyCore = value;
    }

    public boolean getUsingNBTApi() {
        return usingNBTApi;
    }

    public void setUsingNBTApi(boolean value) {
        usingNBTApi = value;
    }

    public void setUsingHolographicDisplaysExpansion(boolean value) {
        usingHolographicDisplaysExpansion = value;
    }
}
