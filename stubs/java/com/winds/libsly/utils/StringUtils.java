// Stand-in for com.winds.libsly.utils.StringUtils (library not served by any registry).
package com.winds.libsly.utils;

public class StringUtils {
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }
}
