// Stand-in for org.bukkit.entity.Flying (Bukkit API 1.16.4): a kind of entity (tested with instanceof).
package org.bukkit.entity;

public interface Flying extends LivingEntity {}
