/*
 * Runs parkour runs for lobby players and keeps the leave item from being used in other ways. Move
 * events start a run when a player stands on an arena's start block. They also record checkpoints,
 * finish the run on an end block, send fallen players back, and restart the run on the start
 * block. Runs are tracked in each arena's player list and in the CustomPlayer in-parkour flag,
 * which are set together on start and cleared together on finish. The two static lists make a
 * plate fire only once per stay. The interact, place, click and drop handlers act only when arenas
 * exist, the player is in parkour and the player is not in setup mode.
 */
package com.belleto.lobbyessentials.ba.bg;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.ba.bc.HotbarManager;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;
import com.belleto.lobbyessentials.bp.CustomPlayer;
import com.belleto.lobbyessentials.cp.cd.ItemUtils;
import com.belleto.lobbyessentials.cp.cg.ParkourTimer;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class ParkourListener extends Module {

    /**
     * Players already handled on the start or checkpoint block they stand on. While a player is
     * listed, the whole start, checkpoint, finish and fall section of the move handler is skipped.
     * A player is removed once the block at their feet is no longer a heavy weighted pressure
     * plate, and on quit.
     */
    public static List<Player> plate = new ArrayList<>();
    /**
     * Players already given the finish or finish-fail result for the plate they stand on. A player
     * is removed once the block at their feet is no longer a light weighted pressure plate, and on
     * quit.
     */
    public static List<Player> plategold = new ArrayList<>();

    public ParkourListener(Main instance) {
        super(instance, ModuleType.PARKOUR_LISTENER);
    }

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    /**
     * A right click in the air or on a block while holding the configured leave item ends the run
     * through playerLeaveParkour.
     */
    @EventHandler
    public void onPlayerInteractEvent(PlayerInteractEvent e){
        Player p = e.getPlayer();
        CustomPlayer cp = PlayerManager.getOrCreateCustomPlayer(p);

        // The guards run from cheapest to most specific, so setup mode always wins over an active
        // run.
        if(Main.parkourArenasArray.size() <= 0) return;
        if(cp.isParkourSetup()) return;
        if(!cp.isInParkour()) return;
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR){
            ParkourArena arena = Main.instance.getParkourUtils().getArenaByPlayer(p);

            if(arena.getPlayers().contains(p)){
                ItemStack item = p.getItemInHand();
                // The material is read from config and resolved through XMaterial on every click,
                // so a config change takes effect without a restart. The Optional is unwrapped
                // with get().
                Material leave_item = XMaterial.matchXMaterial(Main.instance.config.getString("settings.parkour.leave_item.material")).get().parseMaterial();

                if(item.getType() == leave_item){
                    Main.instance.getParkourUtils().playerLeaveParkour(arena, p);
                }
            }

        }
    }

    /**
     * Cancels placing a block while the held item is the leave item, so the item stays in the
     * hotbar for the run.
     */
    @EventHandler
    public void onBlockPlaceEvent(BlockPlaceEvent e){
        Player p = e.getPlayer();

        CustomPlayer cp = PlayerManager.getOrCreateCustomPlayer(p);
        if(Main.parkourArenasArray.size() <= 0) return;
        if(cp.isParkourSetup()) return;
        if(!cp.isInParkour()) return;
        ParkourArena arena = Main.instance.getParkourUtils().getArenaByPlayer(p);
        if(arena == null) return;

        ItemStack item = p.getItemInHand();
        if(arena.getPlayers().contains(p)){
            Material star_material = XMaterial.matchXMaterial(Main.instance.config.getString("settings.parkour.leave_item.material")).get().parseMaterial();

            if(item.getType() == star_material){
                e.setCancelled(true);
            }
        }

    }

    /**
     * Cancels an inventory click while the item in hand is the leave item. The clicked slot is not
     * checked, so any click is blocked as long as that item is held.
     */
    @EventHandler
    public void onInventoryClickEvent(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();

        CustomPlayer cp = PlayerManager.getOrCreateCustomPlayer(p);
        if(Main.parkourArenasArray.size() <= 0) return;
        if(cp.isParkourSetup()) return;
        if(!cp.isInParkour()) return;
        ParkourArena arena = Main.instance.getParkourUtils().getArenaByPlayer(p);

        ItemStack item = p.getItemInHand();
        if(arena.getPlayers().contains(p)){
            Material star_material = XMaterial.matchXMaterial(Main.instance.config.getString("settings.parkour.leave_item.material")).get().parseMaterial();

            if(item.getType() == star_material){
                e.setCancelled(true);
            }
        }

    }

    /**
     * Unlike the click handler, this checks the dropped stack itself, so only a drop of the leave
     * item is cancelled.
     */
    @EventHandler
    public void onPlayerDropItemEvent(PlayerDropItemEvent e){

        Player p = e.getPlayer();

        CustomPlayer cp = PlayerManager.getOrCreateCustomPlayer(p);

        if(Main.parkourArenasArray.size() <= 0) return;
        if(cp.isParkourSetup()) return;
        if(!cp.isInParkour()) return;
        ItemStack item = e.getItemDrop().getItemStack();
        ParkourArena arena = Main.instance.getParkourUtils().getArenaByPlayer(p);

        if(arena.getPlayers().contains(p)){
            Material star_material = XMaterial.matchXMaterial(Main.instance.config.getString("settings.parkour.leave_item.material")).get().parseMaterial();

            if(item.getType() == star_material){
                e.setCancelled(true);
            }
        }
    }

    /**
     * Runs at HIGHEST priority and skips moves already cancelled, so only moves that really happen
     * can start, advance or end a run.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerMoveEvent(PlayerMoveEvent event) {

        Player p = event.getPlayer();

        Location loc = p.getLocation();

        CustomPlayer cp = PlayerManager.getOrCreateCustomPlayer(p);

        if(cp.isParkourSetup()) return;

        // A pressure plate fills the block the player's feet are in, so the feet block is checked
        // rather than the block below.
        if(!p.getLocation().getBlock().getType().equals(XMaterial.LIGHT_WEIGHTED_PRESSURE_PLATE.parseMaterial())) {
            plategold.remove(p);
        }
        if(!p.getLocation().getBlock().getType().equals(XMaterial.HEAVY_WEIGHTED_PRESSURE_PLATE.parseMaterial())) {
            plate.remove(p);
        }

        // Players not in a run get the finish-fail message once per stay on the plate.
        // Finishers were already added to plategold, so they are skipped.
        if(Main.instance.getParkourUtils().getLast(p.getLocation(), 1, p)){
            // Only players outside every arena can get the fail message.
            if(Main.instance.getParkourUtils().getArenaByPlayer(p) == null){
                if(!plategold.contains(p)){
                    plategold.add(p);
                    String checkpoint = MessageUtils.complete(Messages.PARKOUR_ARENA_FINISH_FAIL, p);
                    p.sendMessage(checkpoint);
                }
            }
        }


        // A player outside a run is matched to an arena by the start's block X, block Z and world
        // name only. Y is checked later against the config. The loop does not break, so if two
        // starts share a column the last one in the list is used.
        ParkourArena arena = null;
        if(Main.instance.getParkourUtils().getArenaByPlayer(p) == null){
            for(ParkourArena arena2 : Main.parkourArenasArray){

                // An arena without a start, such as one still being set up, is skipped.
                if(arena2.getStart() == null){
                    continue;
                }

                if(arena2.getStart().getBlockX() == loc.getBlockX() && arena2.getStart().getBlockZ() == loc.getBlockZ() && arena2.getStart().getWorld().getName().equals(loc.getWorld().getName())){
                    arena = Main.instance.getParkourUtils().getArenaByName(arena2.getName());
                }
            }
        }else{
            arena = Main.instance.getParkourUtils().getArenaByPlayer(p);
        }

        // Any arena that lacks a start, checkpoint map or spawnpoint, or is locked, is ignored
        // entirely.
        if(arena == null){
            return;
        }

        if(arena.getStart() == null){
            return;
        }

        if(arena.getCheckpoints() == null){
            return;
        }

        if(arena.getSpawnpoint() == null){
            return;
        }

        if(arena.getLocked()) return;


        // Being in plate stops repeat triggers, and it also pauses the fall check until the player
        // steps off the plate.
        if(!plate.contains(p)){
            if(arena.getPlayers().contains(p)){
                //checkpoints

                Location given = p.getLocation();

                // The location is snapped to whole block coordinates, so for example x 12.7
                // becomes 12.0. Only the block values are compared below.
                double x = given.getBlockX();
                given.setX(x);

                double z = given.getBlockZ();
                given.setZ(z);

                double y = given.getBlockY();
                given.setY(y);

                // Checkpoints map a block location to a number. Progress only moves forward: with
                // the last number at 3, stepping on checkpoint 2 gives no message and leaves the
                // saved point as it is. The player is still added to plate, so that checkpoint is
                // not checked again until they step off.
                for(Map.Entry<Location, Integer> playermap : arena.getNumber().entrySet()){
                    if(playermap.getKey().getBlockX() == given.getBlockX() && playermap.getKey().getBlockZ() == given.getBlockZ() && playermap.getKey().getBlockY() == given.getBlockY() && playermap.getKey().getWorld().getName().equals(given.getWorld().getName())){
                        if(arena.getLastNumber().get(p) == null || arena.getLastNumber().get(p) < playermap.getValue()){
                            String checkpoint = MessageUtils.complete(Messages.PARKOUR_ARENA_CHECKPOINT_REACH, p).replace("%number%", playermap.getValue().toString());
                            p.sendMessage(checkpoint);
                            arena.getLast().remove(p);
                            arena.getLastNumber().remove(p);
                            arena.getLast().put(p, playermap.getKey());
                            arena.getLastNumber().put(p, playermap.getValue());
                            Main.instance.getParkourUtils().sendSound(p, 10, 10);
                        }
                        plate.add(p);
                        break;
                    }
                }

                // Finishing clears hotbar slot 8, which holds the leave item, and gives back the
                // normal hotbar items. It then clears the saved checkpoint, stops the timer,
                // records the result, and only then removes the timer. The player is added to
                // plategold and removed from the arena.
                for(Location finish : arena.getEnd()){
                    if(finish.getBlockX() == given.getBlockX() && finish.getBlockZ() == given.getBlockZ() && finish.getBlockY() == given.getBlockY() && finish.getWorld().getName().equals(given.getWorld().getName())){
                        p.getInventory().setItem(8, null);
                        cp.setInParkour(false);
                        HotbarManager app = (HotbarManager)Main.instance.getModuleManager().getModule(ModuleType.HOTBAR_MANAGER);
                        app.giveItemsToPlayer(p);
                        arena.getLast().remove(p);
                        arena.getLastNumber().remove(p);
                        ParkourTimer.stop(p);
                        Main.instance.getParkourUtils().record(p, arena);
                        ParkourTimer.remove(p);
                        plategold.add(p);
                        arena.getPlayers().remove(p);

                        // The reward defaults to enabled when the key is missing. The configured
                        // command runs as the console with no placeholder replacement here.
                        if(Main.instance.config.getBoolean("settings.parkour.reward.enabled", true)){
                            Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), Main.instance.config.getString("settings.parkour.reward.command"));
                        }

                        Main.instance.getParkourUtils().spawnFirework(p);
                        Main.instance.getParkourUtils().sendSound(p, 10, 10);
                        break;
                    }
                }

                // A fall of 3 or more blocks while not flying sends the player back through
                // teleport and reports the run as failed.
                if(p.getFallDistance() >= 3) {
                    if (!p.isFlying()) {

                        Main.instance.getParkourUtils().teleport(p, arena);
                        String checkpoint = MessageUtils.complete(Messages.PARKOUR_ARENA_FAILED, p);
                        p.sendMessage(checkpoint);


                    }
                }

            }
            // The start check runs after the code above, so a player who has just finished in this
            // same call is no longer in the arena's player list and reaches this branch.
            if(!arena.getPlayers().contains(p)) {

                // Block Y is compared with the start.y value in the parkours config, not with the
                // start location's own Y.
                if (p.getLocation().getBlockX() == arena.getStart().getBlockX() &&
                        p.getLocation().getBlockY() == Main.instance.parkours.getInt(arena.getName() + ".start" + ".y") &&
                        p.getLocation().getBlockZ() == arena.getStart().getBlockZ() &&
                        p.getLocation().getWorld().getName().equals(arena.getStart().getWorld().getName())) {
                    // Starting a run turns off speed, jump and flight so they can't help the
                    // player. It then starts the timer and adds the player to plate so the start
                    // doesn't fire again while they stand on it.
                    arena.addPlayer(p);
                    cp.setSpeed(false);
                    p.removePotionEffect(PotionEffectType.SPEED);
                    cp.setJump(false);
                    p.removePotionEffect(PotionEffectType.JUMP);
                    cp.setFly(false);
                    p.setAllowFlight(false);
                    ParkourTimer.start(p);
                    plate.add(p);

                    HotbarManager app = (HotbarManager)Main.instance.getModuleManager().getModule(ModuleType.HOTBAR_MANAGER);
                    app.removeItemsFromPlayer(p);

                    // The leave item uses the same configured material the other handlers compare
                    // against, so changing that setting changes both the item given and the item
                    // blocked.
                    ItemStack star = ItemUtils.createItem(MessageUtils.color(Messages.PARKOUR_LEAVE_ITEM_NAME.toString()), false, XMaterial.matchXMaterial(Main.instance.config.getString("settings.parkour.leave_item.material")).get().parseMaterial(), 1, 0, "&7Right click to leave parkour.");
                    p.getInventory().setItem(8, new ItemStack(star));
                    Main.instance.getParkourUtils().sendSound(p, 10, 10);
                    cp.setInParkour(true);

                        String checkpoint = MessageUtils.complete(Messages.PARKOUR_ARENA_START, p);
                        p.sendMessage(checkpoint);

                }
            }else{
                // A runner who steps back onto the start plate restarts the timer, and the stored
                // checkpoint location and number are dropped.
                if (p.getLocation().getBlockX() == arena.getStart().getBlockX() &&
                        p.getLocation().getBlockY() == Main.instance.parkours.getInt(arena.getName() + ".start" + ".y") &&
                        p.getLocation().getBlockZ() == arena.getStart().getBlockZ() &&
                        p.getLocation().getWorld().getName().equals(arena.getStart().getWorld().getName())) {
                    cp.setSpeed(false);
                    p.removePotionEffect(PotionEffectType.SPEED);
                    cp.setJump(false);
                    p.removePotionEffect(PotionEffectType.JUMP);
                    cp.setFly(false);
                    p.setAllowFlight(false);

                    // Adding the player to plate makes a reset fire only once per stay on the
                    // start block.
                    plate.add(p);

                    arena.getLast().remove(p);
                    arena.getLastNumber().remove(p);

                    // The timer is started again from zero through the same call used for a fresh
                    // start.
                    ParkourTimer.start(p);

                    Main.instance.getParkourUtils().sendSound(p, 10, 10);

                    String checkpoint = MessageUtils.complete(Messages.PARKOUR_ARENA_RESET_SUCCESS, p);
                    p.sendMessage(checkpoint);

                }
            }
        }
    }

    /**
     * Removes the player from both static lists so they don't stay there after leaving. The player
     * then leaves every arena that lists them. An exception is printed rather than thrown out of
     * the quit handler.
     */
    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        Player p = e.getPlayer();
        plate.remove(p);
        plategold.remove(p);

        try {

            for (ParkourArena arena : Main.parkourArenasArray) {
                if (arena.getPlayers().contains(p)) {
                    Main.instance.getParkourUtils().playerLeaveParkour(arena, p);
                }
            }
        }catch (Exception exc){
            exc.printStackTrace();
        }

    }

    /**
     * Stops hunger changes for anyone in any arena's player list. The entity is cast to Player
     * before the check.
     */
    @EventHandler
    public void onFood(FoodLevelChangeEvent e){

        Player p = (Player) e.getEntity();

        for(ParkourArena arena : Main.parkourArenasArray) {
        if (arena.getPlayers().contains(p)) {
            e.setCancelled(true);

        }
         }

    }



}
