/*
 * Handles the parkour "delete" subcommand. The execute for a player looks up the arena named in
 * args[1] through main.getParkourUtils(). It refuses when no arena matches or when players are
 * still in it, and otherwise passes the arena to removeArena and confirms to the sender. The
 * second execute fills tab suggestions from Main.parkourArenasArray.
 */
package com.belleto.lobbyessentials.a.aa.ag;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bn.bm.ParkourArena;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * "delete <name>": removes an arena nobody is running, with its holograms and parkours.yml entry.
 */
public class ParkourDeleteCommand extends SubCommand {

    /**
     * Read on every execute, so each lookup and removal goes through the parkour utilities as they
     * are at that moment.
     */
    private final Main main;

    public ParkourDeleteCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "delete";
    }

    @Override
    public final String info() {
        return "deletes a parkour arena";
    }

    @Override
    public final String[] args() {
        return new String[]{"name"};
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_PARKOUR_DELETE.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // The name is taken from the second element, and args[0] is not read here.
        String name = args[1];
        ParkourArena arena = main.getParkourUtils().getArenaByName(name);
        if (arena == null) {
            player.sendMessage(MessageUtils.complete(Messages.PARKOUR_ARENA_NO_NAME, player).replace("%arena%", name));
            return;
        }
        // Deletion is refused while getPlayersSize is above zero, so an arena is removed only when
        // nobody is in it.
        if (arena.getPlayersSize() > 0) {
            player.sendMessage(MessageUtils.complete(Messages.PARKOUR_COMMANDS_DELETE_IN_GAME, player).replace("%arena%", arena.getName()));
            return;
        }
        main.getParkourUtils().removeArena(arena);
        // The reply uses arena.getName() rather than the typed text, so it shows the name stored
        // on the arena.
        player.sendMessage(MessageUtils.complete(Messages.PARKOUR_COMMANDS_DELETE_DONE, player).replace("%arena%", arena.getName()));
    }

    @Override
    public final void execute(CommandSender sender, List<String> list, String[] args) {
        // Arena names are suggested only while the second element is being typed, which is the
        // position execute reads as the name.
        if (args.length == 2) {
            for (ParkourArena arena : Main.parkourArenasArray) {
                list.add(arena.getName());
            }
        }
    }
}
