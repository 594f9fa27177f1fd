// Stand-in for Essentials (stubs/essentials), not the real plug-in: & colour codes to section signs and back.
package com.earth2me.essentials.utils;

import java.util.Locale;
import java.util.regex.Pattern;

public final class FormatUtil {
    private static final Pattern AMPERSAND = Pattern.compile("&([0-9a-fk-orA-FK-OR])");
    private static final Pattern SECTION = Pattern.compile("\u00a7([0-9a-fk-orA-FK-OR])");

    public static String replaceFormat(String text) {
        return AMPERSAND.matcher(text).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase(Locale.ROOT));
    }

    public static String unformatString(String text) {
        return SECTION.matcher(text).replaceAll("&$1");
    }
}
