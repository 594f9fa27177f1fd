// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a recipe and what it makes.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
