package com.belleto.lobbyessentials.av.aw;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.bj;
import com.belleto.lobbyessentials.br.bt.dx;
import com.belleto.lobbyessentials.br.bt.dy;
import com.belleto.lobbyessentials.br.bt.dz;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Starts the announcers of announcer.yml: chat (dy), action bar (dx) and titles (dz), each when
 * its enabled key is true, every interval ticks.
 */
public class cp {

    public cp(Main main) {
        FileConfiguration config = main.getConfigManager().getFile(bj.ANNOUNCER).getConfig();
        if (config.getBoolean("chat.enabled")) {
            new dy(main).runTaskTimer(main, config.getLong("chat.interval"), config.getLong("chat.interval"));
        }
        if (config.getBoolean("actionbar.enabled")) {
            new dx(main).runTaskTimer(main, config.getLong("actionbar.interval"), config.getLong("actionbar.interval"));
        }
        if (config.getBoolean("titles.enabled")) {
            new dz(main).runTaskTimer(main, config.getLong("titles.interval"), config.getLong("titles.interval"));
        }
    }
}
