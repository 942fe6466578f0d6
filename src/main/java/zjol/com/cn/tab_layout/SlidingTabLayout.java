/*
 * A horizontally scrolling tab bar that is tied to a ViewPager. It inflates one tab view per page
 * into an inner LinearLayout, styles the tabs from XML attributes, and draws dividers, an
 * underline and a moving selection indicator on its own canvas. setViewPager registers this view
 * as a page-change listener and calls populateTabs, which builds each tab through initTabView and
 * then applies the selected and unselected looks through updateTabStyles. As the pager scrolls,
 * onPageScrolled stores the page and offset, redraws, and scrolls the strip toward the current
 * tab; onDraw calls updateIndicatorRect to place the indicator between the current tab and the
 * next one. Most style setters only store a field, so their effect shows at the next populateTabs,
 * updateTabStyles or redraw.
 */
package zjol.com.cn.tab_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.AppHelper;
import com.selrovel.core.utils.CallFrequencyGuard;

import java.util.List;

/**
 * The view is its own page-change listener, and only onPageScrolled has a body, so tab selection,
 * indicator movement and auto-scrolling are all driven by scroll callbacks.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Optional per-tab data. When it is null, populateTabs takes the tab count and titles from the
     * pager adapter, and updateTabStyles applies only background and text styling.
     */
    private List<TabBean> tabBeans;
    /**
     * Must be set through setViewPager before populateTabs, setCurrentTab or a tab click can do
     * anything, because those paths dereference it.
     */
    private ViewPager viewPager;
    /**
     * Count of tabs built by the last populateTabs. updateTabStyles, onDraw and
     * updateIndicatorRect loop or bound by this value rather than by the strip's child count.
     */
    private int tabCount;
    /** 当前Tab */
    private int currentTab;
    /** 当前Tab偏移量 */
    private float positionOffset;
    /**
     * Start and end margin for each tab's title container. initTabView applies it only when it is
     * positive.
     */
    private int tabPadding;
    /**
     * When true, each tab gets weight 1 and width 0, so the tabs share the strip width equally; a
     * positive tabWidth takes priority over this.
     */
    private boolean tabSpaceEqual;
    private Drawable tabSelectBackground;
    private Drawable tabUnSelectBackground;
    /**
     * Fixed width in pixels for every tab when positive; 0 keeps the width-from-content or
     * equal-weight layout.
     */
    private int tabWidth;

    /** 用于绘制Indicator */
    private Rect rect = new Rect();
    /** 用于obtain indicator背景 */
    private Rect tabRectIndicatorBg = new Rect();
    /** 用于Indicator 递进式和GradientDrawable变色 */
    private GradientDrawable rectDrawable = new GradientDrawable();
    /** 画笔 */
    private Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The single child of this HorizontalScrollView; every tab view is a direct child of it, in
     * page order.
     */
    private LinearLayout tabStrip;

    //indicator
    private int indicatorStyle = STYLE_NORMAL;
    private int indicatorColor;
    private int indicatorHeight;
    private int indicatorWidth;
    private int indicatorMarginLeft;
    private int indicatorMarginTop;
    private int indicatorMarginRight;
    private int indicatorMarginBottom;
    private int indicatorCornerRadius;
    /**
     * One of the INDICATOR_GRAVITY_* values. It changes both where the fixed-width indicator sits
     * in updateIndicatorRect and which edge onDraw anchors it to.
     */
    private int indicatorGravity;
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Raster drawn by the STYLE_IMAGE indicator. It is built by createIndicatorBitmap or
     * setIndicatorFile and already scaled by computeIndicatorScale.
     */
    private Bitmap indicatorBitmap;
    private boolean indicatorWidthEqualTitle;
    /**
     * Source drawable for indicatorBitmap. It is kept so that a vector source can be re-tinted and
     * rasterised again when the indicator color changes.
     */
    private Drawable indicatorDrawable;
    /**
     * Reset and rebuilt on every triangle draw, so one Path instance serves all frames.
     */
    private Path trianglePath = new Path();

    //underline
    private int underlineColor;
    private int underlineHeight;
    /**
     * Compared against GRAVITY_CENTER and GRAVITY_BOTTOM in onDraw; any other value draws the
     * underline along the top edge.
     */
    private int underlineGravity;

    //divider
    private int dividerColor;
    private int dividerWidth;
    /**
     * Vertical inset of each divider line from the top and bottom of the view.
     */
    private int dividerPadding;

    //title
    private float textSize;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSelectSize;
    private float textUnselectSize;
    /**
     * One of the TEXT_BOLD_* modes. Values outside those three leave the title typeface as it is.
     */
    private int textBold;
    private boolean textAllCaps;
    /**
     * Maximum title length enforced through an InputFilter when it is positive; 0 means no limit.
     */
    private int textMaxLength;
    /**
     * Integer.MIN_VALUE means no shadow color was configured, and then the title shadow is left
     * untouched.
     */
    private int textShadowColor;
    private float textShadowDx;
    private float textShadowDy;
    private float textShadowRadius;
    private boolean showShadow;
    /**
     * The four title paddings are applied together, and only if at least one of them is positive.
     */
    private int textPaddingLeft;
    private int textPaddingTop;
    private int textPaddingRight;
    private int textPaddingBottom;
    private Drawable textSelectBackground;
    private Drawable textUnSelectBackground;

    private int iconWidth;
    private int iconHeight;
    private int iconPaddingStart;
    private int iconPaddingEnd;
    private int iconPaddingTop;
    private int iconPaddingBottom;
    /**
     * Drawable resource ids for the icon background. Integer.MIN_VALUE marks an id that was not
     * supplied, and loadTabIcon then clears the background.
     */
    private int iconSelectedBg;
    private int iconUnselectedBg;

    /**
     * The right-hand picture's width and start margin replace the layout's values only when they
     * differ from the dp_6 and dp_2 defaults read in initFromAttributes.
     */
    private int rightIconWidth;
    private int rightIconMargin;

    // 未读消息样式
    private float tipTextSize;
    private int tipTextColor;
    /**
     * Drawable resource id for the unread-message tip background; by default it is the module's
     * own tip drawable.
     */
    private int tipBackground;
    private int tipHeight;

    /**
     * End and bottom margins of the tip badge, set on its MarginLayoutParams in initTabView.
     */
    private int tipMarginEnd;
    private int tipMarginBottom;
    private int tipPaddingHorizontal;

    /**
     * When true, a tab click switches pages without the ViewPager's scroll animation.
     */
    private    boolean    snapOnTabClick;
    /**
     * Set by updateTabStyles when the selected tab shows an image instead of a title. onDraw reads
     * it to hide the indicator.
     */
    private    boolean    imageTabSelected;
    /**
     * When true and an image tab is selected, onDraw draws the indicator fully transparent instead
     * of skipping it.
     */
    private boolean hideIndicatorOnImageTabSelected = true;

    /**
     * Read only from XML; when false, onDraw stops after the dividers and the underline.
     */
    private boolean showIndicator = true;

    /**
     * Same values as Gravity.BOTTOM, Gravity.CENTER and Gravity.TOP. Only underlineGravity is
     * compared against them.
     */
    public static final int GRAVITY_BOTTOM = 80;
    public static final int GRAVITY_CENTER = 17;
    public static final int GRAVITY_TOP    = 48;

    /**
     * Modes for textBold: never bold, bold only on the selected tab, or bold on every tab.
     */
    public static final int TEXT_BOLD_NONE      = 0;
    public static final int TEXT_BOLD_WHEN_SELECT = 1;
    public static final int TEXT_BOLD_BOTH      = 2;

    /**
     * Values for indicatorGravity, used by updateIndicatorRect and by the image and normal
     * indicator branches of onDraw.
     */
    public static final int INDICATOR_GRAVITY_NONE   = 0;
    public static final int INDICATOR_GRAVITY_CENTER = 1;
    public static final int INDICATOR_GRAVITY_RIGHT = 2;
    public static final int INDICATOR_GRAVITY_LEFT = 3;

    /**
     * Values for indicatorStyle. Any style other than triangle, block or image is drawn by
     * onDraw's normal bar branch.
     */
    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_TRIANGLE = 1;
    public static final int STYLE_BLOCK = 2;
    public static final int STYLE_IMAGE = 3;

    private    boolean    tabAlignCenter;

    public SlidingTabLayout(Context context) {
        this(context, null, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so setup and XML attribute reading happen exactly once per
     * instance.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);//设置滚动视图是否可以伸缩其内容以填充视口
        setWillNotDraw(false);//设置不绘制,这样可以使我们自定义ViewGroup走onDraw()
        setClipChildren(false);//是否限制子View在其范围内
        setClipToPadding(false);//子控件是否应该延伸到Padding区

        // The strip must be added as the only child because HorizontalScrollView accepts just one
        // direct child.
        tabStrip = new LinearLayout(context);
        tabStrip.setClipChildren(false);

        addView(tabStrip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        initFromAttributes(context, attrs);
        // tabAlignCenter is known only after initFromAttributes, so the strip gravity is set
        // afterwards. It matters when fillViewport stretches the strip to be wider than its tabs.
        if (tabAlignCenter) {
            tabStrip.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 关联ViewPager
     */
    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    /**
     * 关联ViewPager
     */
    public void setViewPager(ViewPager vp, List<TabBean> tabBeans) {
        // Throws when there is no pager or no adapter, because populateTabs needs the adapter for
        // the count and titles.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = vp;
        this.tabBeans = tabBeans;
        // Removing the listener before adding it keeps repeated calls from registering this view
        // twice.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        // Rebuilds all tab views at once, using the tabBeans passed in (or adapter titles when
        // they are null).
        populateTabs();
    }

    /** 动态填充tab */
    public void populateTabs() {
        // Requires viewPager to be set already. Without an adapter, the existing tabs are left as
        // they are.
        if (viewPager.getAdapter() == null) {
            return;
        }
        // Old tabs are removed first, so each call rebuilds the strip from scratch and drops any
        // setTabTitle or setTabRightPic changes.
        tabStrip.removeAllViews();
        // A bean list sets the count even if the adapter differs. For example, 3 beans with an
        // adapter of 5 pages yield 3 tabs.
        tabCount = tabBeans == null ? viewPager.getAdapter().getCount() : tabBeans.size();
        // With no tabs the strip stays empty and tabCount is 0, which makes onDraw and
        // scrollToCurrentTab return early.
        if (tabCount < 1) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            View tabView = View.inflate(getContext(), R.layout.module_tab_layout_sliding, null);
            // Without beans, each tab gets a fresh TabBean whose name is the adapter's page title;
            // a null title leaves the name unset.
            TabBean tabBean = tabBeans == null ? new TabBean() : tabBeans.get(i);
            if (tabBeans == null) {
                CharSequence title = viewPager.getAdapter().getPageTitle(i);
                if (title != null) {
                    tabBean.setName(title.toString());
                }
            }
            // initTabView appends the tab to tabStrip, so the child index equals the page index.
            initTabView(tabBean, tabView);
        }
        // Applies the selected and unselected looks for currentTab to the new views.
        updateTabStyles();
    }

    /**
     * 初始化从xml文件中传进来的属性
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        // indicatorStyle is read first because the defaults for color, height, width, corner
        // radius and vertical margins depend on it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorStyle = a.getInt(R.styleable.SlidingTabLayout_tl_indicator_style, STYLE_NORMAL);
        indicatorColor = a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor(indicatorStyle == STYLE_BLOCK ? "#4B6A87" : "#ffffff"));
        indicatorHeight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height,
                AppHelper.getDimenPixelSize(getContext(), (indicatorStyle == STYLE_TRIANGLE ? com.tortatix.commonlib.R.dimen.dp_4 : (indicatorStyle == STYLE_BLOCK ? com.tortatix.commonlib.R.dimen.dp_m_1 : com.tortatix.commonlib.R.dimen.dp_2)))
        );
        indicatorWidth = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_width, AppHelper.getDimenPixelSize(getContext(), indicatorStyle == STYLE_TRIANGLE ? com.tortatix.commonlib.R.dimen.dp_10 : com.tortatix.commonlib.R.dimen.dp_m_1));
        indicatorCornerRadius = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, indicatorStyle == STYLE_BLOCK ?AppHelper.getDimenPixelSize(getContext(),com.tortatix.commonlib.R.dimen.dp_m_1) : 0);
        indicatorMarginLeft = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_margin_left, 0);
        indicatorMarginTop = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_margin_top, indicatorStyle == STYLE_BLOCK ? AppHelper.getDimenPixelSize(getContext(),com.tortatix.commonlib.R.dimen.dp_m_7) : 0);
        indicatorMarginRight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_margin_right, 0);
        indicatorMarginBottom = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, indicatorStyle == STYLE_BLOCK ? AppHelper.getDimenPixelSize(getContext(),com.tortatix.commonlib.R.dimen.dp_m_7) : 0);
        indicatorGravity = a.getInt(R.styleable.SlidingTabLayout_tl_indicator_gravity, INDICATOR_GRAVITY_NONE);

        showIndicator = a.getBoolean(R.styleable.SlidingTabLayout_tl_show_indicator, true);
        indicatorWidthEqualTitle = a.getBoolean(R.styleable.SlidingTabLayout_tl_indicator_width_equal_title, false);
        hideIndicatorOnImageTabSelected = a.getBoolean(R.styleable.SlidingTabLayout_tl_hide_indicator_on_image_tab_selected, true);

        // The image style falls back to STYLE_NORMAL when no image resource is given or when the
        // drawable can't be rasterised. This runs after indicatorColor, indicatorWidth and
        // indicatorHeight are read, because createIndicatorBitmap uses them.
        int indicatorDrawableId = a.getResourceId(R.styleable.SlidingTabLayout_tl_indicator_image, 0);
        if (indicatorStyle == STYLE_IMAGE && indicatorDrawableId == 0) {
            indicatorStyle = STYLE_NORMAL;
        }
        if (indicatorStyle == STYLE_IMAGE) {
            indicatorDrawable = ContextCompat.getDrawable(context, indicatorDrawableId);
            indicatorBitmap = createIndicatorBitmap();
            if (indicatorBitmap == null) {
                indicatorStyle = STYLE_NORMAL;
            }
        }

        underlineColor = a.getColor(R.styleable.SlidingTabLayout_tl_underline_color, Color.parseColor("#ffffff"));
        underlineHeight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_underline_height, 0);
        underlineGravity = a.getInt(R.styleable.SlidingTabLayout_tl_underline_gravity, GRAVITY_BOTTOM);

        dividerColor = a.getColor(R.styleable.SlidingTabLayout_tl_divider_color, Color.parseColor("#ffffff"));
        dividerWidth = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_divider_width, 0);
        dividerPadding = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_divider_padding,
                AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_12));

        // textSize is also the default for the selected and unselected sizes, so it must be read
        // before them.
        textSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textSize, AppHelper.getDimenPixelSize(context, com.tortatix.commonlib.R.dimen.sp_14));
        textSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        textUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"));
        textSelectSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textSelectSize, textSize);
        textUnselectSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textUnselectSize, textSize);
        textBold = a.getInt(R.styleable.SlidingTabLayout_tl_textBold, TEXT_BOLD_NONE);
        textAllCaps = a.getBoolean(R.styleable.SlidingTabLayout_tl_textAllCaps, false);
        textMaxLength = a.getInt(R.styleable.SlidingTabLayout_tl_textMaxLength, 0);
        // Integer.MIN_VALUE works as a no-value sentinel here and for the resource ids below. The
        // later code checks for it before applying a shadow or background.
        textShadowColor = a.getColor(R.styleable.SlidingTabLayout_tl_textShadowColor, Integer.MIN_VALUE);
        textShadowDx = a.getFloat(R.styleable.SlidingTabLayout_tl_textShadowDx, 0);
        textShadowDy = a.getFloat(R.styleable.SlidingTabLayout_tl_textShadowDy, 0);
        textShadowRadius = a.getFloat(R.styleable.SlidingTabLayout_tl_textShadowRadius, 0);
        showShadow = a.getBoolean(R.styleable.SlidingTabLayout_tl_textShowShadow, true);
        textPaddingLeft = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_textPaddingLeft, 0);
        textPaddingTop = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_textPaddingTop, 0);
        textPaddingRight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_textPaddingRight, 0);
        textPaddingBottom = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_textPaddingBottom, 0);
        int tabUnSelectBackgroundId = a.getResourceId(R.styleable.SlidingTabLayout_tl_textUnSelectBackground, Integer.MIN_VALUE);
        if (tabUnSelectBackgroundId != Integer.MIN_VALUE) {
            textUnSelectBackground = ContextCompat.getDrawable(context, tabUnSelectBackgroundId);
        }
        int tabSelectBackgroundId = a.getResourceId(R.styleable.SlidingTabLayout_tl_textSelectBackground, Integer.MIN_VALUE);
        if (tabSelectBackgroundId != Integer.MIN_VALUE) {
            textSelectBackground = ContextCompat.getDrawable(context, tabSelectBackgroundId);
        }
        iconSelectedBg = a.getResourceId(R.styleable.SlidingTabLayout_tl_icon_selected_bg, Integer.MIN_VALUE);
        iconUnselectedBg = a.getResourceId(R.styleable.SlidingTabLayout_tl_icon_unselected_bg, Integer.MIN_VALUE);

        tabAlignCenter = a.getBoolean(R.styleable.SlidingTabLayout_tl_tab_align_center, false);
        tabSpaceEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        int bgUnSelectBackground = a.getResourceId(R.styleable.SlidingTabLayout_tl_tabUnSelectBackground, Integer.MIN_VALUE);
        if (bgUnSelectBackground != Integer.MIN_VALUE) {
            tabUnSelectBackground = ContextCompat.getDrawable(context, bgUnSelectBackground);
        }
        int bgSelectBackground = a.getResourceId(R.styleable.SlidingTabLayout_tl_tabSelectBackground, Integer.MIN_VALUE);
        if (bgSelectBackground != Integer.MIN_VALUE) {
            tabSelectBackground = ContextCompat.getDrawable(context, bgSelectBackground);
        }
        tabWidth = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_width, 0);
        // The default tab padding is 0 when tabs share space equally or have a fixed width, and
        // the dp_20 dimension otherwise.
        tabPadding = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, (tabSpaceEqual || tabWidth > 0) ? 0 : AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_20));

        iconWidth = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_width, AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_39));
        iconHeight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_height, AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_28));
        iconPaddingStart = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_padding_start, 0);
        iconPaddingEnd = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_padding_end, 0);
        iconPaddingTop = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_padding_top, 0);
        iconPaddingBottom = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_padding_bottom, 0);

        rightIconWidth = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_right_icon_width, AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_6));
        rightIconMargin = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_right_icon_margin, AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_2));

        tipTextSize = a.getDimension(R.styleable.SlidingTabLayout_tl_tip_text_size, AppHelper.getDimenPixelSize(context,com.tortatix.commonlib.R.dimen.sp_10));
        tipTextColor = a.getColor(R.styleable.SlidingTabLayout_tl_tip_text_color, Color.WHITE);
        tipBackground = a.getResourceId(R.styleable.SlidingTabLayout_tl_tip_bg, R.drawable.module_tab_layout_bg_msg_tip);
        tipHeight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tip_height, AppHelper.getDimenPixelSize(context,com.tortatix.commonlib.R.dimen.dp_16));
        tipMarginEnd = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tip_margin_end, AppHelper.getDimenPixelSize(context,com.tortatix.commonlib.R.dimen.dp_m_8));
        tipMarginBottom = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tip_margin_bottom, AppHelper.getDimenPixelSize(context,com.tortatix.commonlib.R.dimen.dp_m_5));
        tipPaddingHorizontal = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tip_padding_horizontal, AppHelper.getDimenPixelSize(context,com.tortatix.commonlib.R.dimen.dp_4));


        // Releases the TypedArray; no attribute may be read after this line.
        a.recycle();
    }

    /**
     * Configures one freshly inflated tab (tip badge, margins, title text and shadow, icon size
     * and padding) and appends it to tabStrip with layout params that follow tabSpaceEqual and
     * tabWidth.
     */
    private void initTabView(TabBean tabBean, View tabView) {
        View container = tabView.findViewById(R.id.cl_title_container);
        TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.module_tab_layout_iv_icon);
        ImageView rightPic = (ImageView) tabView.findViewById(R.id.iv_tab_title_right_pic);
        TextView tvMsgTip = tabView.findViewById(R.id.tv_msg_tip);
        tvMsgTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        tvMsgTip.setTextColor(tipTextColor);
        tvMsgTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        tvMsgTip.setBackgroundResource(tipBackground);
        // The tip's layout params are changed in place, so the new height and margins apply when
        // the tab is laid out.
        ViewGroup.MarginLayoutParams msgTipLayoutParams = (MarginLayoutParams) tvMsgTip.getLayoutParams();
        msgTipLayoutParams.height = tipHeight;
        msgTipLayoutParams.setMarginEnd(tipMarginEnd);
        msgTipLayoutParams.setMargins(0, 0, tipMarginEnd, tipMarginBottom);
        tvMsgTip.setMinHeight(tipHeight);

        // When positive, tabPadding becomes equal start and end margins on the title container,
        // which widens wrap-content tabs.
        if (0 < tabPadding) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) container.getLayoutParams();
            marginLayoutParams.setMarginStart(tabPadding);
            marginLayoutParams.setMarginEnd(tabPadding);
        }
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) rightPic.getLayoutParams();
        // Overrides are applied only when the value differs from the default dimension, so the
        // layout XML's own size stays in effect otherwise.
        if (rightIconWidth != AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_6)) {
            marginLayoutParams.width = rightIconWidth;
        }
        if (rightIconMargin != AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_2)) {
            marginLayoutParams.setMarginStart(rightIconMargin);
        }
        int width = 0;
        int height = 0;
        if (tabBean != null) {
            // The length filter limits the text set just below. For example, a max length of 4
            // shows a six-character name as its first four characters.
            if (0 < textMaxLength) {
                tabTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textMaxLength)});
            }
            if (textAllCaps) {
                tabTitle.setText(tabBean.getName().toUpperCase());
            } else {
                tabTitle.setText(tabBean.getName());
            }
            // showShadow false actively clears any shadow from the layout; an unset shadow color
            // leaves the title as inflated.
            if (textShadowColor != Integer.MIN_VALUE) {
                if (showShadow) {
                    tabTitle.setShadowLayer(textShadowRadius, textShadowDx, textShadowDy, textShadowColor);
                } else {
                    tabTitle.setShadowLayer(0, 0, 0, 0);
                }
            }
            if (0 < textPaddingLeft || 0 < textPaddingTop || 0 < textPaddingRight || 0 < textPaddingBottom) {
                tabTitle.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
            }
            // The icon height changes only when it differs from the dp_28 default.
            if (iconHeight != AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_28)) {
                tabIcon.getLayoutParams().height = iconHeight;
            }
            // The selected picture URL may carry width and height query parameters that give the
            // icon's aspect ratio. Parse errors are caught, and then width or height stays 0.
            if (tabBean.getSelected_pic_url() != null) {
                try {
                    Uri uri = Uri.parse(tabBean.getSelected_pic_url());
                    String widthStr = uri.getQueryParameter("width");
                    if (!TextUtils.isEmpty(widthStr)) {
                        width = (int) Float.parseFloat(widthStr);
                    }
                    String heightStr = uri.getQueryParameter("height");
                    if (!TextUtils.isEmpty(heightStr)) {
                        height = (int) Float.parseFloat(heightStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With a known ratio, the icon keeps iconHeight and scales its width in integer math.
            // For example, height 84, URL width 120, height 60 gives 84*120/60 = 168.
            if (width > 0 && height > 0) {
                tabIcon.getLayoutParams().width = iconHeight * width / height;
            } else if (iconWidth != AppHelper.getDimenPixelSize(getContext(), com.tortatix.commonlib.R.dimen.dp_39)) {
                tabIcon.getLayoutParams().width = iconWidth;
            }
            if (0 < iconPaddingStart || 0 < iconPaddingTop || 0 < iconPaddingEnd || 0 < iconPaddingBottom) {
                tabIcon.setPadding(iconPaddingStart, iconPaddingTop, iconPaddingEnd, iconPaddingBottom);
            }
        }
        // Clicks go to onTabClick, which finds the page by the tab's index in tabStrip.
        tabView.setOnClickListener(v -> {
            onTabClick(v);
        });
        // Equal spacing uses weight 1 with width 0; otherwise the width wraps the content. A
        // positive tabWidth then replaces either choice.
        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ?
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f) :
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (tabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams(tabWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        tabStrip.addView(tabView, lp_tab);
    }

    /**
     * 根据index更新button对象的属性
     */
    public void updateTabStyles() {
        // Reset on each pass and set only while styling the selected tab when it shows an image,
        // so onDraw's hide rule follows the latest selection.
        imageTabSelected = false;
        for (int i = 0; i < tabCount; i++) {
            // The cast requires the root of the tab layout to be a ConstraintLayout.
            ConstraintLayout tabView = (ConstraintLayout) tabStrip.getChildAt(i);//获取到tabView
            TextView tvTabTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);//获取tab中title
            ImageView tvIcon = (ImageView) tabView.findViewById(R.id.module_tab_layout_iv_icon);//获取tab中icon
            // Tabs without a bean get only a background and title styling; their icon and title
            // visibility are not changed.
            if (tabBeans == null || tabBeans.size() <= i) {
                if (currentTab == i) {
                    if (tabSelectBackground != null && tabSelectBackground.getConstantState() != null) {
                        // Each tab gets its own copy from the constant state, and mutate() keeps
                        // changes to one copy from reaching the shared drawable or the other tabs.
                        tabView.setBackground(tabSelectBackground.getConstantState().newDrawable().mutate());
                    } else {
                        tabView.setBackground(null);
                    }
                } else {
                    if (tabUnSelectBackground != null && tabUnSelectBackground.getConstantState() != null) {
                        tabView.setBackground(tabUnSelectBackground.getConstantState().newDrawable().mutate());
                    } else {
                        tabView.setBackground(null);
                    }
                }

                updateTextStyle(tvTabTitle, currentTab == i);
                continue;
            }
            TabBean tabBean = tabBeans.get(i);

            if (currentTab == i) {
                if (tabSelectBackground != null && tabSelectBackground.getConstantState() != null) {
                    tabView.setBackground(tabSelectBackground.getConstantState().newDrawable().mutate());
                } else {
                    tabView.setBackground(null);
                }
                // A selected tab with a selected picture id or URL shows the icon in place of the
                // title, and it marks imageTabSelected so the indicator can be hidden.
                if (tabBean.getSelected_pic_id() != null || !TextUtils.isEmpty(tabBean.getSelected_pic_url())) {
                    imageTabSelected = true;
                    tvIcon.setVisibility(View.VISIBLE);
                    tvTabTitle.setVisibility(View.GONE);

                    loadTabIcon(tvIcon, tabBean, true);
                } else {
                    tvIcon.setVisibility(View.GONE);
                    tvTabTitle.setVisibility(View.VISIBLE);
                    updateTextStyle(tvTabTitle, true);
                }
            } else {
                if (tabUnSelectBackground != null && tabUnSelectBackground.getConstantState() != null) {
                    tabView.setBackground(tabUnSelectBackground.getConstantState().newDrawable().mutate());
                } else {
                    tabView.setBackground(null);
                }
                // Unselected tabs use the unselected picture fields; with none, the title shows in
                // unselected style.
                if (tabBean.getUnselected_pic_id() != null || !TextUtils.isEmpty(tabBean.getUnselected_pic_url())) {
                    tvIcon.setVisibility(View.VISIBLE);
                    loadTabIcon(tvIcon, tabBean, false);
                    tvTabTitle.setVisibility(View.GONE);
                } else {
                    tvIcon.setVisibility(View.GONE);
                    tvTabTitle.setVisibility(View.VISIBLE);
                    updateTextStyle(tvTabTitle, false);
                }
            }
        }
    }

    /**
     * 加载Tab图标及其背景
     */
    private void loadTabIcon(ImageView tvIcon, TabBean tabBean, boolean isSelected) {
        // Sets the icon background from the selected or unselected resource id, or clears it when
        // the id is the MIN_VALUE sentinel, then loads the picture.
        if (isSelected) {
            if (iconSelectedBg != Integer.MIN_VALUE) {
                tvIcon.setBackgroundResource(iconSelectedBg);
            } else {
                tvIcon.setBackground(null);
            }
        } else {
            if (iconUnselectedBg != Integer.MIN_VALUE) {
                tvIcon.setBackgroundResource(iconUnselectedBg);
            } else {
                tvIcon.setBackground(null);
            }
        }

        // A picture resource id takes priority over a URL; Glide loads either one into the same
        // ImageView.
        if (isSelected) {
            if (tabBean.getSelected_pic_id() != null) {
                Glide.with(getContext()).load(tabBean.getSelected_pic_id()).into(tvIcon);
            } else {
                Glide.with(getContext()).load(tabBean.getSelected_pic_url()).into(tvIcon);
            }
        } else {
            if (tabBean.getUnselected_pic_id() != null) {
                Glide.with(getContext()).load(tabBean.getUnselected_pic_id()).into(tvIcon);
            } else {
                Glide.with(getContext()).load(tabBean.getUnselected_pic_url()).into(tvIcon);
            }
        }
    }

    /**
     * 更新指定Tab的所有样式
     */
    private void updateTextStyle(TextView tvTabTitle, boolean isSelect) {
        //更新颜色
        tvTabTitle.setTextColor(isSelect ? textSelectColor : textUnselectColor);
        //更新字体大小
        tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelect ? textSelectSize : textUnselectSize);
        //设置字体样式
        if (textBold == TEXT_BOLD_BOTH) {
            // Bold styling is applied through setTypeface with a null family, so only the style of
            // the current typeface changes.
            tvTabTitle.setTypeface(null, Typeface.BOLD);
        } else if (textBold == TEXT_BOLD_NONE) {
            tvTabTitle.setTypeface(null, Typeface.NORMAL);
        } else if (textBold == TEXT_BOLD_WHEN_SELECT) {
            tvTabTitle.setTypeface(null, isSelect ? Typeface.BOLD : Typeface.NORMAL);
        }
        //设置字体阴影
        if (textShadowColor != Integer.MIN_VALUE) {
            // This repeats the shadow rule from initTabView, so changes made with setShowShadow
            // take effect on the next restyle.
            if (showShadow) {
                tvTabTitle.setShadowLayer(textShadowRadius, textShadowDx, textShadowDy, textShadowColor);
            } else {
                tvTabTitle.setShadowLayer(0, 0, 0, 0);
            }
        }
        // Title backgrounds are copied from the constant state the same way as tab backgrounds; a
        // drawable without one clears the background.
        if (isSelect) {
            if (textSelectBackground != null && textSelectBackground.getConstantState() != null) {
                tvTabTitle.setBackground(textSelectBackground.getConstantState().newDrawable().mutate());
            } else {
                tvTabTitle.setBackground(null);
            }

        } else {
            if (textUnSelectBackground != null && textUnSelectBackground.getConstantState() != null) {
                tvTabTitle.setBackground(textUnSelectBackground.getConstantState().newDrawable().mutate());
            } else {
                tvTabTitle.setBackground(null);
            }
        }
    }

    /**
     * Used only to measure title widths at textSize in updateIndicatorRect.
     */
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Computes rect, the indicator's horizontal span, and tabRectIndicatorBg, the tab span, both
     * in tabStrip coordinates, by moving from the current tab toward the next by positionOffset.
     */
    private void updateIndicatorRect() {
        // Returns without changes when currentTab points past the built tabs, so the last computed
        // rect is kept.
        if (currentTab >= tabStrip.getChildCount()) {
            return;
        }
        View currentTabView = tabStrip.getChildAt(currentTab);
        if (currentTabView == null) {
            return;
        }

        float lineLeft = currentTabView.getLeft();
        float lineRight = currentTabView.getRight();

        float indicatorLeft = 0;
        // For a title-wide normal indicator, the inset on each side is half the difference between
        // the tab width and the title's width at textSize.
        if (indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle) {
            TextView tabTitle = (TextView) currentTabView.findViewById(R.id.tv_tab_title);
            textPaint.setTextSize(textSize);
            indicatorLeft = (currentTabView.getWidth() - textPaint.measureText(tabTitle.getText().toString())) / 2;
        }
        // Interpolates only when a next tab exists. For example, current tab 0..100, next 100..250
        // and offset 0.4 give left 40 and right 160.
        if (currentTab < tabCount - 1) {
            View nextTabView = tabStrip.getChildAt(currentTab + 1);
            float nextTabLeft = nextTabView.getLeft();
            float nextTabRight = nextTabView.getRight();

            lineLeft = lineLeft + positionOffset * (nextTabLeft - lineLeft);
            lineRight = lineRight + positionOffset * (nextTabRight - lineRight);
            if (indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle) {
                TextView nextTabTitle = (TextView) nextTabView.findViewById(R.id.tv_tab_title);
                textPaint.setTextSize(textSize);
                float nextIndicatorLeft = (nextTabView.getWidth() - textPaint.measureText(nextTabTitle.getText().toString())) / 2;

                indicatorLeft = indicatorLeft + positionOffset * (nextIndicatorLeft - indicatorLeft);
            }
        }

        rect.left = (int) lineLeft;
        rect.right = (int) lineRight;
        if (indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle) {
            // Applies the title inset to both edges and shifts the span 1 pixel to the left.
            rect.left = (int) (lineLeft + indicatorLeft - 1);
            rect.right = (int) (lineRight - indicatorLeft - 1);
        }
        // The tab span ignores the title inset and the fixed width; scrollToCurrentTab uses its
        // width to centre the tab.
        tabRectIndicatorBg.left = (int) lineLeft;
        tabRectIndicatorBg.right = (int) lineRight;
        // A positive indicatorWidth replaces both edges. INDICATOR_GRAVITY_RIGHT starts it at the
        // tab's left edge, INDICATOR_GRAVITY_LEFT ends it at the tab's right edge, and other
        // values centre it.
        if (indicatorWidth > 0) {
            float left = indicatorGravity == INDICATOR_GRAVITY_RIGHT ? currentTabView.getLeft()
                    : indicatorGravity == INDICATOR_GRAVITY_LEFT ? currentTabView.getRight() - indicatorWidth : currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;
            if (currentTab < tabCount - 1) {
                View nextTabView = tabStrip.getChildAt(currentTab + 1);
                // When centred, it moves by half the sum of the two widths. For example, widths
                // 100 and 150 with indicatorWidth 20 and offset 0.5 give left 40 + 62.5, stored as
                // 102.
                left += indicatorGravity == INDICATOR_GRAVITY_RIGHT ? positionOffset * currentTabView.getWidth()
                        : indicatorGravity == INDICATOR_GRAVITY_LEFT ? positionOffset * nextTabView.getWidth() : positionOffset * (currentTabView.getWidth() + nextTabView.getWidth()) / 2;
            }
            rect.left = (int) left;
            rect.right = rect.left + indicatorWidth;
        }
    }

    /**
     * 获取indicator资源的附加缩放值
     */
    private float computeIndicatorScale(int width, int height) {
        // The ratios use integer division. For example, indicatorWidth 60 on a 20-wide bitmap and
        // height 10 on a 10-high one give max(3, 1) = 3.
        float scale = Math.max(indicatorWidth / width, indicatorHeight / height);
        return scale == 0 ? 1 : scale;
    }

    private void onTabClick(View v) {
        // Returns early when CallFrequencyGuard.isRepeatedCall() reports true.
        if (CallFrequencyGuard.isRepeatedCall()) return;
        // Ignores the click when there is no pager, no pages or no tabs.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() < 1 || tabStrip.getChildCount() < 1) return;
        int index = tabStrip.indexOfChild(v);
        if (index != -1) {
            // Clicking the current page does nothing. Otherwise the pager changes page, and
            // currentTab updates through onPageScrolled rather than here.
            if (viewPager.getCurrentItem() != index) {
                if (snapOnTabClick) {
                    viewPager.setCurrentItem(index, false);
                } else {
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }

    /**
     * Shows a picture on the right of a tab's title. resId Integer.MIN_VALUE hides it, and color
     * Integer.MIN_VALUE adds no color filter while keeping any filter set earlier.
     */
    public void setTabRightPic(int index, int resId, int color) {
        if (tabStrip.getChildCount() > index) {
            View tabView = tabStrip.getChildAt(index);//获取到tabView
            // getChildAt returns null for a negative index, so both out-of-range directions end
            // here.
            if (tabView == null) {
                return;
            }
            ImageView rightPic = (ImageView) tabView.findViewById(R.id.iv_tab_title_right_pic);
            if (rightPic != null) {
                if (resId != Integer.MIN_VALUE) {
                    if (color != Integer.MIN_VALUE) {
                        rightPic.setColorFilter(color);
                    }
                    rightPic.setVisibility(VISIBLE);
                    rightPic.setImageResource(resId);
                } else {
                    rightPic.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Writes the text directly, without textAllCaps or the bean, so the next populateTabs replaces
     * it with the bean or adapter title.
     */
    public void setTabTitle(int index, String title) {
        if (tabStrip.getChildCount() > index) {
            View tabView = tabStrip.getChildAt(index);//获取到tabView
            if (tabView == null) {
                return;
            }
            TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);//获取tab中title
            if (tabTitle != null) {
                tabTitle.setText(title);
            }
        }
    }

    public void setTabRightPic(int index, int resId) {
        setTabRightPic(index, resId, Integer.MIN_VALUE);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public float getDividerPadding() {
        return dividerPadding;
    }

    public float getDividerWidth() {
        return dividerWidth;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public float getIndicatorCornerRadius() {
        return indicatorCornerRadius;
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    public float getIndicatorMarginBottom() {
        return indicatorMarginBottom;
    }

    public float getIndicatorMarginLeft() {
        return indicatorMarginLeft;
    }

    public float getIndicatorMarginRight() {
        return indicatorMarginRight;
    }

    public float getIndicatorMarginTop() {
        return indicatorMarginTop;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public int getTabCount() {
        return tabCount;
    }

    public float getTabWidth() {
        return tabWidth;
    }

    public int getTextBold() {
        return textBold;
    }

    public int getTextMaxLength() {
        return textMaxLength;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextUnselectColor() {
        return textUnselectColor;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public float getUnderlineHeight() {
        return underlineHeight;
    }

    /**
     * 设置tab的字体是否全部大写
     */
    public void setTextAllCaps(boolean textAllCaps) {
        // Used only in initTabView, so it takes effect only on the next populateTabs.
        this.textAllCaps = textAllCaps;
    }

    /**
     * 设置当前的tab
     */
    public void setCurrentTab(int currentTab) {
        // currentTab is set before the pager moves, so updateTabStyles can restyle right away; the
        // scroll callbacks then update it during any animation. Requires viewPager to be set.
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
        updateTabStyles();
    }

    /**
     * 设置当前的tab
     *
     * @param smoothScroll 是否平滑滚动
     */
    public void setCurrentTab(int position, boolean smoothScroll) {
        this.currentTab = position;
        viewPager.setCurrentItem(position, smoothScroll);
        updateTabStyles();
    }

    /**
     * 设置divider的颜色值
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * 设置divider的填充值
     */
    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
    }

    /**
     * 设置divider的宽度值
     */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    /**
     * 选中图片tab时是否隐藏indicator
     */
    public void setHideIndicatorOnImageTabSelected(boolean hideIndicatorWhenImageTabSelected) {
        this.hideIndicatorOnImageTabSelected = hideIndicatorWhenImageTabSelected;
    }

    /**
     * 设置indicator的颜色值
     */
    public void setIndicatorColor(int indicatorColor) {
        // For the image style, only a vector source can take a new color: the color is stored and
        // the bitmap is rasterised again with the tint. Other image sources leave the color
        // unchanged, and other styles use the new color on the next draw.
        if (this.indicatorColor != indicatorColor) {
            if (indicatorStyle == STYLE_IMAGE) {
                if (indicatorDrawable instanceof VectorDrawable
                        || indicatorDrawable instanceof VectorDrawableCompat) {
                    this.indicatorColor = indicatorColor;
                    indicatorBitmap = createIndicatorBitmap();
                }
            } else {
                this.indicatorColor = indicatorColor;
            }
        }
    }

    /**
     * Create indicator bitmap
     */
    public Bitmap createIndicatorBitmap() {

        // Produces the indicator raster from indicatorDrawable. Drawable types other than bitmap,
        // vector or gradient give null, which initFromAttributes treats as a fall back to
        // STYLE_NORMAL.
        Bitmap indicatorBitmap = null;
        // A bitmap drawable's own bitmap is used without copying, so it must not be recycled
        // later.
        if (indicatorDrawable instanceof BitmapDrawable) {
            indicatorBitmap = ((BitmapDrawable) indicatorDrawable).getBitmap();
        } else if (indicatorDrawable instanceof VectorDrawable
                || indicatorDrawable instanceof VectorDrawableCompat) {
            // Vector sources are tinted with indicatorColor and drawn at their intrinsic size onto
            // a new ARGB_8888 bitmap.
            indicatorDrawable.setTint(indicatorColor);
            indicatorBitmap = Bitmap.createBitmap(indicatorDrawable.getIntrinsicWidth(),
                    indicatorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(indicatorBitmap);
            indicatorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            indicatorDrawable.draw(canvas);
        } else if (indicatorDrawable instanceof GradientDrawable) {
            // Gradient sources are rasterised at their intrinsic size without a tint.
            GradientDrawable gradientDrawable = (GradientDrawable) indicatorDrawable;
            indicatorBitmap = Bitmap.createBitmap(gradientDrawable.getIntrinsicWidth(),
                    gradientDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(indicatorBitmap);
            gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            gradientDrawable.draw(canvas);
        }

        if (indicatorBitmap == null) return null;

        float scale = computeIndicatorScale(indicatorBitmap.getWidth(), indicatorBitmap.getHeight());
        // A scale of 1 returns the raster as it is, with no extra copy.
        if (scale == 1.0f) return indicatorBitmap;


        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The scaled copy replaces the source bitmap, which is then recycled unless it belongs to
        // a bitmap drawable that may be shared.
        Bitmap newBitmap = Bitmap.createBitmap(indicatorBitmap, 0, 0, indicatorBitmap.getWidth(), indicatorBitmap.getHeight(), matrix, true);
        if (!(indicatorDrawable instanceof BitmapDrawable)) {
            indicatorBitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * 设置indicator的圆角的大小
     */
    public void setIndicatorCornerRadius(int indicatorCornerRadius) {
        this.indicatorCornerRadius = indicatorCornerRadius;
    }

    /**
     * 设置indicator的图片文件
     */
    public void setIndicatorFile(String path) {
        // If the file can't be decoded, the current bitmap is kept. indicatorStyle does not
        // change, so the file is drawn only when the style is STYLE_IMAGE.
        Bitmap indicatorBitmap = BitmapFactory.decodeFile(path);
        if (indicatorBitmap == null) {
            return;
        }
        float scale = computeIndicatorScale(indicatorBitmap.getWidth(), indicatorBitmap.getHeight());
        if (scale == 1.0f) {
            this.indicatorBitmap = indicatorBitmap;
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap newBitmap = Bitmap.createBitmap(indicatorBitmap, 0, 0, indicatorBitmap.getWidth(), indicatorBitmap.getHeight(), matrix, true);
        // The decoded bitmap is used only to make the scaled copy, so it is recycled right away.
        indicatorBitmap.recycle();
        this.indicatorBitmap = newBitmap;
    }

    /**
     * set indicator gravity
     */
    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    /**
     * 设置indicator的高度值
     */
    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    /**
     * 设置指定方向上填充值
     */
    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMarginLeft = left;
        indicatorMarginTop = top;
        indicatorMarginRight = right;
        indicatorMarginBottom = bottom;
    }

    /**
     * 设置indicator的风格
     */
    public void setIndicatorStyle(int indicatorStyle) {
        // onDraw draws indicatorBitmap for STYLE_IMAGE, so a bitmap must exist before switching to
        // that style here.
        this.indicatorStyle = indicatorStyle;
    }

    /**
     * 设置indicator的宽度,等于tab的宽则可以设为0
     */
    public void setIndicatorWidth(int indicatorWidth) {
        // The width also feeds computeIndicatorScale, but only for bitmaps created after this
        // call.
        this.indicatorWidth = indicatorWidth;
    }

    /**
     * indicator是否和标题一样宽
     * 当indicatorWidth大于0时indicatorWidthEqualTitle无效
     */
    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle;
    }

    /**
     * 设置tab选中监听(当前不做任何处理)
     */
    public void setOnTabSelectListener(TabItem listener) {
    }

    /**
     * 设置tab文本的阴影效果
     */
    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    /**
     * 点击tab时,是否无动画直接切换页面
     */
    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    /**
     * 设置tab平分
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    /**
     * 设置tab的宽度
     */
    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
    }

    /**
     * 设置tab文本的字体样式
     */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
    }

    /**
     * 设置tab文本最大长度,超过则截断
     */
    public void setTextMaxLength(int textMaxLength) {
        this.textMaxLength = textMaxLength;
    }

    /**
     * Applied by updateTextStyle through a constant-state copy; passing null clears the title
     * background on the next restyle.
     */
    public void setTextSelectBackground(Drawable textSelectBackground) {
        this.textSelectBackground = textSelectBackground;
    }

    /**
     * 设置tab文本的选中颜色
     */
    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    /**
     * 设置tab文本的字体大小
     */
    public void setTextSize(int textSize) {
        // Affects only title measurement for the title-wide indicator. The selected and unselected
        // sizes were derived from textSize in initFromAttributes and stay the same.
        this.textSize = textSize;
    }

    public void setTextUnSelectBackground(Drawable textUnSelectBackground) {
        this.textUnSelectBackground = textUnSelectBackground;
    }

    /**
     * 设置tab文本的未选中颜色
     */
    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
    }

    /**
     * 设置底边线的颜色值
     */
    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
    }

    /**
     * 设置底边线的位置,上or下
     *
     * @param underlineGravity can be {@link #GRAVITY_BOTTOM} {@link #GRAVITY_TOP}
     */
    public void setUnderlineGravity(int underlineGravity) {
        this.underlineGravity = underlineGravity;
    }

    /**
     * 设置底边线的高度值
     */
    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or when no tabs exist.
        if (isInEditMode() || tabCount <= 0) {
            return;
        }
        int height = getHeight();
        // Tab coordinates are relative to tabStrip, which starts after the left padding, so that
        // padding is added to every x position.
        float divider_x = getPaddingLeft();

        // draw divider
        if (dividerWidth > 0) {
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            // Draws tabCount - 1 vertical lines, one at each tab's right edge except the last,
            // inset by dividerPadding at the top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabStrip.getChildAt(i);
                canvas.drawLine(tab.getRight() + divider_x, dividerPadding, tab.getRight() + divider_x, height - dividerPadding, dividerPaint);
            }
        }

        // draw underline
        if (underlineHeight > 0) {
            underlinePaint.setColor(underlineColor);
            if (underlineGravity == GRAVITY_CENTER) {
                float centerY = height - indicatorHeight;
                // For example, height 100, indicatorHeight 4 and underlineHeight 2 give centerY
                // 96, so the underline runs from y 97 to y 99.
                canvas.drawRect(getPaddingLeft(), centerY - underlineHeight / 2.0F + indicatorHeight / 2.0F, divider_x + tabStrip.getWidth(), centerY + indicatorHeight / 2 + underlineHeight / 2, underlinePaint);
            } else if (underlineGravity == GRAVITY_BOTTOM) {
                canvas.drawRect(getPaddingLeft(), height - underlineHeight, divider_x + tabStrip.getWidth(), height, underlinePaint);
            } else {
                canvas.drawRect(getPaddingLeft(), 0, divider_x + tabStrip.getWidth(), underlineHeight, underlinePaint);
            }
        }

        if (!showIndicator) {
            return;
        }

        //更新点相关属性
        updateIndicatorRect();

        if (indicatorStyle == STYLE_TRIANGLE) {
            if (indicatorHeight > 0) {
                // An indicator that must be hidden is painted with a fully transparent color
                // instead of being skipped.
                indicatorPaint.setColor(hideIndicatorOnImageTabSelected && imageTabSelected ? 0 : indicatorColor);
                trianglePath.reset();
                // The triangle's base lies on the bottom edge between rect.left and rect.right,
                // and its apex points up by indicatorHeight at the centre.
                trianglePath.moveTo(getPaddingLeft() + rect.left, height);
                trianglePath.lineTo(getPaddingLeft() + (rect.left + rect.right) / 2.0F, height - indicatorHeight);
                trianglePath.lineTo(getPaddingLeft() + rect.right, height);
                trianglePath.close();
                canvas.drawPath(trianglePath, indicatorPaint);
            }
        } else if (indicatorStyle == STYLE_BLOCK) {
            // A negative height fills the space between the top and bottom margins. The result is
            // stored in indicatorHeight, so it is computed only on the first such draw.
            if (indicatorHeight < 0) {
                indicatorHeight = height - indicatorMarginTop - indicatorMarginBottom;
            }

            if (indicatorHeight > 0) {
                // Clamps the corner radius to half the height, and stores it back. For example,
                // height 30 with radius 40 gives 15.
                if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
                    indicatorCornerRadius = indicatorHeight / 2;
                }
                rectDrawable.setColor(hideIndicatorOnImageTabSelected && imageTabSelected ? 0 : indicatorColor);
                // The horizontal margins shrink the block inside rect, and the block starts
                // indicatorMarginTop below the top edge.
                rectDrawable.setBounds(getPaddingLeft() + indicatorMarginLeft + rect.left,
                        indicatorMarginTop,
                        getPaddingLeft() + rect.right - indicatorMarginRight,
                        indicatorMarginTop + indicatorHeight);
                rectDrawable.setCornerRadius(indicatorCornerRadius);
                rectDrawable.draw(canvas);
            }
        } else if (indicatorStyle == STYLE_IMAGE) {
            if (indicatorHeight > 0) {
                bitmapPaint.setAlpha(hideIndicatorOnImageTabSelected && imageTabSelected ? 0 : 255);
                // With no gravity, the bitmap's top sits indicatorHeight plus the bottom margin
                // above the bottom edge. The left gravity shifts it left by indicatorMarginRight,
                // and other gravities place it at indicatorMarginTop.
                if (indicatorGravity == INDICATOR_GRAVITY_NONE) {
                    canvas.drawBitmap(indicatorBitmap, getPaddingLeft() + indicatorMarginLeft + rect.left,
                            height - indicatorHeight - indicatorMarginBottom,
                            bitmapPaint);
                } else if (indicatorGravity == INDICATOR_GRAVITY_LEFT) {
                    canvas.drawBitmap(indicatorBitmap, getPaddingLeft() + rect.left - indicatorMarginRight,
                            indicatorMarginTop,
                            bitmapPaint);
                } else {
                    canvas.drawBitmap(indicatorBitmap, getPaddingLeft() + indicatorMarginLeft + rect.left,
                            indicatorMarginTop,
                            bitmapPaint);
                }
            }
        } else {
            if (indicatorHeight > 0) {
                rectDrawable.setColor(hideIndicatorOnImageTabSelected && imageTabSelected ? 0 : indicatorColor);
                // INDICATOR_GRAVITY_CENTER places the bar indicatorMarginTop below the top; every
                // other gravity places it on the bottom edge, above indicatorMarginBottom.
                if (indicatorGravity == INDICATOR_GRAVITY_CENTER) {
                    rectDrawable.setBounds(getPaddingLeft() + indicatorMarginLeft + rect.left,
                            indicatorMarginTop,
                            getPaddingLeft() + rect.right - indicatorMarginRight,
                            indicatorMarginTop + indicatorHeight);
                } else {
                    rectDrawable.setBounds(getPaddingLeft() + indicatorMarginLeft + rect.left,
                            height - indicatorHeight - indicatorMarginBottom,
                            getPaddingLeft() + rect.right - indicatorMarginRight,
                            height - indicatorMarginBottom);
                }
                rectDrawable.setCornerRadius(indicatorCornerRadius);
                rectDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the visible pair, so currentTab may point at the
        // page that is being left.
        currentTab = position;
        this.positionOffset = positionOffset;
        // An offset of 0 means the pager has come to rest on a page, so the tab styles are applied
        // only then, not on every scroll frame.
        if (positionOffset == 0f) {
            updateTabStyles();
        }

        // Triggers onDraw, which moves the indicator by the new offset.
        postInvalidate();
        scrollToCurrentTab();

    }

    /**
     * Scrolls the strip so that the current tab, moved by positionOffset, is centred in the
     * viewport. For example, width 400, tab left 300 and tab width 100 give 300 - 200 + 50 = 150.
     */
    public void scrollToCurrentTab() {
        if (tabCount <= 0 || currentTab >= tabStrip.getChildCount()) {
            return;
        }
        View currentTabView = tabStrip.getChildAt(currentTab);
        if (currentTabView == null) {
            return;
        }
        int offset = (int) (positionOffset * currentTabView.getWidth());
        int newScrollX = currentTabView.getLeft() + offset;
        // On the first tab at rest, the target stays at that tab's left edge instead of centring
        // it.
        if (currentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            // Refreshes tabRectIndicatorBg so that the half-width added below matches the current
            // offset.
            updateIndicatorRect();
            newScrollX += (tabRectIndicatorBg.right - tabRectIndicatorBg.left) / 2;
        }
        if (newScrollX != getScrollX()) {
            smoothScrollTo(newScrollX, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
