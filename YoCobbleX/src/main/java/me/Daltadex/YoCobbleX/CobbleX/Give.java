/*
 * Builds a CobbleX stack of the requested amount from the configured item meta, puts it in the
 * player's inventory, drops whatever does not fit, then messages the sender and the player and
 * records the gift in the log.
 */
package me.Daltadex.YoCobbleX.CobbleX;

import me.Daltadex.YoCobbleX.Other.ItemBuilder;
import me.Daltadex.YoCobbleX.Main;
import me.Daltadex.YoCobbleX.logs.logs;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Builds a CobbleX stack of the given amount for p, tells both sides and writes a log entry.
 */
public class Give {

    public static void giveCobbleX(CommandSender s, Player p, Integer amount){

        String ItemType = ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.ItemMeta.ItemType"));
        String DisplayName = ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.ItemMeta.DisplayName"));

        // This is the same builder chain as Crafting and cmd, so onPlace recognises the stack by
        // its display name and Infinity level 10. ItemType must be an exact Material name, or
        // valueOf throws before anything is given.
        ItemBuilder builder = new ItemBuilder(Material.valueOf(ItemType))
                .setTitle(DisplayName)
                .addLores(Main.getInst().getConfig().getStringList("CobbleX.ItemMeta.Lore"))
                .setAmount(amount)
                .addEnchantment(Enchantment.ARROW_INFINITE, 10);

        // What does not fit in the inventory is dropped at the player's feet.
        for (ItemStack left : p.getInventory().addItem(builder.build()).values()) {
            p.getWorld().dropItem(p.getLocation(), left);
        }
        // The sender's message fills both %amount% and %plr%, while the player's message below
        // fills only %amount%.
        s.sendMessage(ChatColor.translateAlternateColorCodes('&',
                Main.getInst().getConfig().getString("messages.you-gave-cobblex").replace("%amount%", String.valueOf(amount)).replace("%plr%", p.getName())));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                Main.getInst().getConfig().getString("messages.you-get-cobblex").replace("%amount%", String.valueOf(amount))));

        // The log call runs only after the items and both messages have gone out.
        logs.giveLog(s,p,amount);
    }
}
