/*
 * Prepares items for alphabetical lists by name and orders them. fillOneData fills an item's
 * pinyin fields, its firstSpell and a one-character sortLetters bucket. The comparators then order
 * items by that bucket and, within a bucket, by the spaced pinyin. PinyinComparator also puts "@"
 * ahead of every other bucket and "#" behind them; AllNameComparator uses plain string order.
 */
package com.pelnenex.tortatix.utils;

import android.text.TextUtils;

import com.pelnenex.tortatix.model.BaseSortData;

import java.util.Comparator;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SortUtils {
  private static PinyinComparator SpinyinComparator;

  public static <T extends BaseSortData> void fillOneData(T item, String name) {
    fillOneData(item, name, null, true);
  }

  /**
   * A null name leaves the item untouched. If pinyin conversion throws, the pinyin fields keep
   * their old values and the bucket is taken from the name's own first character. For example,
   * pinyin starting "zhang" gives bucket "Z", and a name starting with a digit gives "#".
   */
  public static <T extends BaseSortData> void fillOneData(T item, String name, PinyinTool py, boolean useFirstSpell) {
    if (name == null)
      return;
    if (py == null)
      py = new PinyinTool();
    String pinyin = "";
    try {
      item.mPinyinWithSpace = py.toPinYin(name, " ");
      pinyin = item.mPinyinWithSpace.replace(" ", "");
      item.pinyin = pinyin;
    } catch (BadHanyuPinyinOutputFormatCombination e) {
      e.printStackTrace();
    }
    String firstWord = "";
    if (!TextUtils.isEmpty(pinyin) && pinyin.length() >= 1) {
      firstWord = pinyin.substring(0, 1).toUpperCase();
    } else if (!TextUtils.isEmpty(name)) {
      firstWord = name.substring(0, 1).toUpperCase();
    }
    // 正则表达式，判断首字母是否是英文字母
    if (firstWord.matches("[A-Z]")) {
      item.sortLetters = firstWord;
    } else {
      item.sortLetters = "#";
    }
    if (useFirstSpell) {
      // Any failure here is swallowed, so firstSpell keeps its previous value.
      try {
        item.firstSpell = py.getFirstSpell(name).toUpperCase();
      } catch (Exception e) {
      }
    }
  }

  public static PinyinComparator getSpinyinComparator() {
    // The comparator is created on the first call and then shared by every later caller.
    if (SpinyinComparator == null) {
      SpinyinComparator = new PinyinComparator<>();
    }
    return SpinyinComparator;
  }

  @SuppressWarnings("rawtypes")
  public static class PinyinComparator<T extends BaseSortData> implements Comparator<T> {

    @Override
    public int compare(T o1, T o2) {
      String letters1 = o1.sortLetters;
      String letters2 = o2.sortLetters;
      // Items with an empty bucket sort before all others, including "@" items.
      if (TextUtils.isEmpty(letters1)) {
        return TextUtils.isEmpty(letters2) ? 0 : -1;
      }
      if (TextUtils.isEmpty(letters2)) {
        return 1;
      }
      // For example, buckets "A" and "#" give -1, and "#" and "@" give 1. So "@" items lead and
      // "#" items trail, and two different letters fall through to plain string order.
      if (!letters1.equals(letters2) && (letters1.equals("@") || letters2.equals("#"))) {
        return -1;
      } else if (!letters1.equals(letters2) && (letters1.equals("#") || letters2.equals("@"))) {
        return 1;
      } else {
        try {
          if (letters1.equals(letters2)) {
            String pinyin1 = o1.mPinyinWithSpace;
            String pinyin2 = o2.mPinyinWithSpace;
            // Within one bucket, an item with empty pinyin sorts after one that has pinyin, and
            // two empty ones count as equal.
            if (TextUtils.isEmpty(pinyin1) || TextUtils.isEmpty(pinyin2))
              return TextUtils.isEmpty(pinyin1) ? (TextUtils.isEmpty(pinyin2) ? 0 : 1) : -1;
            return pinyin1.compareTo(pinyin2);
          }
          return letters1.compareTo(letters2);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // This line is reached only when the comparison above throws.
      return 1;
    }
  }

  @SuppressWarnings("rawtypes")
  public static class AllNameComparator<T extends BaseSortData> implements Comparator<T> {

    @Override
    public int compare(T o1, T o2) {

      try {
        // A null sortLetters on the first item throws; the exception is caught and the result is
        // 1. In plain string order "#" sorts before letters, so "#" items come first here.
        if (o1.sortLetters.equals(o2.sortLetters)) {
          String pinyin1 = o1.mPinyinWithSpace;
          String pinyin2 = o2.mPinyinWithSpace;
          if (TextUtils.isEmpty(pinyin1) || TextUtils.isEmpty(pinyin2))
            return TextUtils.isEmpty(pinyin1) ? (TextUtils.isEmpty(pinyin2) ? 0 : 1) : -1;
          return pinyin1.compareTo(pinyin2);
        } else {
          return o1.sortLetters.compareTo(o2.sortLetters);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
      return 1;
    }

  }
}
