/*
 * Pairs a displayed item with the ClickAction callbacks kept for it. The list can be read, and
 * also changed, through getClickActions.
 */
package com.belleto.lobbyessentials.au;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * One menu icon: its item plus the click actions attached to it, in the order added.
 */
public class MenuIcon {

    /**
     * getItemStack returns this same field, not a new stack.
     */
    public final ItemStack itemStack;
    /**
     * Public and mutable, so actions can also be added or removed without going through
     * addClickAction.
     */
    public final List<ClickAction> clickActions = new ArrayList<>();

    public MenuIcon(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    /**
     * Returns this so calls can be chained; duplicates are kept.
     */
    public MenuIcon addClickAction(ClickAction clickAction) {
        clickActions.add(clickAction);
        return this;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ClickAction> getClickActions() {
        return clickActions;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
