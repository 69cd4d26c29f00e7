// Stand-in for org.bukkit.plugin.ServicesManager (Bukkit API 1.16.4): services plugins provide
// (the stand-in plugins provide none).
package org.bukkit.plugin;

public interface ServicesManager {
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
