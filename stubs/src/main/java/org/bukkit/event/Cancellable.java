// Stand-in for org.bukkit.event.Cancellable (Bukkit API 1.16.4): an event a listener can cancel.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
    void setCancelled(boolean cancel);
}
