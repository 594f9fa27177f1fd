package me.Daltadex.YoCobbleX.Other;

import com.earth2me.essentials.utils.FormatUtil;

import me.Daltadex.YoCobbleX.FileManager;
import me.Daltadex.YoCobbleX.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

@SuppressWarnings({ "deprecation", "unchecked" })
public class Recipe implements Listener{

    // Set only by addCrafing; getCobblex returns null until that has run.
    private static ItemStack item;
    private static org.bukkit.inventory.Recipe recipe;

    public static ItemStack getCobblex() {
        return item;
    }

    // Needs the config loaded and Main.secureCode and NK set, because both are written into the
    // item's tag.
    public static void addCrafing() {

        String ItemType = FormatUtil.replaceFormat(FileManager.getCfg().getString("cobblex.itemMeta.itemType"));
        String DisplayName = FormatUtil.replaceFormat(FileManager.getCfg().getString("cobblex.itemMeta.displayName"));

        ItemBuilder builder = new ItemBuilder(Material.valueOf(ItemType))
                .setTitle(DisplayName).addLores(FileManager.getCfg().getStringList("cobblex.itemMeta.lore"))
                .setAmount(1).addEnchantment(Enchantment.ARROW_INFINITE, 10);

        item = builder.build();

        ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(Main.getInst().NK, PersistentDataType.STRING, Main.secureCode);

        item.setItemMeta(meta);

        // The key is namespaced to this plugin, so it cannot clash with vanilla recipes.
        NamespacedKey key = new NamespacedKey(Main.getInst(), "cobblex");

        //Adding recipe to the server while starting

        ShapedRecipe shapedRecipe = new ShapedRecipe(key, item).shape("ccc",
                "ccc",
                "ccc")
                .setIngredient('c',
                        Material.COBBLESTONE);
        Bukkit.addRecipe(shapedRecipe);

       recipe = new ShapedRecipe(key, item).shape("ccc",
                "ccc",
                "ccc")
                .setIngredient('c',
                        Material.COBBLESTONE);

    }
    @EventHandler
    public void onCraftingPreparing(PrepareItemCraftEvent e) {
        CraftingInventory inventory = e.getInventory();//Getting crafting inventory
        ItemStack cobble = new ItemStack(Material.COBBLESTONE, 64);//Getting a itemstack of cobble

        //Getting a ItemStack[] of crafting matrix
        ItemStack[] matrix = inventory.getMatrix();
        
        if (inventory.getResult() == null) {
            return;
        }

        // equals compares the full meta, tag included, so only this plugin's result is handled.
        if (inventory.getResult().equals(item)){//Recipie check

                    // Every slot must hold a full stack of 64 cobblestone, or the result is
                    // cleared. One CobbleX therefore costs 9 × 64 = 576 cobblestone.
                    if (!matrix[0].equals(cobble))// Cobble check
                        inventory.setResult(null);// Set result to null

                    if (!matrix[1].equals(cobble))// Cobble check
                        inventory.setResult(null);// Set result to null

                    if (!matrix[2].equals(cobble))// Cobble check
                        inventory.setResult(null);// Set result to null

                    if (!matrix[3].equals(cobble))// Cobble check
                        inventory.setResult(null);// Set result to null

                    if (!matrix[4].equals(cobble))// Cobble check
                        inventory.setResult(null);// Set result to null

                    if (!matrix[5].equals(cobble))// Cobble check
                        inventory.setResult(null);// Set result to null

                    if (!matrix[6].equals(cobble))// Cobble check
                        inventory.setResult(null);// Set result to null

                    if (!matrix[7].equals(cobble))// Cobble check
                        inventory.setResult(null);// Set result to null

                    if (!matrix[8].equals(cobble))// Cobble check
                        inventory.setResult(null);// Set result to null

                }
        }
    @EventHandler
    public void onItemCraft(CraftItemEvent e){

        if (e.getInventory() == null) {//Fix for "Null pointer exception" exception
            return;
        }
        if (e.getInventory().getResult() == null) {//Fix for "Null pointer exception" exception
            return;
        }

           if (e.getInventory().getResult().equals(Recipe.getCobblex())){//If item is equal to "item"
               // In a workbench inventory, slot 0 is the result and slots 1–9 are the grid. Only
               // the grid is emptied.
               for (int i = 1; i < 10; i++) {
                   e.getInventory().setItem(i, new ItemStack(Material.AIR, 1));//Set matrix slots to air
               }

               e.setCurrentItem(new ItemStack(Material.AIR));
               // What does not fit in the inventory is dropped at the player's feet.
               for (ItemStack left : e.getWhoClicked().getInventory().addItem(item).values()) {
                   e.getWhoClicked().getWorld().dropItem(e.getWhoClicked().getLocation(), left);
               }

               // Cancelling stops vanilla from taking just one item per slot. The whole stacks
               // were cleared above, and the item was handed out directly.
               e.setCancelled(true);//Cancel the crafting event
           }

    }
}
