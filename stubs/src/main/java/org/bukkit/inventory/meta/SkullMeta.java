// Stand-in for org.bukkit.inventory.meta.SkullMeta (Bukkit API 1.16.4): a player head's owner.
package org.bukkit.inventory.meta;


public interface SkullMeta extends ItemMeta {
    @Deprecated boolean setOwner(String owner);
    SkullMeta clone();
}
