// Stand-in for the Bukkit API (stubs/bukkit), not the real server: the one world, holding only the items
// dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
    public final List<ItemStack> dropped = new ArrayList<>();

    public void dropItem(Location location, ItemStack item) {
        dropped.add(item);
        System.out.println("[server] " + item + " was dropped");
    }
}
