package me.Daltadex.YoCobbleX.Other;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds a CobbleX item step by step. Two builds from the same values give equal stacks, so
 * removeItem and Recipe's equals checks find the items made elsewhere.
 */
public class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta meta;

    public ItemBuilder(Material material) {
        item = new ItemStack(material);
        meta = item.getItemMeta();
    }

    public ItemBuilder setTitle(String title) {
        meta.setDisplayName(title);
        return this;
    }

    //Lore lines may use & colour codes
    public ItemBuilder addLores(List<String> lores) {
        List<String> lore = meta.getLore() == null ? new ArrayList<>() : meta.getLore();
        for (String line : lores) {
            lore.add(ChatColor.translateAlternateColorCodes('&', line));
        }
        meta.setLore(lore);
        return this;
    }

    public ItemBuilder setAmount(int amount) {
        item.setAmount(amount);
        return this;
    }

    // The level is kept even above the enchantment's maximum: Infinity 10 marks a CobbleX.
    public ItemBuilder addEnchantment(Enchantment enchantment, int level) {
        meta.addEnchant(enchantment, level, true);
        return this;
    }

    public ItemStack build() {
        ItemStack built = new ItemStack(item);
        built.setItemMeta(meta);
        return built;
    }
}
