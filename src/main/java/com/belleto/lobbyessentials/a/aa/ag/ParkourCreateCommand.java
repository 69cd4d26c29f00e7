/*
 * Starts the setup of a new parkour arena named by args[1]. It refuses when the sender's
 * CustomPlayer is already in setup or when getArenaByName finds the name. Otherwise the arena is
 * added to Main.parkourArenasArray and handed to the PARKOUR_SETUP_LISTENER module. The sender is
 * then marked as in setup and given the stick, placed in the slot read from parkour_setup. The
 * listener cast needs that module to be a ParkourSetupListener, or it throws ClassCastException.
 */
package com.belleto.lobbyessentials.a.aa.ag;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.av.ax.ModuleType;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.ba.bd.parkoursetup.ParkourSetupListener;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.bp.CustomPlayer;
import com.belleto.lobbyessentials.cp.cd.ItemUtils;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * "create <name>": a new arena, locked until its setup is saved, goes to ParkourSetupListener for
 * setup and the sender gets the setup stick, whose right click opens the setup menu.
 */
public class ParkourCreateCommand extends SubCommand {

    private final Main main;

    public ParkourCreateCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "create";
    }

    @Override
    public final String info() {
        return "creates a parkour arena";
    }

    @Override
    public final String[] args() {
        return new String[]{"name"};
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_PARKOUR_CREATE.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // Used exactly as typed, with no case change, both for the lookup and for the new arena.
        String name = args[1];
        CustomPlayer customPlayer = PlayerManager.getOrCreateCustomPlayer(player);
        // Checked first, so a player already in setup gets this message even if the name is also
        // taken.
        if (customPlayer.isParkourSetup()) {
            player.sendMessage(MessageUtils.complete(Messages.PARKOUR_CREATE_ALREADY_IN_SETUP, player).replace("%arena%", name));
            return;
        }
        if (main.getParkourUtils().getArenaByName(name) != null) {
            player.sendMessage(MessageUtils.complete(Messages.PARKOUR_COMMAND_CREATE_EXISTS, player).replace("%arena%", name));
            return;
        }
        // A new ParkourArena starts locked; saveArenaToFile unlocks it.
        ParkourArena arena = new ParkourArena(name);
        Main.parkourArenasArray.add(arena);
        ((ParkourSetupListener) main.getModuleManager().getModule(ModuleType.PARKOUR_SETUP_LISTENER)).setTempArenaSetup(arena);
        // This is the flag the first check reads, so a second create by this player is refused
        // while it stays set.
        customPlayer.setParkourSetup(true);
        // setItem overwrites whatever item is already in that slot.
        player.getInventory().setItem(main.parkour_setup.getInt("settings.item.slot"),
                ItemUtils.createItem(main.parkour_setup.getString("settings.item.name"), false, XMaterial.STICK.parseMaterial(), 1, 0));
        player.sendMessage(MessageUtils.complete(Messages.PARKOUR_COMMAND_CREATE_DONE, player).replace("%arena%", name));
    }
}
