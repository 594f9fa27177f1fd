// Stand-in for the Bukkit API (stubs/bukkit), not the real server: the kind of a persistent value.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
    PersistentDataType<String, String> STRING = new PersistentDataType<>() {
    };
}
