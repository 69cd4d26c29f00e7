/*
 * Handles the "self" subcommand, with which a player turns their own flight on or off. execute
 * parses args[1] as enable or disable, sends the matching confirmation and then calls toggleFlight
 * on that same player. The completion overload suggests those two words for the second argument.
 */
package com.belleto.lobbyessentials.a.aa.ac;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.bp.CustomPlayer;
import com.belleto.lobbyessentials.cp.cj.PlayerManager;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class SelfFlyCommand extends SubCommand {

    private final Main main;

    public SelfFlyCommand(Main main) {
        super(false);
        this.main = main;
    }

    @Override
    public final String command() {
        return "self";
    }

    @Override
    public final String info() {
        return "toggles fly mode";
    }

    @Override
    public final String[] args() {
        return new String[]{"value"};
    }

    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_FLY.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // Anything other than enable or disable, in any letter case, maps to null, and the command
        // then does nothing and sends nothing.
        Value value = getValue(args[1]);

        // The confirmation is sent first; the flight state changes afterwards.
        if (value == Value.DISABLE) {
            String message = MessageUtils.complete(Messages.COMMAND_FLY_DISABLE, player);
            player.sendMessage(message);
            toggleFlight(player, false);
        } else if (value == Value.ENABLE) {
            String message = MessageUtils.complete(Messages.COMMAND_FLY_ENABLE, player);
            player.sendMessage(message);
            toggleFlight(player, true);
        }
    }

    @Override
    public final void execute(CommandSender sender, List<String> list, String[] args) {
        if (args.length == 2) {
            for (Value time : Value.values()) {
                if (StringUtil.startsWithIgnoreCase(time.getValue(), args[1])) {
                    list.add(time.getValue());
                }
            }
        }
    }

    /**
     * Supplies the completion words; getValue matches literal strings separately, so the two must
     * be kept in agreement.
     */
    private enum Value {
        ENABLE("enable"),
        DISABLE("disable");

        String value;

        Value(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private Value getValue(String value) {
        if (value.equalsIgnoreCase("enable")) {
            return Value.ENABLE;
        } else if (value.equalsIgnoreCase("disable")) {
            return Value.DISABLE;
        }
        return null;
    }

    /**
     * Writes the choice to the CustomPlayer record as well as to Bukkit; allowFlight is set before
     * setFlying since Bukkit refuses flying while flight is not allowed.
     */
    private void toggleFlight(Player player, boolean value) {
        CustomPlayer lobbyPlayer = PlayerManager.getOrCreateCustomPlayer(player);
        lobbyPlayer.setFly(value);
        player.setAllowFlight(value);
        player.setFlying(value);
    }
}
