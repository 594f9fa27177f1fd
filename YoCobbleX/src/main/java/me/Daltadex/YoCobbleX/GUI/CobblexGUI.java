/*
 * Builds a chest that lists each configured drop and stops players from clicking items in it.
 * configureGUI reads the config, fills one slot per drop and stores the result in CXInventory,
 * which the drop subcommand opens, so it must run after the config is loaded, as Main's onEnable
 * does. inInv knows the chest only by its formatted title, so any view with that same title is
 * locked too.
 */
package me.Daltadex.YoCobbleX.GUI;

import com.earth2me.essentials.utils.FormatUtil;

import java.util.HashMap;
import java.util.Map;

import me.Daltadex.YoCobbleX.FileManager;
import me.Daltadex.YoCobbleX.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CobblexGUI implements Listener {

    private static Map<String, ItemStack> CobbleXItems;
    public static Inventory CXInventory;
    public static void configureGUI() throws Exception {
        CobbleXItems = new HashMap<>();
        Inventory CXInv = Main.getInst().getServer().createInventory(null,
                FileManager.getCfg().getInt("GUI.size"), FormatUtil.replaceFormat(FileManager.getCfg().getString("GUI.title")));
        // Drops are read as cobblex.drops.1 to .N, where N is the number of keys in that section;
        // drop 1 goes to slot 0, drop 2 to slot 1, and so on.
        int AmountOfRewards = FileManager.getCfg().getConfigurationSection("cobblex.drops").getKeys(false).size();
        for (int i = 1; i <= AmountOfRewards; i++){
            ItemStack CXRewards = new ItemStack(Main.makeItem(FileManager.getCfg().getString("cobblex.drops."+i+".display").replace("%chance",String.valueOf(FileManager.getCfg().getInt("cobblex.drops."+i+".chance")))));
            CXInv.setItem(i - 1, CXRewards);
            CobbleXItems.put("item" + (i-1), CXRewards);
        }
        CXInventory = CXInv;
    }

    @EventHandler
    public void inInv(InventoryClickEvent e){
        InventoryView view = e.getView();

        if (view.getTitle().equals(FormatUtil.replaceFormat(FileManager.getCfg().getString("GUI.title")))){
            e.setCancelled(true);
        }
    }
}
