// Stand-in for the Bukkit API (stubs/bukkit), not the real server: values under dotted paths of nested maps,
// falling back to the defaults where a path is missing.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<String, Object> map;
    protected ConfigurationSection defaults;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    public Object get(String path) {
        Object value = map;
        for (String part : path.split("\\.")) {
            value = value instanceof Map<?, ?> section ? section.get(part) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof Map ? null : String.valueOf(value);
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number value ? value.doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            // Every element becomes text, nulls and maps too; Bukkit keeps only strings and
            // primitive wrappers.
            values.forEach(v -> list.add(String.valueOf(v)));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
    }

    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored: only this level's own keys come back, where Bukkit with deep
        // true also lists nested paths.
        return map.keySet();
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = map;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(parts[i], k -> new LinkedHashMap<String, Object>());
        }
        // A null value is stored as null here, where Bukkit removes the key.
        section.put(parts[parts.length - 1], value);
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new ConfigurationSection(new LinkedHashMap<>());
        }
        defaults.set(path, value);
    }

    /** Copies in every default value that this section does not hold yet. */
    public void copyDefaults() {
        if (defaults != null) {
            copy(defaults.map, map);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> to) {
        from.forEach((key, value) -> {
            Object held = to.putIfAbsent(key, value);
            if (held instanceof Map && value instanceof Map) {
                copy((Map<String, Object>) value, (Map<String, Object>) held);
            }
        });
    }
}
