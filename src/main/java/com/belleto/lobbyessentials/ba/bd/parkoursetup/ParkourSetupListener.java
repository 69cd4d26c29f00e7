/*
 * Drives the setup of one parkour arena at a time. setTempArenaSetup picks the arena and resets
 * four step flags. A right click with a stick, by a player marked as in parkour setup, opens a
 * menu titled with the arena name. Clicking a configured menu slot records the spawn, start, a
 * checkpoint or the leaderboard at the player's feet and sets that step's flag. The save slot
 * works only once all four flags are set; it then writes the arena, builds its holograms and
 * leaderboard, and ends the setup. The arena and flags are single fields shared by everyone using
 * this listener.
 */
package com.belleto.lobbyessentials.ba.bd.parkoursetup;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.av.ax.Module;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;
import com.belleto.lobbyessentials.bn.bm.Checkpoint;
import com.belleto.lobbyessentials.bp.CustomPlayer;
import com.belleto.lobbyessentials.cp.bz.ca.ParkourSetupItem;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ParkourSetupListener extends Module {
    /**
     * Null while no setup runs; both handlers then do nothing.
     */
    private ParkourArena tempArenaSetup;

    /**
     * Flags for steps 0 to 3 (spawn, start, checkpoint, leaderboard); save, step 4, has no flag.
     * Resets use replaceAll, so the size stays at four.
     */
    private final List<Boolean> steps = new ArrayList<>();

    public ParkourSetupListener(Main plugin) {
        super(plugin, ModuleType.PARKOUR_SETUP_LISTENER);
        steps.add(false);
        steps.add(false);
        steps.add(false);
        steps.add(false);
    }

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    /**
     * The title is the coloured configured name followed by the arena name. onInventoryClick
     * recognises the menu only by rebuilding this same string, so the two must stay in step.
     */
    public void openSettings(Player recipient, ParkourArena arena) {
        Inventory inventory = Bukkit.createInventory(recipient, Main.instance
                .parkour_setup.getInt("settings.menu.options.size"),
                MessageUtils.color(Main.instance.parkour_setup.getString(
                        "settings.menu.options.name") + arena.getName()));

        for (ParkourSetupItem option : ParkourSetupItem.values())
            option.setItem(inventory);

        recipient.openInventory(inventory);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // Because the menu is matched by title, any inventory with exactly this title is treated
        // as the menu.
        if(tempArenaSetup != null && event.getView().getTitle().equals(MessageUtils.color(Main.instance.parkour_setup
                .getString("settings.menu.options.name") + tempArenaSetup.getName()))) {
            // The menu's items stay put, and only clicks in the menu itself choose a step.
            event.setCancelled(true);
            if (event.getCurrentItem() == null || event.getClickedInventory() != event.getView().getTopInventory()) {
                return;
            }
            // The slot checks are separate ifs, so if two configured slots were equal, one click
            // would run both steps.
            if(event.getSlot() == Main.instance.parkour_setup.getInt("settings.menu.items.set_spawn.slot")){
                executeAction(tempArenaSetup, player, 0);
                player.closeInventory();
            }

            if(event.getSlot() == Main.instance.parkour_setup.getInt("settings.menu.items.set_start.slot")){
                executeAction(tempArenaSetup, player, 1);
                player.closeInventory();
            }

            if(event.getSlot() == Main.instance.parkour_setup.getInt("settings.menu.items.set_point.slot")){
                executeAction(tempArenaSetup, player, 2);
                player.closeInventory();
            }

            if(event.getSlot() == Main.instance.parkour_setup.getInt("settings.menu.items.set_leaderboard.slot")){
                executeAction(tempArenaSetup, player, 3);
                player.closeInventory();
            }

            if(event.getSlot() == Main.instance.parkour_setup.getInt("settings.menu.items.save.slot")){
                // Save is refused until all four flags are set, and the menu closes either way.
                if(allStepsCompleted()){
                    executeAction(tempArenaSetup, player, 4);
                } else {
                    String completeAllStepsMessage = MessageUtils.complete(Messages.PARKOUR_COMMAND_NOT_ALL_STEPS_COMPLETED, player);
                    player.sendMessage(completeAllStepsMessage);
                }
                player.closeInventory();
            }
        }
    }

    @EventHandler
    public void setupItemInteract(PlayerInteractEvent event) {
        if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK){
            // On version numbers above 8 the event arrives once per hand; keeping only the
            // main-hand call opens the menu once per click.
            if (getPlugin().getServerVersionNumber() > 8) {
                if (event.getHand() != EquipmentSlot.HAND) {
                    return;
                }
            }

            Player player = event.getPlayer();
            ItemStack item = player.getItemInHand();

            // Only while an arena is being set up, and only for the player setting it up
            if(tempArenaSetup != null && PlayerManager.getOrCreateCustomPlayer(player).isParkourSetup()){
                // Ignore air
                if(item.getType() == XMaterial.AIR.parseMaterial()) {
                    return;
                }

                // Open settings menu
                if(item.getType() == XMaterial.STICK.parseMaterial()){
                    openSettings(player, tempArenaSetup);
                }
            }
        }
    }

    /**
     * Steps 0, 1 and 3 use a location centred on the player's block, keeping the player's facing.
     * A player at x 10.8, y 64.2, z -3.3 gives 10.5, 64, -3.5, since getBlockZ floors -3.3 to -4.
     * Step numbers outside 0 to 4 do nothing.
     */
    public void executeAction(ParkourArena arena, Player player, int step){
        Location loc = new Location(player.getWorld(), player.getLocation().getBlockX() + 0.5, player.getLocation().getBlockY(),
                player.getLocation().getBlockZ() + 0.5, player.getLocation().getYaw(), player.getLocation().getPitch());

        switch(step){
            case 0:
                arena.setSpawnpoint(loc);

                String message = MessageUtils.complete(Messages.PARKOUR_COMMAND_SPAWN_DONE, player);
                player.sendMessage(message.replace("%arena%", arena.getName()));
                steps.set(0, true);
                break;
            case 1:
                arena.setStart(loc);

                // Puts a heavy pressure plate on the start block, replacing whatever was there.
                loc.getBlock().setType(XMaterial.HEAVY_WEIGHTED_PRESSURE_PLATE.parseMaterial());

                String message2 = MessageUtils.complete(Messages.PARKOUR_COMMANDS_START_DONE, player);
                player.sendMessage(message2.replace("%arena%", arena.getName()));
                steps.set(1, true);
                break;
            case 2:
                // Checkpoints use the block corner, not the centre: the same player position gives
                // 10, 64, -4.
                Location checkpointLoc = player.getLocation();
                checkpointLoc.setX(checkpointLoc.getBlockX());
                checkpointLoc.setZ(checkpointLoc.getBlockZ());
                checkpointLoc.setY(checkpointLoc.getBlockY());
                checkpointLoc.setYaw(player.getLocation().getYaw());
                checkpointLoc.setPitch(player.getLocation().getPitch());

                Checkpoint checkpoint = new Checkpoint(checkpointLoc);
                arena.addCheckpoint(checkpoint);

                // The checkpoint block also becomes a heavy pressure plate.
                checkpointLoc.getBlock().setType(XMaterial.HEAVY_WEIGHTED_PRESSURE_PLATE.parseMaterial());

                String message3 = MessageUtils.complete(Messages.PARKOUR_COMMANDS_SET_POINT_DONE, player);
                player.sendMessage(message3.replace("%arena%", arena.getName()));
                steps.set(2, true);
                break;
            case 3:
                arena.setLeaderboard(loc);

                String message4 = MessageUtils.complete(Messages.PARKOUR_COMMANDS_SET_LEADERBOARD_DONE, player);
                player.sendMessage(message4.replace("%arena%", arena.getName()));
                steps.set(3, true);
                break;
            case 4:
                // The arena is written to its file before the config files are saved. Holograms
                // come next, then the leaderboard at the stored leaderboard location.
                Main.instance.getParkourUtils().saveArenaToFile(arena);
                Main.instance.getConfigManager().saveFiles();

                Main.instance.getParkourUtils().generateHolograms(arena);

                // Create leaderboard for the arena
                Main.instance.getParkourLeaderboardManager().createLeaderboard(player, arena.getLeaderboard(), arena);

                String message5 = MessageUtils.complete(Messages.PARKOUR_COMMAND_SAVE_DONE, player);
                player.sendMessage(message5.replace("%arena%", arena.getName()));

                // Remove item from inventory
                player.getInventory().setItem(Main.instance.parkour_setup.getInt("settings.item.slot"), null);

                CustomPlayer customPlayer = PlayerManager.getOrCreateCustomPlayer(player);
                customPlayer.setParkourSetup(false);
                // Clearing the arena also resets all four flags, so the next setup starts from
                // nothing.
                setTempArenaSetup(null);
                break;
        }
    }

    /**
     * True only when all four flags are set; the list always holds exactly four.
     */
    private boolean allStepsCompleted(){
        for(boolean step : steps){
            if(!step)
                return false;
        }
        return true;
    }

    /**
     * Every call, with an arena or with null, resets the flags, so progress never carries over
     * between arenas.
     */
    public void setTempArenaSetup(ParkourArena arena) {
        this.tempArenaSetup = arena;
        steps.replaceAll(step -> false);
    }
}
