// Stand-in for the Bukkit API (stubs/bukkit), not the real server: what callers ask of a plug-in.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    Logger getLogger();

    Server getServer();

    FileConfiguration getConfig();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
