/*
 * Snapshots world protection flags from the main plugin configuration into public booleans when an
 * instance is created. Each field is read from Main.instance.config during construction, so
 * Main.instance and its config must already exist. Later edits to the configuration reach only a
 * newly built instance. getBoolean yields false for a missing path, which leaves that setting off.
 */
package com.belleto.lobbyessentials.ao;

import com.belleto.lobbyessentials.Main;

public class WorldSettings {

    public boolean blockbreakDisabled = Main.instance.config.getBoolean("settings.world.blocks.break.disabled");
    public boolean blockplaceDisabled = Main.instance.config.getBoolean("settings.world.blocks.place.disabled");
    public boolean blockBurnDisabled = Main.instance.config.getBoolean("settings.world.blocks.burn.disabled");
    public boolean blockInteractDisabled = Main.instance.config.getBoolean("settings.world.blocks.interact.disabled");

    public boolean firespreadDisabled = Main.instance.config.getBoolean("settings.world.fire_spread.disabled");
    public boolean weatherDisabled = Main.instance.config.getBoolean("settings.world.weather.disabled");
    public boolean mobSpawningDisabled = Main.instance.config.getBoolean("settings.world.mob_spawning.disabled");
    public boolean leafDecayDisabled = Main.instance.config.getBoolean("settings.world.leaf_decay.disabled");
    public boolean voidDeathDisabled = Main.instance.config.getBoolean("settings.world.void_death.disabled");

    public boolean itemPickupDisabled = Main.instance.config.getBoolean("settings.world.items.pickup.disabled");
    public boolean itemDropDisabled = Main.instance.config.getBoolean("settings.world.items.drop.disabled");

    /**
     * Reads the same path as mobSpawningDisabled, so both fields always hold the same value.
     */
    public boolean mobspawningDisabled = Main.instance.config.getBoolean("settings.world.mob_spawning.disabled");

    public boolean deathMessageDisabled = Main.instance.config.getBoolean("settings.world.death_message.disabled");

    public boolean farmProtectDisabled = Main.instance.config.getBoolean("settings.world.farm_protect.disabled");

    public boolean clearDeathDrops = Main.instance.config.getBoolean("settings.world.clear_death_drop.disabled");

    public boolean pvpDisabled = Main.instance.config.getBoolean("settings.world.pvp.disabled");
}
