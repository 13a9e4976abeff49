/*
 * Shared singleton that returns CharacterParser's lowercase, space-free pinyin for a string, and
 * an empty string for null.
 */
package org.calderel.teleri.util;

import org.calderel.teleri.utils.CharacterParser;

/**
 * 汉字转拼音（小写，无空格），城市列表按首字母分组用
 */
public class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public String getPinyin(String chs) {
        return CharacterParser.getInstance().getSelling(chs);
    }
}
