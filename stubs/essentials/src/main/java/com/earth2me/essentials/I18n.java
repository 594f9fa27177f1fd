// Stand-in for Essentials (stubs/essentials), not the real plug-in: the messages its callers ask for.
package com.earth2me.essentials;

import java.text.MessageFormat;
import java.util.Map;

public final class I18n {
    private static final Map<String, String> MESSAGES = Map.of(
            "cantSpawnItem", "You are not allowed to spawn the item {0}.",
            "unknownItemName", "Unknown item name: {0}.");

    public static String tl(String key, Object... args) {
        return MessageFormat.format(MESSAGES.getOrDefault(key, key), args);
    }
}
