// Stand-in for the Vault plugin's Permission service type (looked up only; nothing provides it here).
package net.milkbowl.vault.permission;

public interface Permission {}
