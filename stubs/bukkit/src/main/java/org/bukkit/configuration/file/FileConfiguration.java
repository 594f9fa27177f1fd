// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a configuration saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Concrete and writing YAML itself in this stub, unlike Bukkit, where FileConfiguration is
 * abstract and YamlConfiguration does that.
 */
public class FileConfiguration extends ConfigurationSection {
    String header = "";

    public FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + new Yaml(options).dump(map));
    }
}
