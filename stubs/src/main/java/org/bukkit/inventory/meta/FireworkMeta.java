// Stand-in for org.bukkit.inventory.meta.FireworkMeta (Bukkit API 1.16.4): a rocket's effects and power.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect);
    List<FireworkEffect> getEffects();
    void setPower(int power);
    FireworkMeta clone();
}
