// Stand-in for org.bukkit.event.Event (Bukkit API 1.16.4): something that happened, handed to listeners.
package org.bukkit.event;

public abstract class Event {
    /**
     * Stored but never readable here, unlike Bukkit's isAsynchronous().
     */
    private final boolean async;

    public Event() { this(false); }
    public Event(boolean isAsync) { async = isAsync; }

    public abstract HandlerList getHandlers();

    public enum Result { DENY, DEFAULT, ALLOW }
}
