// Stand-in for org.bukkit.scheduler.BukkitRunnable (Bukkit API 1.16.4): a runnable that schedules
// and cancels itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Lacks runTaskLater and runTaskLaterAsynchronously, which Bukkit's class offers.
 */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized boolean isCancelled() throws IllegalStateException { checkScheduled(); return task.isCancelled(); }
    public synchronized void cancel() throws IllegalStateException { Bukkit.getScheduler().cancelTask(getTaskId()); }
    public synchronized BukkitTask runTask(Plugin plugin) { checkNotYet(); return setup(Bukkit.getScheduler().runTask(plugin, this)); }
    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) { checkNotYet(); return setup(Bukkit.getScheduler().runTaskAsynchronously(plugin, this)); }
    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { checkNotYet(); return setup(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period)); }
    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) { checkNotYet(); return setup(Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period)); }

    public synchronized int getTaskId() throws IllegalStateException { checkScheduled(); return task.getTaskId(); }

    private void checkScheduled() { if (task == null) throw new IllegalStateException("Not scheduled yet"); }
    private void checkNotYet() { if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId()); }
    private BukkitTask setup(BukkitTask t) { task = t; return t; }
}
