// Stand-in for the server's scheduler (CraftScheduler of a 1.16.4 server): every task, async ones
// too, runs on the tick it is due, in order of due tick and then of scheduling.
package standin.server.impl.v1_16_R3;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Sched implements BukkitScheduler {
    private final Srv srv;
    private final List<Task> tasks = new ArrayList<>();
    private int nextId = 1;
    long tick;

    Sched(Srv srv) { this.srv = srv; }

    final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable run;
        final boolean sync;
        final long period;
        long next;
        boolean cancelled;

        Task(Plugin owner, Runnable run, boolean sync, long delay, long period) {
            this.id = nextId++; this.owner = owner; this.run = run; this.sync = sync; this.period = period;
            next = tick + Math.max(1, delay);
        }

        public int getTaskId() { return id; }
        public boolean isCancelled() { return cancelled; }
        public void cancel() { cancelTask(id); }
    }

    private Task add(Plugin plugin, Runnable run, boolean sync, long delay, long period) {
        if (plugin == null || run == null) throw new IllegalArgumentException("Plugin and task cannot be null");
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        Task t = new Task(plugin, run, sync, delay, period == 0 ? 1 : period);
        tasks.add(t);
        return t;
    }

    /** Advances one tick and runs what is due. */
    void tick() {
        tick++;
        List<Task> due = new ArrayList<>();
        for (Task t : tasks) if (t.next <= tick) due.add(t);
        due.sort(Comparator.comparingLong((Task t) -> t.next).thenComparingInt(t -> t.id));
        for (Task t : due) {
            if (t.cancelled) continue;
            if (t.period > 0) t.next = tick + t.period;
            else tasks.remove(t);
            // A task that throws goes to Srv.report as one [error] line; the server instead logs a
            // warning naming the task id and its plugin. In both, a repeating task stays
            // scheduled.
            try { t.run.run(); } catch (Throwable e) { srv.report(e); }
        }
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return add(plugin, task, true, delay, -1).id; }
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, true, delay, period).id; }

    public void cancelTask(int taskId) {
        tasks.removeIf(t -> {
            if (t.id != taskId) return false;
            t.cancelled = true;
            return true;
        });
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(t -> {
            if (t.owner != plugin) return false;
            t.cancelled = true;
            return true;
        });
    }

    public boolean isQueued(int taskId) {
        for (Task t : tasks) if (t.id == taskId) return true;
        return false;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, true, 0, -1); }
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(plugin, task, false, 0, -1); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, true, delay, -1); }
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return add(plugin, task, false, delay, -1); }
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, true, delay, period); }
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, false, delay, period); }
}
