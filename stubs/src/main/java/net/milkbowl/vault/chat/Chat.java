// Stand-in for the Vault plugin's Chat service type (looked up only; nothing provides it here).
package net.milkbowl.vault.chat;

public interface Chat {}
