// Stand-in for the Bukkit API (stubs/bukkit), not the real server: whatever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
