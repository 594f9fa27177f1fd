/*
 * Builds an inventory showing each configured drop reward, opens it for a player and records every
 * shown item in a shared static map keyed "item" plus its slot. A click listener cancels clicks in
 * any view titled with the configured GUI title.
 */
package me.Daltadex.YoCobbleX.GUI;

import java.util.HashMap;
import java.util.Map;

import me.Daltadex.YoCobbleX.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class GUI implements Listener{


	private static Map<String, ItemStack> items = new HashMap<String, ItemStack>();

	public static Map<String,ItemStack> getItems() {
		return items;
	}

	private static Plugin main = Main.getInst();

	public static void CreateGUI(Player p) throws Exception{
		Inventory inventory = main.getServer().createInventory(null,Main.getInst().getConfig().getInt("GUI.Size"),ChatColor.translateAlternateColorCodes('&',Main.getInst().getConfig().getString("GUI.Title")));
		// Entries are read as Drops.1 to Drops.N, where N counts the direct child keys; with three
		// keys, slots 0 to 2 are filled.
		int AmountOfRewards = main.getConfig().getConfigurationSection("CobbleX.Drops").getKeys(false).size();
		for(int i = 1; i <= AmountOfRewards; i++){
			// %chance% in the display text becomes the entry's integer Chance.
			ItemStack item = new ItemStack(Main.makeItem(main.getConfig().getString("CobbleX.Drops."
					+ i + ".Display").replace("%chance%", String.valueOf(main.getConfig().getInt("CobbleX.Drops."
							+ i + ".Chance")))));
			inventory.setItem(i-1, item);
			items.put("item"+(i-1), item);
		}
		p.openInventory(inventory);
	}





	@EventHandler
	public void inInv(InventoryClickEvent e){
		InventoryView view = e.getView();
		// Matching is by title alone, so any inventory with the same coloured title is locked too.
		if(view.getTitle().equals(ChatColor.translateAlternateColorCodes('&',Main.getInst().getConfig().getString("GUI.Title")))){
			e.setCancelled(true);
		}


	}


}
