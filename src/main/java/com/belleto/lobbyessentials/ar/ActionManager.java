package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.cp.cm.fe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.Player;

public class ActionManager {
	
	private Main main;
	private Map<String, LobbyAction> events;
	
	public ActionManager(Main main) {
		this.main = main;
		this.events = new HashMap<>();
		load();
	}
	
	private void load() {
		registerEvent(new MessageAction(), new ActionbarAction(), new SoundAction(), new ParticleAction(), new OpenMenuAction(), new NoneAction());
	}
	
	/**
	 * Register an event
	 * @param events The events to register
	 */
	public void registerEvent(LobbyAction... events) {
		// The map is keyed by identifier, so a repeated identifier replaces the earlier action.
		Arrays.asList(events).forEach(event -> this.events.put(event.getIdentifier(), event));
	}
	
	/**
	 * Execute events
	 * @param player The player the events run for
	 * @param types The event lines, each starting with the identifier between asterisks
	 */
	public void executeEvents(Player player, List<String> types) {
		types.forEach(args -> {
			String argument = StringUtils.substringBetween(args, "*", "*");
			// Lines with no asterisk pair, an empty identifier or an unknown one are skipped.
			LobbyAction action = argument == null || argument.isEmpty() ? null : events.get(argument);
			if(action != null) {
				// Example: "*msg* Hello there" gives identifier "msg" and data "Hello there"; a
				// line with no space passes empty data.
				args = args.contains(" ") ? args.split(" ", 2)[1] : "";
				args = fe.replaceVariables(args, player);
				action.execute(main, player, args);
			}
		});
	}

}
