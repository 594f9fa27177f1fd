// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a workbench, slot 0 the result and 1 to 9
// the grid.
package org.bukkit.inventory;

import java.util.Arrays;

public class CraftingInventory extends Inventory {
    public CraftingInventory() {
        super(10, "Crafting");
    }

    public ItemStack[] getMatrix() {
        ItemStack[] matrix = new ItemStack[9];
        Arrays.setAll(matrix, i -> getItem(i + 1));
        return matrix;
    }

    public ItemStack getResult() {
        return getItem(0);
    }

    public void setResult(ItemStack item) {
        setItem(0, item);
    }
}
