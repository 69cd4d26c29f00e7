// Stand-in for org.bukkit.scheduler.BukkitTask (Bukkit API 1.16.4): a scheduled task.
package org.bukkit.scheduler;


public interface BukkitTask {
    int getTaskId();
    boolean isCancelled();
    void cancel();
}
