// Stand-in for Essentials (stubs/essentials), not the real plug-in: what YoCobbleX asks of it.
package net.ess3.api;

import org.bukkit.inventory.ItemStack;

public interface IEssentials {
    ItemDb getItemDb();

    Settings getSettings();

    interface ItemDb {
        /** A stack of one of the named material; an unknown name throws. */
        ItemStack get(String name) throws Exception;
    }

    interface Settings {
        int getDefaultStackSize();

        boolean allowUnsafeEnchantments();
    }
}
