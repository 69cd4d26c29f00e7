// Stand-in for org.bukkit.event.HandlerList (Bukkit API 1.16.4): the handlers of one event class
// (and of its subclasses that keep no list of their own), run by priority.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class HandlerList {
    private static final List<HandlerList> allLists = new ArrayList<>();
    private final List<RegisteredListener> handlers = new ArrayList<>();

    public HandlerList() { synchronized (allLists) { allLists.add(this); } }

    public synchronized void register(RegisteredListener listener) {
        // Accepts the same registered listener twice, unlike Bukkit, which throws
        // IllegalStateException when it is already registered.
        handlers.add(listener);
        handlers.sort(Comparator.comparing(RegisteredListener::getPriority));
    }

    public synchronized void unregister(Listener listener) { handlers.removeIf(r -> r.getListener() == listener); }
    public synchronized void unregister(Plugin plugin) { handlers.removeIf(r -> r.getPlugin() == plugin); }
    public synchronized RegisteredListener[] getRegisteredListeners() { return handlers.toArray(new RegisteredListener[0]); }

    public static void unregisterAll(Listener listener) { for (HandlerList h : lists()) h.unregister(listener); }
    public static void unregisterAll(Plugin plugin) { for (HandlerList h : lists()) h.unregister(plugin); }
    public static void unregisterAll() { for (HandlerList h : lists()) synchronized (h) { h.handlers.clear(); } }

    private static List<HandlerList> lists() { synchronized (allLists) { return new ArrayList<>(allLists); } }

    /** One @EventHandler method of a listener. */
    public static class RegisteredListener {
        private final Listener listener;
        private final Method method;
        private final Plugin plugin;
        private final EventPriority priority;
        private final boolean ignoreCancelled;

        public RegisteredListener(Listener listener, Method method, Plugin plugin, EventPriority priority, boolean ignoreCancelled) {
            this.listener = listener; this.method = method; this.plugin = plugin; this.priority = priority; this.ignoreCancelled = ignoreCancelled;
            method.setAccessible(true);
        }

        public Listener getListener() { return listener; }
        public Plugin getPlugin() { return plugin; }
        public EventPriority getPriority() { return priority; }

        /** Runs the handler when the event is of its type (and not cancelled, if it asks). */
        public void callEvent(Event event) throws Throwable {
            if (!method.getParameterTypes()[0].isInstance(event)) return;
            if (ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) return;
            try {
                method.invoke(listener, event);
            } catch (InvocationTargetException e) {
                // Rethrows the handler's own exception, unlike Bukkit, whose executor wraps it in
                // an EventException.
                throw e.getCause();
            }
        }
    }
}
