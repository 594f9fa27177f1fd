// Stand-in for the Bukkit API (stubs/bukkit), not the real server: the enchantments the plug-in names.
package org.bukkit.enchantments;

public enum Enchantment {
    ARROW_INFINITE
}
