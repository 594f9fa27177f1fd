// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a plug-in's plugin.yml and where it lies.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
    private final URL source;
    private final YamlConfiguration yml;

    public PluginDescriptionFile(URL source) throws IOException {
        this.source = source;
        try (InputStream in = source.openStream()) {
            yml = YamlConfiguration.load(in);
        }
    }

    /** The plugin.yml's own address; the plug-in's other resources lie beside it. */
    public URL getSource() {
        return source;
    }

    public String getName() {
        return yml.getString("name");
    }

    public String getVersion() {
        return yml.getString("version");
    }

    public String getMain() {
        return yml.getString("main");
    }

    public List<String> getDepend() {
        return yml.getStringList("depend");
    }

    public Set<String> getCommands() {
        ConfigurationSection commands = yml.getConfigurationSection("commands");
        return commands == null ? Set.of() : commands.getKeys(false);
    }
}
