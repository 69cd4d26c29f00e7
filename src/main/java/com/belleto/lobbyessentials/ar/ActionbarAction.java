/*
 * Action under "actionbar": colors the text with MessageUtils, passes it through
 * fe.replaceVariables for the player, and gives the result to fl.sendActionbar.
 */
package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.co.fl;
import com.belleto.lobbyessentials.cp.cm.fe;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.entity.Player;

public class ActionbarAction implements LobbyAction{

	@Override
	public String getIdentifier() {
		return "actionbar";
	}

	@Override
	public void execute(Main plugin, Player player, String data) {
        data = MessageUtils.color(data);
        data = fe.replaceVariables(data, player);
        fl.sendActionbar(player, data);
	}

}
