package com.ralvefen.newcamp.utils;

import java.util.List;

/** join(Object...) comes from the libsly StringUtils. */
public class StringUtils extends com.winds.libsly.utils.StringUtils {

    /**
     * A null or empty list gives an empty string, and the separator goes only between items: [a,
     * b] with "," gives "a,b". Null items are appended as "null".
     */
    public static String list2String(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) sb.append(separator);
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
