// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a placed block, known by its type alone.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
