// Stand-in for org.bukkit.inventory.meta.Damageable (Bukkit API 1.16.4): the damage an item took.
package org.bukkit.inventory.meta;

/**
 * Not an ItemMeta here, unlike Bukkit, where Damageable extends ItemMeta.
 */
public interface Damageable {
    int getDamage();
    void setDamage(int damage);
}
