// Stand-in for Essentials (stubs/essentials), not the real plug-in: its main class, with an item database of
// the server's materials and fixed settings (no default stack size, no unsafe enchantments).
package com.earth2me.essentials;

import net.ess3.api.IEssentials;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin implements IEssentials, IEssentials.ItemDb, IEssentials.Settings {
    @Override
    public ItemDb getItemDb() {
        return this;
    }

    @Override
    public Settings getSettings() {
        return this;
    }

    @Override
    public ItemStack get(String name) throws Exception {
        Material type = Material.matchMaterial(name);
        if (type == null) {
            throw new Exception(I18n.tl("unknownItemName", name));
        }
        return new ItemStack(type);
    }

    @Override
    public int getDefaultStackSize() {
        return -1;
    }

    @Override
    public boolean allowUnsafeEnchantments() {
        return false;
    }
}
