/*
 * Turns placing a CobbleX block into opening it: the placement is cancelled, one held item is
 * removed, and a roll picks a configured drop, which then runs its console command, sends its
 * messages and writes a log entry. prepareRates builds cumulative thresholds into the static
 * chance map that the roll reads, so it has to run before any placement and again after the config
 * changes. Drops are read as keys 1 to N under CobbleX.Drops, where N is the number of keys there.
 */
package me.Daltadex.YoCobbleX.CobbleX;

import java.util.HashMap;
import java.util.Random;

import me.Daltadex.YoCobbleX.Other.ItemBuilder;
import me.Daltadex.YoCobbleX.Main;
import me.Daltadex.YoCobbleX.logs.logs;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class onPlace implements Listener {

    @EventHandler
    public void onCobbleXPlace(BlockPlaceEvent e){

        double random;
        int AmountOfRewards;

        // The placed block's type must match the configured type. The main-hand item must carry
        // the configured display name, after & colour codes are applied, and Infinity at exactly
        // level 10, which are the marks every builder here stamps on the item.
        if(e.getBlock().getType().equals(Material.valueOf(Main.getInst().getConfig().getString("CobbleX.ItemMeta.ItemType")))
                && e.getPlayer().getInventory().getItemInMainHand().getItemMeta() != null
                && e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.ItemMeta.DisplayName")))
                && e.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.ARROW_INFINITE)
                && e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(Enchantment.ARROW_INFINITE) == 10){



                // nextDouble is in [0, 1), so the roll falls in [0, 100) and is compared against
                // cumulative thresholds in percent.
                random = new Random().nextDouble() * 100;
                AmountOfRewards = Main.getInst().getConfig().getConfigurationSection("CobbleX.Drops").getKeys(false).size();
                Player p = e.getPlayer();

            ItemBuilder cobblex = new ItemBuilder(Material.valueOf(Main.getInst().getConfig().getString("CobbleX.ItemMeta.ItemType")))
                    .setTitle(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.ItemMeta.DisplayName")))
                    .addLores(Main.getInst().getConfig().getStringList("CobbleX.ItemMeta.Lore"))
                    .setAmount(1)
                    .addEnchantment(Enchantment.ARROW_INFINITE, 10);

            // Removes one item with the held item's meta, which may carry an older lore. Cancelling keeps
            // the block from being placed.
            ItemStack held = cobblex.build();
            held.setItemMeta(p.getInventory().getItemInMainHand().getItemMeta());
            // The built stack has amount 1, so removeItem takes a single matching item even from a
            // larger stack.
            e.getPlayer().getInventory().removeItem(held);
            e.setCancelled(true);

            String message = ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.action-bar-cobblex-opened"));
            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));


                // Drop 1 owns the range [0, chance1]; with chance1 = 50, a roll of 12.4 lands
                // here.
                if(random <= getChance().get("chance1")){
                    String command = Main.getInst().getConfig().getString("CobbleX.Drops.1.ConsoleCommand");
                    String PrizeName = Main.getInst().getConfig().getString("CobbleX.Drops.1.PrizeName");
                    // %player% is replaced with the opener's name, and the command runs as the
                    // console, so it is not limited by the player's permissions.
                    Main.getInst().getServer().dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", p.getName()));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.Drops.1.DropMessage")));
                    // BroadcastDrop is read as text and only needs to contain "true" for the drop
                    // to be broadcast.
                    if(Main.getInst().getConfig().getString("CobbleX.Drops.1.BroadcastDrop").contains("true")){
                        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.Drops.1.BroadcastMessage").replace("%player%", p.getName())));
                    }
                    logs.openLog(e.getPlayer(), PrizeName);

                } else if(random > getChance().get("chance1")){
                    // Find the drop whose cumulative chance range contains the roll
                    for(int i = 1; i < AmountOfRewards; i++){
                        // Each drop owns the range (chance i, chance drop]. With Chances 50, 30
                        // and 20 the thresholds are 50, 80 and 100, and a roll of 65 passes only
                        // at i = 1, giving drop 2. With non-negative Chances the thresholds never
                        // fall, so at most one range holds the roll. A drop with Chance 0 gets an
                        // empty range, and if the Chances sum below 100, a high roll matches none
                        // and the opener gets no reward.
                        int drop = i + 1;
                        if(random > getChance().get("chance"+i) && random <= getChance().get("chance"+drop)){
                            String command = Main.getInst().getConfig().getString("CobbleX.Drops."+drop+".ConsoleCommand").replace("%player%", p.getName());
                            String PrizeName = Main.getInst().getConfig().getString("CobbleX.Drops."+drop+".PrizeName");
                            Main.getInst().getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.Drops."+drop+".DropMessage")));
                            if(Main.getInst().getConfig().getString("CobbleX.Drops."+drop+".BroadcastDrop").contains("true")){
                                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.Drops."+drop+".BroadcastMessage").replace("%player%", p.getName())));
                            }
                            logs.openLog(e.getPlayer(), PrizeName);
                        }
                    }
                }
        }
    }

    // Stores cumulative chance thresholds for each drop
    public static void prepareRates(){

        // Each threshold adds its drop's Chance to the previous one: Chances 10, 25 and 65 give
        // chance1 = 10, chance2 = 35 and chance3 = 100.
        int AmountOfRewards = Main.getInst().getConfig().getConfigurationSection("CobbleX.Drops").getKeys(false).size();

            getChance().put("chance1", Main.getInst().getConfig().getDouble("CobbleX.Drops.1.Chance"));
            for(int i = 2; i <= AmountOfRewards; i++){
                getChance().put("chance"+ i, (getChance().get("chance" + (i-1))) + (Main.getInst().getConfig().getDouble("CobbleX.Drops." + i + ".Chance")));
            }
    }

    /**
     * Shared by all placements and rewritten in place by prepareRates. Keys left from an earlier
     * config with more drops stay in the map but are never read, since lookups stop at the current
     * drop count.
     */
    private static HashMap<String, Double> chance = new HashMap<>();

    public static HashMap<String, Double> getChance() {
        return chance;
    }
}
