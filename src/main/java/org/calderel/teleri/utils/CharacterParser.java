/*
 * Converts Chinese text into lowercase ASCII pinyin without spaces, using an ICU transliterator
 * shared by a singleton. Null input gives an empty string.
 */
package org.calderel.teleri.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（小写，无空格），用于按首字母排序
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    private Transliterator transliterator;

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized guards the lazily built Transliterator, which the singleton shares across
     * threads.
     */
    public synchronized String getSelling(String chs) {
        if (chs == null) return "";
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        // ICU separates syllables with spaces, so 北京 becomes "bei jing" and then "beijing".
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
