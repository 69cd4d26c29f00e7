// Stand-in for the Vault plugin's Economy service type (looked up only; nothing provides it here).
package net.milkbowl.vault.economy;

/**
 * Declares none of Vault's Economy methods.
 */
public interface Economy {}
