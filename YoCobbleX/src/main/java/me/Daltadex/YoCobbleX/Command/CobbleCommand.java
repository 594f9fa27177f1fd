package me.Daltadex.YoCobbleX.Command;

import com.earth2me.essentials.utils.FormatUtil;

import me.Daltadex.YoCobbleX.FileManager;
import me.Daltadex.YoCobbleX.GUI.CobblexGUI;
import me.Daltadex.YoCobbleX.Main;
import me.Daltadex.YoCobbleX.Other.ItemBuilder;
import me.Daltadex.YoCobbleX.Other.Logger;
import me.Daltadex.YoCobbleX.logs.logs;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class CobbleCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("cobblex")) {
            Player player;

            if (args.length == 0) {
                if(FileManager.getCfg().getBoolean("cobblex.command-give-cobblex")){
                //Check if the player has 576 cobblestone, if not then send them a message else remove 576 cobblestone from their inventory and give them a cobblex
                player = (Player) sender;
                // The cost of one cobblex is 576 cobblestone, which is 9 full stacks of 64.
                if (!player.getInventory().containsAtLeast(new ItemStack(Material.COBBLESTONE), 576)) {
                    //Send error message...
                    Logger.message(FileManager.getCfg().getString("messages.no-cobblestone"), player);
                    return false;
                } else if (player.getInventory().containsAtLeast(new ItemStack(Material.COBBLESTONE), 576)) {
                    //Remove 576 cobble..
                    player.getInventory().removeItem(new ItemStack(Material.COBBLESTONE, 576));
                    //Then give the cobblex

                    String ItemType = ChatColor.translateAlternateColorCodes('&',FileManager.getCfg().getString("cobblex.itemMeta.itemType"));
                    String DisplayName = ChatColor.translateAlternateColorCodes('&',FileManager.getCfg().getString("cobblex.itemMeta.displayName"));

                    //Create our item
                    ItemBuilder builder = new ItemBuilder(Material.valueOf(ItemType))
                        .setTitle(DisplayName)
                        .addLores(FileManager.getCfg().getStringList("cobblex.itemMeta.lore"))
                        .setAmount(1)
                        .addEnchantment(Enchantment.ARROW_INFINITE, 10);
                    // The item is built from the same config keys as in giveCobbleX.
                    ItemStack CobbleX = new ItemStack(builder.build());

                    //Add persistent data
                    ItemMeta meta = CobbleX.getItemMeta();
                    // The item carries Main.secureCode under NK; giveCobbleX writes the same pair,
                    // so both give paths produce matching items.
                    meta.getPersistentDataContainer().set(Main.getInst().NK, PersistentDataType.STRING, Main.secureCode);
                    CobbleX.setItemMeta(meta);

                    //Give the cobblex and send a message
                    player.getInventory().addItem(CobbleX);

                    int amount = 1;
                    // Only one cobblex is given per exchange, so "%amount" is always 1 here.
                    Logger.message(FileManager.getCfg().getString("messages.you-get-cobblex").replace("%amount",String.valueOf(amount)), player);

                    }
                }
                // The flag is read again here, so exactly one of this branch and the exchange
                // above runs on any single call.
                if(!FileManager.getCfg().getBoolean("cobblex.command-give-cobblex")){
                    player = (Player) sender;
                    Logger.message(FileManager.getCfg().getString("messages.cx-command-disabled"), player);
                }
            } else if (args.length == 1) {
                // Each config line is sent as its own message.
                if (args[0].equalsIgnoreCase("info")) {
                    if(FileManager.getCfg().getBoolean("messages.info.enabled")){
                        for(String Message : FileManager.getCfg().getStringList("messages.info.message")){
                            Logger.message(Message, sender);
                        }
                    }
                    if(!FileManager.getCfg().getBoolean("messages.info.enabled")){
                        Logger.message(FileManager.getCfg().getString("messages.function-disabled"), sender);
                        return false;
                    }

                } else if (args[0].equalsIgnoreCase("drop")) {
                    if(FileManager.getCfg().getBoolean("GUI.enabled")){
                        try {
                            player = (Player) sender;
                            // Every player is shown the same shared CXInventory built by
                            // configureGUI; CobblexGUI cancels clicks in it by matching its title.
                            player.openInventory(CobblexGUI.CXInventory);
                        } catch (Exception e) {
                            // Any failure is only printed to the server log; the sender gets no
                            // message.
                            e.printStackTrace();
                        }
                    }
                    if(!FileManager.getCfg().getBoolean("GUI.enabled")){
                        Logger.message(FileManager.getCfg().getString("messages.function-disabled"), sender);
                        return false;
                    }

                    //Check if the player permission == yocobblex.command.help or .reload, if false then send an error message
                } else if (args[0].equalsIgnoreCase("help")) {
                    if(!sender.hasPermission("yocobblex.command.help")){
                        Logger.message(FileManager.getCfg().getString("messages.no-permission"), sender);
                        return false;
                    }
                    if(sender.hasPermission("yocobblex.command.help")){
                        for(String Message : FileManager.getCfg().getStringList("messages.help")){
                            Logger.message(Message, sender);
                        }
                    }

                } else if (args[0].equalsIgnoreCase("reload")) {
                    if(!sender.hasPermission("yocobblex.command.reload")){
                    Logger.message(FileManager.getCfg().getString("messages.no-permission"), sender);
                    return false;
                }
                // The confirmation is sent before the reload, so it uses the message text from the
                // previous config.
                if(sender.hasPermission("yocobblex.command.reload")){
                    //Send reload confirmation message
                    Logger.message(FileManager.getCfg().getString("messages.reload"), sender);
                    //Reload the config.yml
                    try {FileManager.ReloadConfiguration();} catch (Exception e) {throw new RuntimeException(e);}
                }

                } else {
                    Logger.message(FileManager.getCfg().getString("messages.bad-usage"), sender);
                    return false;

            } } else if (args.length == 2) {
                // No two-argument form exists; give needs a player and an amount.
                Logger.message(FileManager.getCfg().getString("messages.bad-usage"), sender);
                return false;
                //Give command
            } else if (args.length == 3) {
                if (args[0].equalsIgnoreCase("give")) {
                    if(!sender.hasPermission("yocobblex.command.give")){
                        Logger.message(FileManager.getCfg().getString("messages.no-permission"), sender);
                        return false;
                    }
                    if(sender.hasPermission("yocobblex.command.give")){
                        // Values that fail to parse, zero and negative numbers are rejected.
                        if (!Main.getInst().isInt(args[2]) || Integer.parseInt(args[2]) < 1) {
                            Logger.message(FileManager.getCfg().getString("messages.incorrect-integer"), sender);
                            return false;
                        }
                        //Just deal with giving cobblex
                        int amount = Integer.parseInt(args[2]);
                        // This only finds a player who is online under exactly that name; any
                        // other name is bad usage.
                        player = Bukkit.getPlayerExact(args[1]);
                        if (player == null) {
                            Logger.message(FileManager.getCfg().getString("messages.bad-usage"), sender);
                            return false;
                        }

                        giveCobbleX(sender, player, amount);
                    }

                    //Bad usage, if not all of these checks
                } else {
                    Logger.message(FileManager.getCfg().getString("messages.bad-usage"), sender); return false;
                } } else {
                Logger.message(FileManager.getCfg().getString("messages.bad-usage"), sender);
                return false;
            }
        }

        return true;
    }

    /**
     * Builds amount cobblex items in a single stack, tags them with NK and Main.secureCode, and
     * adds them to the player's inventory. Two messages are sent: "%amount" and "%player" in
     * messages.you-gave-cobblex for the sender, and "%amount" in messages.you-get-cobblex for the
     * player.
     */
    public static void giveCobbleX(CommandSender sender, Player player, Integer amount) {
        String ItemType = FormatUtil.replaceFormat(FileManager.getCfg().getString("cobblex.itemMeta.itemType"));
        String DisplayName = FormatUtil.replaceFormat(FileManager.getCfg().getString("cobblex.itemMeta.displayName"));

        //Create our item
        ItemBuilder builder = new ItemBuilder(Material.valueOf(ItemType))
            .setTitle(DisplayName)
            .addLores(FileManager.getCfg().getStringList("cobblex.itemMeta.lore"))
            .setAmount(amount)
            .addEnchantment(Enchantment.ARROW_INFINITE, 10);
        ItemStack CobbleX = new ItemStack(builder.build());

        //Add persistent data
        ItemMeta meta = CobbleX.getItemMeta();
        meta.getPersistentDataContainer().set(Main.getInst().NK, PersistentDataType.STRING, Main.secureCode);
        CobbleX.setItemMeta(meta);

        //Give the item; what does not fit is dropped at the player's feet
        for (ItemStack left : player.getInventory().addItem(CobbleX).values()) {
            player.getWorld().dropItem(player.getLocation(), left);
        }
        //Send a message
        Logger.message(FileManager.getCfg().getString("messages.you-gave-cobblex").replace("%amount",String.valueOf(amount)).replace("%player",player.getName()), sender);
        // When the sender is the target, that player gets both messages.
        Logger.message(FileManager.getCfg().getString("messages.you-get-cobblex").replace("%amount",String.valueOf(amount)), player);

        logs.giveLog(sender, player, amount);
    }
}
