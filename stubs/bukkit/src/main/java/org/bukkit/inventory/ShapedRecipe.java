// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a recipe of up to three rows of three,
// matched from the grid's top left corner.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] rows = {};

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        // The key is ignored.
        this(result);
    }

    public ShapedRecipe(ItemStack result) {
        this.result = new ItemStack(result);
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    @Override
    public ItemStack getResult() {
        return new ItemStack(result);
    }

    /**
     * Bukkit also matches a smaller shape shifted or mirrored in the grid; this checks one
     * placement only.
     */
    public boolean matches(ItemStack[] matrix) {
        for (int i = 0; i < 9; i++) {
            int row = i / 3, column = i % 3;
            char key = row < rows.length && column < rows[row].length() ? rows[row].charAt(column) : ' ';
            Material wanted = ingredients.get(key);
            if (wanted != (matrix[i] == null ? null : matrix[i].getType())) {
                return false;
            }
        }
        return true;
    }
}
