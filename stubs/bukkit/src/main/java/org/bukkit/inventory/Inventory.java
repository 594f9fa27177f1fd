// Stand-in for the Bukkit API (stubs/bukkit), not the real server: slots of item stacks (at most 64 a stack).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    /** The stack in a slot, or null when it is empty. */
    public ItemStack getItem(int slot) {
        ItemStack item = slots[slot];
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /** Fills similar stacks first, then empty slots; gives back what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                    ItemStack held = getItem(slot);
                    if (pass == 0 ? held != null && held.isSimilar(items[i]) : held == null) {
                        if (held == null) {
                            held = slots[slot] = new ItemStack(items[i]);
                            held.setAmount(0);
                        }
                        // Caps every stack at 64, whatever the material; Bukkit uses the
                        // material's own maximum stack size.
                        int put = Math.min(amount, 64 - held.getAmount());
                        held.setAmount(held.getAmount() + put);
                        amount -= put;
                    }
                }
            }
            if (amount > 0) {
                left.put(i, copy(items[i], amount));
            }
        }
        return left;
    }

    /** Takes each stack's amount from similar stacks; gives back what was missing. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                ItemStack held = getItem(slot);
                if (held != null && held.isSimilar(items[i])) {
                    int take = Math.min(amount, held.getAmount());
                    held.setAmount(held.getAmount() - take);
                    amount -= take;
                }
            }
            if (amount > 0) {
                left.put(i, copy(items[i], amount));
            }
        }
        return left;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (int slot = 0; slot < slots.length; slot++) {
            ItemStack held = getItem(slot);
            found += held != null && held.isSimilar(item) ? held.getAmount() : 0;
        }
        return found >= amount;
    }

    private static ItemStack copy(ItemStack item, int amount) {
        ItemStack rest = new ItemStack(item);
        rest.setAmount(amount);
        return rest;
    }
}
