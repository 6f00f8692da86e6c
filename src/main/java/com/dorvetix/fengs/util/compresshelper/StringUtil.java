package com.dorvetix.fengs.util.compresshelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** String helpers. */
public class StringUtil {

    /** Image file names (name.png / .jpg / .jpeg / .gif / .webp) inside a text. */
    private static final Pattern IMG_NAME = Pattern.compile("[A-Za-z0-9_\\-]+\\.(?i:png|jpg|jpeg|gif|webp)");

    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * The image file names that a draw-data JSON names, each once, in order of appearance.
     * A path or URL in the text gives its last segment.
     */
    public static ArrayList<String> matchImg(String text) {
        ArrayList<String> list = new ArrayList<>();
        if (isEmpty(text)) {
            return list;
        }
        Matcher m = IMG_NAME.matcher(text);
        while (m.find()) {
            String name = m.group();
            if (!list.contains(name)) {
                list.add(name);
            }
        }
        return list;
    }
}
