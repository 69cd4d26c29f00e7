/*
 * Reads announcer.yml once and turns each enabled section into a repeating task owned by the
 * plugin; no task is kept here, so cancelling them is left to Bukkit, for example when the plugin
 * is disabled.
 */
package com.belleto.lobbyessentials.av.aw;

import com.belleto.lobbyessentials.Main;
import com.belleto.lobbyessentials.ao.ConfigType;
import com.belleto.lobbyessentials.br.bt.ActionbarAnnouncer;
import com.belleto.lobbyessentials.br.bt.ChatAnnouncer;
import com.belleto.lobbyessentials.br.bt.TitleAnnouncer;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Starts the announcers of announcer.yml: chat (ChatAnnouncer), action bar (ActionbarAnnouncer)
 * and titles (TitleAnnouncer), each when its enabled key is true, every interval ticks.
 */
public class AnnouncerManager {

    public AnnouncerManager(Main main) {
        FileConfiguration config = main.getConfigManager().getFile(ConfigType.ANNOUNCER).getConfig();
        if (config.getBoolean("chat.enabled")) {
            // The interval is both delay and period, so 600 waits 600 ticks (30 seconds at 20 per
            // second) before the first message and repeats every 600; a missing key reads as 0.
            new ChatAnnouncer(main).runTaskTimer(main, config.getLong("chat.interval"), config.getLong("chat.interval"));
        }
        if (config.getBoolean("actionbar.enabled")) {
            new ActionbarAnnouncer(main).runTaskTimer(main, config.getLong("actionbar.interval"), config.getLong("actionbar.interval"));
        }
        if (config.getBoolean("titles.enabled")) {
            new TitleAnnouncer(main).runTaskTimer(main, config.getLong("titles.interval"), config.getLong("titles.interval"));
        }
    }
}
