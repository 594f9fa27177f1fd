/*
 * Runs plugin startup and holds the state other classes share: the plugin instance, the item tag
 * key and value, and the cumulative drop table. onEnable loads the configuration first because
 * every later step reads FileManager.getCfg(). It then registers the command, tab completer and
 * listeners, and builds the GUI. makeItem turns an Essentials-style item string into a GUI stack,
 * and prepareRates turns each drop's chance into a running total.
 */
package me.Daltadex.YoCobbleX;

import com.earth2me.essentials.I18n;
import com.earth2me.essentials.MetaItemStack;
import com.earth2me.essentials.commands.NotEnoughArgumentsException;

import java.util.HashMap;

import me.Daltadex.YoCobbleX.Command.CobbleCommand;
import me.Daltadex.YoCobbleX.GUI.CobblexGUI;
import me.Daltadex.YoCobbleX.Listeners.BlockPlaceListener;
import me.Daltadex.YoCobbleX.Other.Recipe;
import me.Daltadex.YoCobbleX.TabCompleter.CobbleTAB;
import me.Daltadex.YoCobbleX.logs.logs;

import net.ess3.api.IEssentials;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.SimplePie;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    //Essentials Integration
    static IEssentials ess = (IEssentials)Bukkit.getPluginManager().getPlugin("Essentials");

    /**
     * Key scoped to this plugin, under which cobblex items carry secureCode as a string.
     */
    public NamespacedKey NK = new NamespacedKey(this, "CXKEY");
    public static String secureCode = "v1PT4W0TrY$E";

    //Plugin instance
    private static Main Inst;
    public static Main getInst() {
        return Inst;
    }
    
    //Store the instance on construction
    public Main() {
        // Set in the constructor so getInst returns the plugin as soon as Bukkit creates it,
        // before onEnable runs.
        Inst = this;
    }

    private static ShapedRecipe item;

        public static ShapedRecipe getCobblex() {
            return item;
        }

    /**
     * Holds running totals keyed chance1 to chanceN, filled by prepareRates.
     */
    public static HashMap<String, Double> chance = new HashMap<>();


    @Override
    public void onEnable() {
        // Load the configuration
        try {FileManager.ReloadConfiguration();} catch (Exception e) {throw new RuntimeException(e);}
        logs.createLogFile();
        //Enable all our commands, executors and listeners, etc.
        getInst().getCommand("cobblex").setExecutor(new CobbleCommand());
        getInst().getCommand("cobblex").setTabCompleter(new CobbleTAB());
        Bukkit.getPluginManager().registerEvents(new BlockPlaceListener(), getInst());
        Bukkit.getPluginManager().registerEvents(new CobblexGUI(), getInst());
        // The crafting recipe and its listener are added only when cobblex.recipe-enabled is true
        // at startup.
        if(FileManager.getCfg().getBoolean("cobblex.recipe-enabled")) {
            Recipe.addCrafing();
            Bukkit.getPluginManager().registerEvents(new Recipe(), getInst());
        }
        //bStats
        int pluginId = 12146; 
        Metrics metrics = new Metrics(this, pluginId);
        metrics.addCustomChart(new SimplePie("chart_id", () -> "Omg Hello!"));

        //Configure our GUI items
        try {CobblexGUI.configureGUI();} catch (Exception e) {throw new RuntimeException(e);}

        // This check runs after everything is registered; on a mismatch the plugin is disabled and
        // the warning goes to the console.
        if (this.getConfig().getInt("Config-Version") != 3) {
            Bukkit.getPluginManager().disablePlugin(this);
            Bukkit.getConsoleSender().sendMessage("[YoCobbleX] Wrong configuration version. You should reset the config.yml file.");
            Bukkit.getConsoleSender().sendMessage("[YoCobbleX] Wrong configuration version. You should reset the config.yml file.");
            Bukkit.getConsoleSender().sendMessage("[YoCobbleX] Wrong configuration version. You should reset the config.yml file.");
            Bukkit.getConsoleSender().sendMessage("[YoCobbleX] Wrong configuration version. You should reset the config.yml file.");
            Bukkit.getConsoleSender().sendMessage("[YoCobbleX] Wrong configuration version. You should reset the config.yml file.");
            Bukkit.getConsoleSender().sendMessage("[YoCobbleX] Wrong configuration version. You should reset the config.yml file.");
            Bukkit.getConsoleSender().sendMessage("[YoCobbleX] Wrong configuration version. You should reset the config.yml file.");
        }
    }

    @Override
    public void onDisable() {
        //Do nothing at this time
    }

    //Check if our string is an integer
    public boolean isInt(String sInt) {
        try {
            // Any text parseInt rejects gives false, including values beyond int range such as
            // 3000000000; the give subcommand calls this before parsing its amount.
            Integer.parseInt(sInt);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    //Send a prefixed message to the console
    public static void cSender(String s) {
        Bukkit.getConsoleSender().sendMessage("[YoCobbleX] " + s +".");
    }

    //Make Essentials items for GUI
    public static ItemStack makeItem(String input) throws Exception {
        // Input is space-separated: item name, optional amount, then meta tokens, so "diamond 5
        // ..." gives five diamonds, with the tokens from index 2 on passed to Essentials meta
        // parsing.
        String[] args = input.split(" ");
        ItemStack stack = ess.getItemDb().get(args[0]);

        // Stack size
        try {
            // A positive amount wins. A zero or negative amount, or no amount at all, falls back
            // to the Essentials default stack size when that is positive; otherwise the item
            // database's amount stays. A non-numeric amount becomes NotEnoughArgumentsException.
            if (args.length > 1 && Integer.parseInt(args[1]) > 0) {
                stack.setAmount(Integer.parseInt(args[1]));
            } else if (ess.getSettings().getDefaultStackSize() > 0) {
                stack.setAmount(ess.getSettings().getDefaultStackSize());
            }
        } catch (NumberFormatException numEx) {
            throw new NotEnoughArgumentsException();
        }


        // Item meta
        final MetaItemStack metaStack = new MetaItemStack(stack);

        if (args.length > 2) {
            final boolean allowUnsafe = ess.getSettings().allowUnsafeEnchantments();
            metaStack.parseStringMeta(null, allowUnsafe, args, 2, ess);
            stack = metaStack.getItemStack();
        }

        if (stack.getType() == Material.AIR) {
            throw new Exception(I18n.tl("cantSpawnItem", "Air"));
        }
        return stack;
    }

    //Prepare our cumulative drop rates
    public static void prepareRates() {
        // With chances 10, 20 and 30, the map ends as chance1=10, chance2=30 and chance3=60, so
        // the last entry is the sum of all chances.
        chance = new HashMap<>();
        int AmountOfRewards = FileManager.getCfg().getConfigurationSection("cobblex.drops").getKeys(false).size();
        chance.put("chance1", FileManager.getCfg().getDouble("cobblex.drops.1.chance"));
        for (int i = 2; i <= AmountOfRewards; i++) {
            chance.put("chance"+i, chance.get("chance"+(i-1)) + FileManager.getCfg().getDouble("cobblex.drops."+i+".chance"));
        }
    }
}
