// Stand-in for Essentials (stubs/essentials), not the real plug-in: applies name:TEXT and lore:LINE|LINE tokens
// ("_" for a space, & colour codes) to a stack.
package com.earth2me.essentials;

import com.earth2me.essentials.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import net.ess3.api.IEssentials;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Copies a stack and sets name and lore from tokens, ignoring sender, allowUnsafe and ess; real
 * Essentials also parses enchantments and more.
 */
public class MetaItemStack {
    private final ItemStack stack;

    public MetaItemStack(ItemStack stack) {
        this.stack = new ItemStack(stack);
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void parseStringMeta(CommandSender sender, boolean allowUnsafe, String[] tokens, int from, IEssentials ess)
            throws Exception {
        ItemMeta meta = stack.getItemMeta();
        for (int i = from; i < tokens.length; i++) {
            String[] parts = tokens[i].split(":", 2);
            String value = parts.length > 1 ? FormatUtil.replaceFormat(parts[1].replace('_', ' ')) : "";
            if (parts[0].equalsIgnoreCase("name")) {
                meta.setDisplayName(value);
            } else if (parts[0].equalsIgnoreCase("lore")) {
                meta.setLore(new ArrayList<>(List.of(value.split("\\|"))));
            } else {
                throw new Exception("Unknown item meta: " + tokens[i]);
            }
        }
        stack.setItemMeta(meta);
    }
}
