// Stand-in for org.bukkit.plugin.RegisteredServiceProvider (Bukkit API 1.16.4): a registered service.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;

    public RegisteredServiceProvider(T provider) { this.provider = provider; }

    public T getProvider() { return provider; }
}
