/*
 * Turns placing a CobbleX item into opening it. When the placed block and the main-hand item pass
 * isItCobbleX, the placement is cancelled, one matching item is removed and a random roll picks a
 * configured drop. Each drop's console command, player message, optional broadcast and log entry
 * come from the numbered keys under cobblex.drops. The roll is compared with thresholds looked up
 * in Main.chance.
 */
package me.Daltadex.YoCobbleX.Listeners;

import com.earth2me.essentials.utils.FormatUtil;

import java.util.Random;

import me.Daltadex.YoCobbleX.FileManager;
import me.Daltadex.YoCobbleX.Main;
import me.Daltadex.YoCobbleX.Other.ItemBuilder;
import me.Daltadex.YoCobbleX.Other.Logger;
import me.Daltadex.YoCobbleX.logs.logs;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

@SuppressWarnings("deprecation")
public class BlockPlaceListener implements Listener{
	
	@EventHandler
	public void onCobbleXPlace(BlockPlaceEvent e) {
		
		if (isItCobbleX(e.getBlockPlaced(), e.getPlayer())) {

			// The roll is from 0 inclusive to 100 exclusive and is compared against the cumulative
			// thresholds chance1, chance2 and so on.
			double random = new Random().nextDouble() * 100;
			// Counts only the direct keys of cobblex.drops, which the code below treats as drops
			// numbered 1 up to that count.
			int AmountOfRewards = FileManager.getCfg().getConfigurationSection("cobblex.drops").getKeys(false).size();
			Player p = e.getPlayer();

			// Built the same way as in Recipe.addCrafing, but with the held item's meta, so removeItem
			// takes exactly one of it even after the lore or name in the config changed.
			ItemBuilder builder = new ItemBuilder(Material.valueOf(FileManager.getCfg().getString("cobblex.itemMeta.itemType")))
	                .setTitle(FormatUtil.replaceFormat(FileManager.getCfg().getString("cobblex.itemMeta.displayName")))
	                .addLores(FileManager.getCfg().getStringList("cobblex.itemMeta.lore"))
	                .setAmount(1).addEnchantment(Enchantment.ARROW_INFINITE, 10);
			ItemStack CobbleX = new ItemStack(builder.build());
            ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();
            meta.getPersistentDataContainer().set(Main.getInst().NK, PersistentDataType.STRING, Main.secureCode);
            CobbleX.setItemMeta(meta);
			
			// removeItem matches similar stacks and takes as many as the built stack's amount,
			// which is 1.
			e.getPlayer().getInventory().removeItem(CobbleX);
			
			// Cancelling keeps the block out of the world, so the only cost to the player is the
			// item removed above.
			e.setCancelled(true);

			String message = (FormatUtil.replaceFormat(FileManager.getCfg().getString("messages.action-bar-cobblex-opened")));
			e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));

			// Drop 1 covers rolls from 0 up to chance1 inclusive; for example, with chance1 at 20,
			// a roll of 12.3 wins it.
			if (random <= Main.chance.get("chance1")) {

				// %player in the configured command and broadcast is replaced by the opener's name
				// before the console sender runs it.
				String command = FileManager.getCfg().getString("cobblex.drops." + 1 + ".consoleCommand").replace("%player", p.getName());
				String UnstrippedPrizeName = FileManager.getCfg().getString("cobblex.drops." + 1 + ".prizeName");
				Main.getInst().getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
				Logger.message(FileManager.getCfg().getString("cobblex.drops." + 1 + ".dropMessage"), p);
				if (FileManager.getCfg().getBoolean("cobblex.drops." + 1 + ".broadcastDrop")) {
					Bukkit.broadcastMessage(FormatUtil.replaceFormat(FileManager.getCfg().getString("cobblex.drops." + 1 + ".broadcastMessage").replace("%player", p.getName())));
                    }
				logs.openLog(p, UnstrippedPrizeName);

			}else if (random > Main.chance.get("chance1")) {

				// Checks drops 2 up to the drop count, where drop n wins when the roll is above
				// chance(n-1) and at most chance n. With chance1 at 20, chance2 at 50 and a roll
				// of 37.5, the first pass (i 1, drop 2) matches. A roll above the highest
				// threshold matches no band, and no drop runs.
				for (int i = 1; i < AmountOfRewards; i++) {
					int drop = i+1;
					if (random > Main.chance.get("chance"+ i) && random <= Main.chance.get("chance"+ drop)) {
						String command = FileManager.getCfg().getString("cobblex.drops." + drop + ".consoleCommand").replace("%player", p.getName());
						String UnstrippedPrizeName = FileManager.getCfg().getString("cobblex.drops." + drop + ".prizeName");
						Main.getInst().getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
						Logger.message(FileManager.getCfg().getString("cobblex.drops." + drop + ".dropMessage"), p);
						if (FileManager.getCfg().getBoolean("cobblex.drops." + drop + ".broadcastDrop")) {
							Bukkit.broadcastMessage(FormatUtil.replaceFormat(FileManager.getCfg().getString("cobblex.drops." + drop + ".broadcastMessage").replace("%player", p.getName())));
                        }
						logs.openLog(p, UnstrippedPrizeName);

					}
				}

			}

		}
	}

	/**
	 * Checks, in order, the block type against the configured item type, then the main-hand item's
	 * Infinity enchant at exactly level 10, then its display name with format codes stripped and
	 * case ignored, then its stored tag. The first failed check returns false.
	 */
	public static boolean isItCobbleX(Block block, Player p) {
		
		if (!block.getType().toString().equals(FileManager.getCfg().getString("cobblex.itemMeta.itemType"))) {
			return false;
		}
		
		ItemMeta ItemInMainHand = p.getInventory().getItemInMainHand().getItemMeta();

		// Empty main hand (block placed from the off hand) has no meta
		if (ItemInMainHand == null) {
			return false;
		}
	
		if (!ItemInMainHand.hasEnchant(Enchantment.ARROW_INFINITE)) {
			return false;
		}
		if (ItemInMainHand.getEnchantLevel(Enchantment.ARROW_INFINITE) != 10) {
			return false;
		}
		
		String ItemName = ItemInMainHand.getDisplayName();
		String StrippedName = FormatUtil.unformatString(ItemName);
		
		if (!StrippedName.equalsIgnoreCase(FileManager.getCfg().getString("cobblex.itemMeta.displayName"))) {
			return false;
		}

        if (!ItemInMainHand.getPersistentDataContainer().has(Main.getInst().NK, PersistentDataType.STRING)) {
            return false;
        }
        // The stored tag must match Main.secureCode, ignoring case.
        String contained = ItemInMainHand.getPersistentDataContainer().get(Main.getInst().NK, PersistentDataType.STRING);
        if (!contained.equalsIgnoreCase(Main.secureCode)) {
            return false;
        }
		return true;
	}

}
