// Stand-in for the Bukkit API (stubs/bukkit), not the real server: the header and the copying of defaults.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private final YamlConfiguration config;

    YamlConfigurationOptions(YamlConfiguration config) {
        this.config = config;
    }

    public YamlConfigurationOptions header(String header) {
        config.header = header == null ? "" : header.replaceAll("(?m)^", "# ") + "\n";
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        if (value) {
            config.copyDefaults();
        }
        return this;
    }
}
