/*
 * Registers a nine-cobblestone shaped recipe for the configured CobbleX item and enforces it
 * through two crafting events. addCrafing fills the static item that both handlers and getCobblex
 * compare against; until it runs, item is null and neither handler matches. During preparation the
 * result is cleared unless the grid holds full stacks. On the craft itself the handler empties the
 * grid, gives one item and cancels vanilla handling.
 */
package me.Daltadex.YoCobbleX.CobbleX;

import me.Daltadex.YoCobbleX.Other.ItemBuilder;
import me.Daltadex.YoCobbleX.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class Crafting implements Listener {
    /**
     * Built once by addCrafing. ItemStack.equals compares type, amount and meta, so a result
     * counts as CobbleX only if it matches this stack exactly, including name, lore and Infinity
     * 10.
     */
    private static ItemStack item;
    private static Recipe recipe;

    public Crafting() {}

    public static void addCrafing() {
        String ItemType = ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.ItemMeta.ItemType"));
        String DisplayName = ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.ItemMeta.DisplayName"));

        ItemBuilder builder = new ItemBuilder(Material.valueOf(ItemType))
                .setTitle(DisplayName)
                .addLores(Main.getInst().getConfig().getStringList("CobbleX.ItemMeta.Lore"))
                .setAmount(1)
                .addEnchantment(Enchantment.ARROW_INFINITE,10);

        // The vanilla recipe matches one or more cobblestone per slot; the full-stack rule is
        // enforced in onCraftingPreparing.
        Bukkit.addRecipe(new ShapedRecipe(builder.build()).shape("ccc", "ccc", "ccc").setIngredient('c', Material.COBBLESTONE));
        item = builder.build();
        recipe = new ShapedRecipe(builder.build()).shape("ccc", "ccc", "ccc").setIngredient('c', Material.COBBLESTONE);
    }

    public static ItemStack getCobblex() {
        return item;
    }

    @EventHandler
    public void onCraftingPreparing(PrepareItemCraftEvent e) {
        CraftingInventory inventory = e.getInventory();
        ItemStack cobble = new ItemStack(Material.COBBLESTONE, 64);
        ItemStack matrix[] = inventory.getMatrix();

        if (inventory.getResult() == null) {
            return;
        }

        // Every slot of the grid must hold a full stack of cobblestone
        if (inventory.getResult().equals(item)) {
            // The matrix runs row by row, indices 0 to 8. Because equals also checks the amount, a
            // slot of 63 cobblestone fails. Any single failing slot clears the result.
            if (!matrix[0].equals(cobble)) {
                inventory.setResult(null);
            }
            if (!matrix[1].equals(cobble)) {
                inventory.setResult(null);
            }
            if (!matrix[2].equals(cobble)) {
                inventory.setResult(null);
            }
            if (!matrix[3].equals(cobble)) {
                inventory.setResult(null);
            }
            if (!matrix[4].equals(cobble)) {
                inventory.setResult(null);
            }
            if (!matrix[5].equals(cobble)) {
                inventory.setResult(null);
            }
            if (!matrix[6].equals(cobble)) {
                inventory.setResult(null);
            }
            if (!matrix[7].equals(cobble)) {
                inventory.setResult(null);
            }
            if (!matrix[8].equals(cobble)) {
                inventory.setResult(null);
            }
        }
    }

    @EventHandler
    public void onItemCraft(CraftItemEvent e) {
        if (e.getInventory() == null || e.getInventory().getResult() == null) {
            return;
        }

        if (e.getInventory().getResult().equals(getCobblex())) {
            // Slot 0 of a crafting inventory is the result and slots 1 to 9 are the grid, so this
            // empties all nine slots and takes 9 × 64 = 576 cobblestone for one item.
            for (int i = 1; i < 10; i++ ) {
                e.getInventory().setItem(i, new ItemStack(Material.AIR, 1));
            }
            e.setCurrentItem(new ItemStack(Material.AIR));
            // addItem returns the stacks it could not fit, and each one is dropped, so a player
            // with a full inventory still receives the item.
            for (ItemStack left : e.getWhoClicked().getInventory().addItem(item).values()) {
                e.getWhoClicked().getWorld().dropItem(e.getWhoClicked().getLocation(), left);
            }
            // Cancelling stops vanilla from also taking one item per slot and handing out the
            // result. The item is added to the player's inventory above, or dropped at their feet.
            e.setCancelled(true);
        }
    }
}
