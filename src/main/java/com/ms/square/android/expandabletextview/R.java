package com.ms.square.android.expandabletextview;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int animAlphaStart = 0x7f04003e;

    public static final int animDuration = 0x7f04003f;

    public static final int collapseIndicator = 0x7f04012b;

    public static final int expandCollapseToggleId = 0x7f040252;

    public static final int expandIndicator = 0x7f040253;

    public static final int expandToggleOnTextClick = 0x7f040254;

    public static final int expandToggleType = 0x7f040255;

    public static final int expandableTextId = 0x7f040256;

    public static final int maxCollapsedLines = 0x7f04041f;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_expand_less = 0x7f08080d;

    public static final int ic_expand_less_black_12dp = 0x7f08080e;

    public static final int ic_expand_less_black_16dp = 0x7f08080f;

    public static final int ic_expand_more = 0x7f080810;

    public static final int ic_expand_more_black_12dp = 0x7f080811;

    public static final int ic_expand_more_black_16dp = 0x7f080812;
  }

  public static final class id {
    private id() {}

    public static final int ImageButton = 0x7f090014;

    public static final int TextView = 0x7f090035;

    public static final int expand_collapse = 0x7f09020e;

    public static final int expandable_text = 0x7f09020f;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f1200d6;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ExpandableTextView = new int[] {
      0x7f04003e,
      0x7f04003f,
      0x7f04012b,
      0x7f040252,
      0x7f040253,
      0x7f040254,
      0x7f040255,
      0x7f040256,
      0x7f04041f
    };

    public static final int ExpandableTextView_animAlphaStart = 0;

    public static final int ExpandableTextView_animDuration = 1;

    public static final int ExpandableTextView_collapseIndicator = 2;

    public static final int ExpandableTextView_expandCollapseToggleId = 3;

    public static final int ExpandableTextView_expandIndicator = 4;

    public static final int ExpandableTextView_expandToggleOnTextClick = 5;

    public static final int ExpandableTextView_expandToggleType = 6;

    public static final int ExpandableTextView_expandableTextId = 7;

    public static final int ExpandableTextView_maxCollapsedLines = 8;
  }
}
