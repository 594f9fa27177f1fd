/*
 * Keeps config.yml on disk and in memory: ReloadConfiguration first makes sure the data folder and
 * default file exist, then reloads the file into the shared static config and rebuilds rates and
 * rewards from it. Last, it adds secure-key if missing and copies its value to Main.
 */
package me.Daltadex.YoCobbleX;

import java.io.File;

import me.Daltadex.YoCobbleX.Managers.RewardManager;

import org.bukkit.configuration.file.FileConfiguration;

public class FileManager {

    public static FileConfiguration getCfg() {
        return config;
    }

    /**
     * Java leaves this null until assigned; ReloadConfiguration sets it, and getCfg returns the
     * same reference.
     */
    public static FileConfiguration config;

    public static void CheckDirAndFiles() {
        if (!Main.getInst().getDataFolder().exists()) {
            Main.getInst().getDataFolder().mkdir();
            Main.cSender("Directory has been created");
        }
        File fCFG = new File(Main.getInst().getDataFolder(), "config.yml");
        if (!fCFG.exists()) {
            Main.getInst().saveDefaultConfig();
            Main.cSender("Default Config has been generated");
        }
    }

    public static void ReloadConfiguration() throws Exception {
        CheckDirAndFiles();
        Main.getInst().reloadConfig();
        config = Main.getInst().getConfig();
        Main.prepareRates();
        RewardManager.configureRewards();
        // Only a missing key gets the default and is saved to disk; an existing value is kept as
        // is.
        if (!config.isSet("secure-key")) {
            config.set("secure-key", "v1PT4W0TrY$E");
            config.save(new File(Main.getInst().getDataFolder(), "config.yml"));
        }
        Main.secureCode = config.getString("secure-key");
    }
}
