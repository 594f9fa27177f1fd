// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a player takes a crafting result.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends Event {
    private final CraftingInventory inventory;
    private final Player player;

    public CraftItemEvent(CraftingInventory inventory, Player player) {
        this.inventory = inventory;
        this.player = player;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }

    public Player getWhoClicked() {
        return player;
    }

    public void setCurrentItem(ItemStack item) {
        inventory.setResult(item);
    }
}
