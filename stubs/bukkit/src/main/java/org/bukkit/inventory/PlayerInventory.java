// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a player's 36 slots and the held one.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private int heldSlot;

    public PlayerInventory() {
        super(36, "inventory");
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(heldSlot);
        return held == null ? new ItemStack(Material.AIR) : held;
    }
}
