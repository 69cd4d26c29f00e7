/*
 * Handles a "set" subcommand that switches the player's world between clear weather and rain, and
 * suggests the two weather words during tab completion. execute parses args[1] with getWeather and
 * reports an unknown word back to the player. Otherwise it confirms the change and applies it
 * through isStorm, which turns the enum into the storm flag the world takes.
 */
package com.belleto.lobbyessentials.a.aa.am;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.a.SubCommand;
import com.belleto.lobbyessentials.az.Messages;
import com.belleto.lobbyessentials.bo.du;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class WeatherCommand extends SubCommand {

    private final Main main;

    public WeatherCommand(Main main) {
        super(false);
        this.main = main;
    }


    @Override
    public final String command() {
        return "set";
    }

    @Override
    public final String info() {
        return "changes the world weather";
    }

    @Override
    public final String[] args() {
        return new String[]{ "value" };
    }


    @Override
    public final boolean hasPermission(CommandSender sender) {
        return sender.hasPermission(du.COMMAND_WEATHER.getPermission());
    }

    @Override
    public final void execute(Player player, String[] args) {
        // The weather word is taken from args[1], so at least two arguments are needed here.
        Weather weather = getWeather(args[1]);

        // An unknown word is echoed back inside the invalid message and the world is left
        // unchanged.
        if(weather == null) {
            String message = MessageUtils.complete(Messages.WEATHER_INVALID, player).replace("%weather%", args[1]);
            player.sendMessage(message);
            return;
        }
        String message = MessageUtils.complete(Messages.WEATHER_CHANGE, player).replace("%weather%", weather.getWeather());
        player.sendMessage(message);
        // The storm is switched on only for RAIN; SUN passes false and clears it.
        player.getWorld().setStorm(isStorm(weather));
    }

    @Override
    public final void execute(CommandSender sender, List<String> result, String[] args) {
        if(args.length == 2) {
            for (Weather weather : Weather.values()) {
                if(StringUtil.startsWithIgnoreCase(weather.getWeather(), args[1])) {
                    result.add(weather.getWeather());
                }
            }
        }
    }

    private enum Weather {
        SUN("sun"),
        RAIN("rain");

        String weather;

        Weather(String weather) {
            this.weather = weather;
        }

        public String getWeather() {
            return weather;
        }
    }

    /**
     * Case-insensitive, so "Rain" and "RAIN" both give RAIN; anything else returns null.
     */
    private Weather getWeather(String weather) {
        if(weather.equalsIgnoreCase("sun")) {
            return Weather.SUN;
        } else if(weather.equalsIgnoreCase("rain")) {
            return Weather.RAIN;
        } else {
            return null;
        }
    }

    public boolean isStorm(Weather weather) {
        return weather == Weather.RAIN;
    }
}
