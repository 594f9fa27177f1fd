/*
 * Runs /cobblex according to the number of arguments. With none it trades 576 cobblestone for one
 * CobbleX item when that is enabled; one word selects info, drop (the GUI), reload or help; three
 * words give CobbleX to an online player. Other counts and unknown words get the bad-usage
 * message. Toggles are compared as the exact strings "true" and "false", so any other value
 * triggers neither branch.
 */
package me.Daltadex.YoCobbleX;

import me.Daltadex.YoCobbleX.CobbleX.Give;
import me.Daltadex.YoCobbleX.CobbleX.onPlace;
import me.Daltadex.YoCobbleX.Other.ItemBuilder;
import me.Daltadex.YoCobbleX.GUI.GUI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class cmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
        if (c.getName().equalsIgnoreCase("cobblex")) {
            if (args.length == 0) {
                if (Main.getInst().getConfig().getString("CobbleX.Command-Give-Cobblex").equals("true")) {

                    Player p = (Player) s;

                    // containsAtLeast sums cobblestone over all stacks, so nine stacks of 64 or
                    // any mix reaching 576 passes. 576 = 9 × 64, the same cost the crafting grid
                    // takes.
                    if(!p.getInventory().containsAtLeast(new ItemStack(Material.COBBLESTONE), 576)) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.no-cobblestone")));
                        return false;
                    }

                    if(p.getInventory().containsAtLeast(new ItemStack(Material.COBBLESTONE), 576)){

                        // removeItem takes the 576 from as many stacks as needed, before the item
                        // is built.
                        p.getInventory().removeItem(new ItemStack(Material.COBBLESTONE, 576));

                        String ItemType = ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.ItemMeta.ItemType"));
                        String DisplayName = ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("CobbleX.ItemMeta.DisplayName"));


                        // Built fresh here rather than taken from Crafting.getCobblex, so this
                        // item reflects any config changes made since startup. Its name, lore and
                        // Infinity 10 must keep matching what onPlace checks.
                        ItemBuilder builder = new ItemBuilder(Material.valueOf(ItemType))
                                .setTitle(DisplayName)
                                .addLores(Main.getInst().getConfig().getStringList("CobbleX.ItemMeta.Lore"))
                                .setAmount(1)
                                .addEnchantment(Enchantment.ARROW_INFINITE, 10);

                        p.getInventory().addItem(builder.build());
                        // The exchange always yields one item; amount only fills the %amount%
                        // placeholder.
                        int amount = 1;
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.you-get-cobblex").replace("%amount%", String.valueOf(amount))));
                    }

                }

                if (Main.getInst().getConfig().getString("CobbleX.Command-Give-Cobblex").equals("false")) {
                    Player p = (Player) s;
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.cx-command-disabled")));
                }
            }

            else if(args.length == 1) {
                if(args[0].equalsIgnoreCase("info")){
                    // Each line of messages.info.Message is coloured and sent as its own message.
                    if(Main.getInst().getConfig().getString("messages.info.Enabled").equals("true")) {
                        for(String mess: Main.getInst().getConfig().getStringList("messages.info.Message")){
                        s.sendMessage(ChatColor.translateAlternateColorCodes('&', mess));
                        }
                    }
                    if (Main.getInst().getConfig().getString("messages.info.Enabled").equals("false")) {
                        s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.function-disabled")));
                        return false;
                    }
                } else if(args[0].equalsIgnoreCase("drop")){
                    if(Main.getInst().getConfig().getString("GUI.Enabled").equals("true")) {
                        // The cast and the call both sit inside the try, so a failure from either,
                        // including one caused by a console sender, is only printed to the server
                        // log and the sender gets no reply.
                        try {
                            GUI.CreateGUI((Player) s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (Main.getInst().getConfig().getString("GUI.Enabled").equals("false")) {
                        s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.function-disabled")));
                        return false;
                    }
                } else if(args[0].equalsIgnoreCase("reload")){
                    if(!s.hasPermission("cobblex.reload")){
                        s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.no-permission")));
                        return false;
                    }
                    if(s.hasPermission("cobblex.reload")){
                        // The drop thresholds are rebuilt from the reloaded drop chances.
                        FileManager.CheckDirAndFiles();
                        Main.getInst().reloadConfig();
                        onPlace.prepareRates();
                        s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.reloaded")));
                    }
                } else if(args[0].equalsIgnoreCase("help")){
                    if(!s.hasPermission("cobblex.help")){
                        s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.no-permission")));
                        return false;
                    }
                    if(s.hasPermission("cobblex.help")){
                        for(String mess : Main.getInst().getConfig().getStringList("messages.help")){
                            s.sendMessage(ChatColor.translateAlternateColorCodes('&', mess));
                        }
                    }
                } else {
                    s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.bad-usage")));
                    return false;
                }
            }

            else if(args.length == 2){
                // Two words, such as give with a name but no amount, are always bad usage.
                s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.bad-usage")));
                return false;
            }

            else if(args.length == 3){
                // Permission is checked before the amount is parsed, so a sender without it is
                // refused even when the amount is malformed.
                if(args[0].equalsIgnoreCase("give")){
                    if(!s.hasPermission("cobblex.give")){
                        s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.no-permission")));
                        return false;
                    }
                    if(s.hasPermission("cobblex.give")){
                        // The amount must parse as an integer. The player must be online under
                        // exactly this name, or it is bad usage.
                        int amount = Integer.parseInt(args[2]);
                        // getPlayerExact finds only an online player matched by the full name, not
                        // by a prefix.
                        Player p = Bukkit.getPlayerExact(args[1]);
                        if (p == null) {
                            s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.bad-usage")));
                            return false;
                        }
                        // The sender, the target and the parsed amount are passed on as they are.
                        Give.giveCobbleX(s, p, amount);
                    }
                } else {
                    s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.bad-usage")));
                    return false;
                }
            } else {
                // Four or more words end up here.
                s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("messages.bad-usage")));
                return false;
            }
        }
        // Refusals return false above, so Bukkit also sends the command's usage text.
        return true;
    }
}
