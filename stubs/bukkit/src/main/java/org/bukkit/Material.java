// Stand-in for the Bukkit API (stubs/bukkit), not the real server: the materials the plug-in and its config name.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, COBBLESTONE, MOSSY_COBBLESTONE, DIAMOND, IRON_INGOT, COAL;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT).replace("MINECRAFT:", "").replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
