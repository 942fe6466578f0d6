/*
 * Translates Chinese UI strings to English, using a lazily built map, when ActivityUtils reports
 * an English locale. The map is filled on first use from the chinese_english_string array, whose
 * entries are written as "chinese;english". addTranslation can add or override pairs afterward.
 * Text with no entry comes back as a String copy of the input.
 */
package com.selrovel.core.utils;

import android.content.Context;

import com.tortatix.commonlib.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 中英翻译
 */
public class LanguageTranslator {

    private static LanguageTranslator instance;

    private LanguageTranslator() {

    }

    public static LanguageTranslator getInstance() {
        if (instance == null) {
            instance = new LanguageTranslator();
        }
        return instance;
    }

    private Map<String, String> translations;

    private void loadTranslations(Context context) {
        // Loaded once, from the context of the first call; later calls never reload it.
        if (translations != null) return;
        translations = new HashMap<>();
        String[] strings = context.getResources().getStringArray(R.array.chinese_english_string);
        if (strings == null) return;
        for (String string : strings) {
            String[] split = string.split(";");
            // Entries without exactly one ';' are skipped, and a later entry with the same Chinese
            // key overwrites an earlier one.
            if (split.length == 2) {
                translations.put(split[0], split[1]);
            }
        }
    }

    public void addTranslation(Context context, String chinese, String english) {
        loadTranslations(context);
        translations.put(chinese, english);
    }

    public CharSequence translate(Context context, CharSequence input) {
        loadTranslations(context);
        CharSequence data = input;
        if (data != null) {
            // Converted to String so the HashMap lookup uses String equality; a Spanned input
            // would never equal a String key, and its spans are dropped here.
            data = data.toString();
        }
        if (ActivityUtils.isEnglish(context)) {
            if (translations != null && translations.containsKey(data)) {
                data = translations.get(data);
            }
        }
        return data;
    }

}
