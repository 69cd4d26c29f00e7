/*
 * Builds each hook in turn; each constructor checks its plugin and its config switch and sets a
 * flag on Main as it runs. The hook objects are not kept, so only those flags and the console
 * messages remain.
 */
package com.belleto.lobbyessentials.as;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.as.at.BungeeCordHook;
import com.belleto.lobbyessentials.as.at.HolographicDisplaysHook;
import com.belleto.lobbyessentials.as.at.HolographicExpansionHook;
import com.belleto.lobbyessentials.as.at.NbtApiHook;
import com.belleto.lobbyessentials.as.at.PlaceholderApiHook;
import com.belleto.lobbyessentials.as.at.VaultHook;

public class HookManager {
	
	private Main main;
	
	public HookManager(Main main) {
		this.main = main;
	}

	public void loadHooks() {
		new PlaceholderApiHook(main);
		new VaultHook(main);
		new HolographicDisplaysHook(main);
		new HolographicExpansionHook(main);
		new BungeeCordHook(main);
		new NbtApiHook(main);
	}

}
