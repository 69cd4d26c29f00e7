/*
 * Action under "msg": optionally centers the text, colors it, passes it through
 * fe.replaceVariables for the player, and sends it to that player's chat.
 */
package com.belleto.lobbyessentials.ar;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.cp.cm.fe;
import com.belleto.lobbyessentials.cp.cm.MessageUtils;

import org.bukkit.entity.Player;

public class MessageAction implements LobbyAction{

	@Override
	public String getIdentifier() {
		return "msg";
	}

	@Override
	public void execute(Main plugin, Player player, String data) {
        // Centering is applied only when both the opening and the closing marker are present;
        // either one alone leaves the text as it is.
        if (data.contains("%center%") && data.contains("%/center%"))
            data = MessageUtils.getCenteredMessage(data);
        data = MessageUtils.color(data);
        data = fe.replaceVariables(data, player);
        player.sendMessage(data);
	}

}
