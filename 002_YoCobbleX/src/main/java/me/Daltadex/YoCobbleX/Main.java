package me.Daltadex.YoCobbleX;

import me.Daltadex.YoCobbleX.CobbleX.Crafting;
import me.Daltadex.YoCobbleX.CobbleX.onPlace;
import me.Daltadex.YoCobbleX.GUI.GUI;
import me.Daltadex.YoCobbleX.logs.logs;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The constructor keeps the instance in a static field so that other classes
 * can reach the config through getInst().
 */
public class Main extends JavaPlugin {

    private static Main Inst;
    private static ShapedRecipe item;

    public Main(){
        Inst = this;
    }

    public static Main getInst(){
        return Inst;
    }

    public static ShapedRecipe getCobblex(){
        return item;
    }

    @Override
    public void onEnable() {

        this.getCommand("cobblex").setExecutor(new cmd());
        Bukkit.getPluginManager().registerEvents(new onPlace(), this);
        Bukkit.getPluginManager().registerEvents(new GUI(), this);
        // prepareRates reads the drop chances from the config, so it runs after the files are
        // checked.
        FileManager.checkFiles();
        onPlace.prepareRates();
        logs.createLogFile();

        // This is for plugin stats.
        int pluginId = 12146;
        Metrics metrics = new Metrics(this, pluginId);

        metrics.addCustomChart(new Metrics.SimplePie("chart_id", () -> "Omg Hello!"));

        // The flag is compared as text, so only the exact string "true" adds the recipe and its
        // listener.
        if(this.getConfig().getString("CobbleX.Recipe-Enabled").equals("true")) {
            Crafting.addCrafing();
            Bukkit.getPluginManager().registerEvents(new Crafting(), this);
        }

        Integer CFGVER = this.getConfig().getInt("Config-Version");

        // This check runs after the commands, listeners and recipe are registered. Any value other
        // than 3 disables the plugin, and a missing key reads as 0, which also fails.
        if (CFGVER != 3) {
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
}
