package com.pelnenex.tortatix;

public final class R {

    public static final class string {
        public static final int zip_log_file_fail = 2131888464;
        public static final int zip_log_ing = 2131888465;

        private string() {}
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131951616;
        public static final int ActionSheetDialogStyle = 2131951617;
        public static final int ActivityDialogStyle = 2131951618;
        public static final int AddFriendSuccessActivityDialogStyle = 2131951619;
        public static final int AlertDialogStyle = 2131951622;
        public static final int AnimBottomPopWin = 2131951623;
        public static final int AnimPopWin = 2131951624;
        public static final int AnimPopWinSmallLarge = 2131951625;
        public static final int AnimTop = 2131951626;
        public static final int AppSplash = 2131951640;
        public static final int AppTheme = 2131951641;
        public static final int AppTheme_Base = 2131951643;
        public static final int AppTheme_Base_noDark = 2131951644;
        public static final int AppTheme_WindowIsTranslucent = 2131951647;
        public static final int AppWidgetGuideActivityStyle = 2131951648;
        public static final int BadgeTextView = 2131951649;
        public static final int BaseDialogTheme = 2131951922;
        public static final int BottomDialog = 2131951924;
        public static final int BulletinNewUserNoticeActivityStyle = 2131951927;
        public static final int CastRight = 2131951931;
        public static final int ChatRoomContent = 2131951932;
        public static final int ChatRoomDate = 2131951933;
        public static final int ChatRoomFileName = 2131951934;
        public static final int ChatRoomFireCountDown = 2131951935;
        public static final int ChatRoomIllegalNotice = 2131951936;
        public static final int ChatRoomItemTodoDetailText = 2131951937;
        public static final int ChatRoomNotification = 2131951938;
        public static final int ChatRoomProgress = 2131951939;
        public static final int ChatRoomRContent = 2131951940;
        public static final int ChatRoomRFileName = 2131951941;
        public static final int ChatRoomRTime = 2131951942;
        public static final int ChatRoomReadNum = 2131951943;
        public static final int ChatRoomRichContent = 2131951944;
        public static final int ChatRoomState = 2131951945;
        public static final int ChatRoomTime = 2131951946;
        public static final int ChatRoomUsername = 2131951947;
        public static final int CompanySelectDialogStyle = 2131951950;
        public static final int DescriptionStyle = 2131951953;
        public static final int DialogFragmentAllFullScreen = 2131951954;
        public static final int EditDialog = 2131951957;
        public static final int GalleryNoTitleTranslucentTheme = 2131951960;
        public static final int GreenSingleButton = 2131951961;
        public static final int GroupInviteDialogActivityStyle = 2131951962;
        public static final int GroupSettingItemNoticeTextStyle = 2131951963;
        public static final int GroupSettingItemStyle = 2131951964;
        public static final int Guide_TextView = 2131951965;
        public static final int Horizontal_line = 2131951966;
        public static final int Horizontal_line_chat_frag_pop = 2131951967;
        public static final int IOSDialog = 2131951976;
        public static final int ItemChatHeadImg = 2131951981;
        public static final int ItemCommonChatHeadImg = 2131951982;
        public static final int ItemContactHeadImg = 2131951983;
        public static final int ItemContactTextView = 2131951984;
        public static final int ItemTeamHeadImg = 2131951985;
        public static final int ItemTeamManagerStyle = 2131951986;
        public static final int ItemTeamNameStyle = 2131951987;
        public static final int LargeProgress = 2131951988;
        public static final int LeftTextOfRightArrowStyle = 2131951989;
        public static final int LoginSingleButton = 2131951992;
        public static final int LoginTextView = 2131951993;
        public static final int ModifyEdit = 2131952014;
        public static final int MyNameTxtStyle = 2131952015;
        public static final int NoTitleTranslucentTheme = 2131952016;
        public static final int PersonageSingleEditText = 2131952018;
        public static final int PopwinChatMenuItem = 2131952034;
        public static final int PopwindowItemLayout = 2131952035;
        public static final int RecorderVideo = 2131952036;
        public static final int RedSingleButton = 2131952037;
        public static final int RightArrowStyle = 2131952038;
        public static final int SafeAct_bar = 2131952056;
        public static final int SafeAct_but = 2131952057;
        public static final int SafeAct_description = 2131952058;
        public static final int SettingItemDividerStyle = 2131952059;
        public static final int SingleButton = 2131952119;
        public static final int SingleDefaultEditText = 2131952120;
        public static final int SingleEditText = 2131952121;
        public static final int Sms_verify_EditText = 2131952122;
        public static final int StyleProgressBarMini = 2131952123;
        public static final int SubTitleStyle = 2131952124;
        public static final int SweetNoticeActivityStyle = 2131952125;
        public static final int SwipeBackLayout = 2131952126;
        public static final int SwipeMenuButton = 2131952127;
        public static final int Theme_AudioDialog = 2131952467;
        public static final int TipDialog = 2131952468;
        public static final int ToolbarButton = 2131952469;
        public static final int TranslucentThemeForOauth = 2131952470;
        public static final int ViewStub_Chat_CheckBox = 2131952473;
        public static final int WhiteBigButton = 2131952475;
        public static final int WhiteFontMediumTextView = 2131952476;
        public static final int WhiteFontSmallTextView = 2131952477;
        public static final int WhiteSingleButton = 2131952478;
        public static final int WindowTransparent = 2131952853;
        public static final int calendar_slide_anim = 2131952855;
        public static final int change_device_sms_verify_EditText = 2131952856;
        public static final int chat_main_popwindow_text_color = 2131952857;
        public static final int colorChangeByChannelText = 2131952858;
        public static final int complain_txt_style = 2131952859;
        public static final int dealBlackScreenTheme = 2131952861;
        public static final int guide_dots = 2131952863;
        public static final int hwpush_NoActionBar = 2131952864;
        public static final int main_bottom_tab = 2131952865;
        public static final int profileContentTxtStyle = 2131952868;
        public static final int profileSubTitleTxtStyle = 2131952869;
        public static final int scan_page_bottom_tab = 2131952870;
        public static final int settingItemImgStyle = 2131952871;
        public static final int settingItemNameTxtStyle = 2131952872;
        public static final int todo_flow_bottom_tab = 2131952873;
        public static final int transparent = 2131952874;
        public static final int vertical_line = 2131952875;

        private style() {}
    }

    public static final class styleable {
        public static final int[] ArrowUpDownView = {
            2130969080, 2130970394
        };
        public static final int ArrowUpDownView_down_img = 0;
        public static final int ArrowUpDownView_up_img = 1;

        public static final int[] AutofitTextView = {
            2130969652, 2130969832, 2130970051
        };
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;

        public static final int[] BackupProgressView = {
            2130970078
        };
        public static final int BackupProgressView_stateContent = 0;

        public static final int[] BubbleImageView = {
            2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765
        };
        public static final int BubbleImageView_bubble_angle = 0;
        public static final int BubbleImageView_bubble_arrowHeight = 1;
        public static final int BubbleImageView_bubble_arrowLocation = 2;
        public static final int BubbleImageView_bubble_arrowOffset = 3;
        public static final int BubbleImageView_bubble_arrowTop = 4;
        public static final int BubbleImageView_bubble_arrowWidth = 5;

        public static final int[] CircleIndicator = {
            2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850
        };
        public static final int CircleIndicator_ci_animator = 0;
        public static final int CircleIndicator_ci_animator_reverse = 1;
        public static final int CircleIndicator_ci_drawable = 2;
        public static final int CircleIndicator_ci_drawable_unselected = 3;
        public static final int CircleIndicator_ci_gravity = 4;
        public static final int CircleIndicator_ci_height = 5;
        public static final int CircleIndicator_ci_margin = 6;
        public static final int CircleIndicator_ci_orientation = 7;
        public static final int CircleIndicator_ci_width = 8;

        public static final int[] CircleProgressBar = {
            2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001
        };
        public static final int CircleProgressBar_cpb_inside_circle_color = 0;
        public static final int CircleProgressBar_cpb_outside_radius = 1;
        public static final int CircleProgressBar_cpb_progress_width = 2;
        public static final int CircleProgressBar_cpb_reached_color = 3;
        public static final int CircleProgressBar_cpb_rotate_direction = 4;
        public static final int CircleProgressBar_cpb_unreached_color = 5;

        public static final int[] CommentInputView = {
            2130970391
        };
        public static final int CommentInputView_type = 0;

        public static final int[] DrawableCompatTextView = {
            2130969094, 2130969095, 2130969098, 2130969099,
            2130969101, 2130969102, 2130969108, 2130969109
        };
        public static final int DrawableCompatTextView_drawableBottomHeight = 0;
        public static final int DrawableCompatTextView_drawableBottomWidth = 1;
        public static final int DrawableCompatTextView_drawableLeftHeight = 2;
        public static final int DrawableCompatTextView_drawableLeftWidth = 3;
        public static final int DrawableCompatTextView_drawableRightHeight = 4;
        public static final int DrawableCompatTextView_drawableRightWidth = 5;
        public static final int DrawableCompatTextView_drawableTopHeight = 6;
        public static final int DrawableCompatTextView_drawableTopWidth = 7;

        public static final int[] ExpandTextView = {
            2130969809, 2130969810, 2130970032
        };
        public static final int ExpandTextView_plusTextResIdWhenExpand = 0;
        public static final int ExpandTextView_plusTextResIdWhenShrink = 1;
        public static final int ExpandTextView_showLines = 2;

        public static final int[] FixSpanEllipsizeTextView = {
            2130969545
        };
        public static final int FixSpanEllipsizeTextView_lineCount = 0;

        public static final int[] GroupRecyclerView = {
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280
        };
        public static final int GroupRecyclerView_group_background = 0;
        public static final int GroupRecyclerView_group_center = 1;
        public static final int GroupRecyclerView_group_child_offset = 2;
        public static final int GroupRecyclerView_group_has_header = 3;
        public static final int GroupRecyclerView_group_height = 4;
        public static final int GroupRecyclerView_group_padding_left = 5;
        public static final int GroupRecyclerView_group_padding_right = 6;
        public static final int GroupRecyclerView_group_text_color = 7;
        public static final int GroupRecyclerView_group_text_size = 8;

        public static final int[] ImageAndTextUnableView = {
            2130969336, 2130969337, 2130970388, 2130970389, 2130970390
        };
        public static final int ImageAndTextUnableView_img_fg_able = 0;
        public static final int ImageAndTextUnableView_img_fg_unable = 1;
        public static final int ImageAndTextUnableView_txt_color_able = 2;
        public static final int ImageAndTextUnableView_txt_color_unable = 3;
        public static final int ImageAndTextUnableView_txt_text = 4;

        public static final int[] MultiDirectionSlidingDrawer = {
            2130968633, 2130968643, 2130968743, 2130968958,
            2130969111, 2130969284, 2130970358
        };
        public static final int MultiDirectionSlidingDrawer_allowSingleTap = 0;
        public static final int MultiDirectionSlidingDrawer_animateOnClick = 1;
        public static final int MultiDirectionSlidingDrawer_bottomOffset = 2;
        public static final int MultiDirectionSlidingDrawer_content = 3;
        public static final int MultiDirectionSlidingDrawer_drawerDirection = 4;
        public static final int MultiDirectionSlidingDrawer_handle = 5;
        public static final int MultiDirectionSlidingDrawer_topOffset = 6;

        public static final int[] ProgressPieView = {
            16842901, 16842904, 16843087, 2130969817,
            2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823,
            2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829,
            2130969830, 2130969831
        };
        public static final int ProgressPieView_android_text = 2;
        public static final int ProgressPieView_android_textColor = 1;
        public static final int ProgressPieView_android_textSize = 0;
        public static final int ProgressPieView_ppvBackgroundColor = 3;
        public static final int ProgressPieView_ppvCounterclockwise = 4;
        public static final int ProgressPieView_ppvImage = 5;
        public static final int ProgressPieView_ppvInverted = 6;
        public static final int ProgressPieView_ppvMax = 7;
        public static final int ProgressPieView_ppvProgress = 8;
        public static final int ProgressPieView_ppvProgressColor = 9;
        public static final int ProgressPieView_ppvProgressFillType = 10;
        public static final int ProgressPieView_ppvShowStroke = 11;
        public static final int ProgressPieView_ppvShowText = 12;
        public static final int ProgressPieView_ppvStartAngle = 13;
        public static final int ProgressPieView_ppvStrokeColor = 14;
        public static final int ProgressPieView_ppvStrokeWidth = 15;
        public static final int ProgressPieView_ppvTestColor = 16;
        public static final int ProgressPieView_ppvTypeface = 17;

        public static final int[] ReadMoreTextView = {
            2130969543, 2130969916, 2130969917, 2130969918, 2130969919,
            2130969920, 2130969921, 2130969922, 2130969923, 2130969924,
            2130969925, 2130969926, 2130969927, 2130969928, 2130969929,
            2130969931, 2130969932, 2130969933, 2130969934, 2130969935,
            2130969936, 2130969937, 2130969938, 2130969939, 2130969940,
            2130969941, 2130969942, 2130969943, 2130969944, 2130969945,
            2130969946, 2130969947, 2130969949, 2130969950
        };
        public static final int ReadMoreTextView_limitMaxLines = 0;
        public static final int ReadMoreTextView_readLessAlignment = 1;
        public static final int ReadMoreTextView_readLessFontFamily = 2;
        public static final int ReadMoreTextView_readLessIcon = 3;
        public static final int ReadMoreTextView_readLessIconGravity = 4;
        public static final int ReadMoreTextView_readLessIconHeight = 5;
        public static final int ReadMoreTextView_readLessIconMargin = 6;
        public static final int ReadMoreTextView_readLessIconWidth = 7;
        public static final int ReadMoreTextView_readLessNewLine = 8;
        public static final int ReadMoreTextView_readLessText = 9;
        public static final int ReadMoreTextView_readLessTextAppearance = 10;
        public static final int ReadMoreTextView_readLessTextColor = 11;
        public static final int ReadMoreTextView_readLessTextSize = 12;
        public static final int ReadMoreTextView_readLessTextStyle = 13;
        public static final int ReadMoreTextView_readLessTextUnderline = 14;
        public static final int ReadMoreTextView_readLessTypeface = 15;
        public static final int ReadMoreTextView_readMoreAlignment = 16;
        public static final int ReadMoreTextView_readMoreFontFamily = 17;
        public static final int ReadMoreTextView_readMoreIcon = 18;
        public static final int ReadMoreTextView_readMoreIconGravity = 19;
        public static final int ReadMoreTextView_readMoreIconHeight = 20;
        public static final int ReadMoreTextView_readMoreIconMargin = 21;
        public static final int ReadMoreTextView_readMoreIconWidth = 22;
        public static final int ReadMoreTextView_readMoreMaxLines = 23;
        public static final int ReadMoreTextView_readMoreNewLine = 24;
        public static final int ReadMoreTextView_readMoreOverflow = 25;
        public static final int ReadMoreTextView_readMoreText = 26;
        public static final int ReadMoreTextView_readMoreTextAppearance = 27;
        public static final int ReadMoreTextView_readMoreTextColor = 28;
        public static final int ReadMoreTextView_readMoreTextSize = 29;
        public static final int ReadMoreTextView_readMoreTextStyle = 30;
        public static final int ReadMoreTextView_readMoreTextUnderline = 31;
        public static final int ReadMoreTextView_readMoreToggleArea = 32;
        public static final int ReadMoreTextView_readMoreTypeface = 33;

        public static final int[] RecordStartView = {
            2130969571, 2130969572, 2130969573, 2130969574, 2130969575
        };
        public static final int RecordStartView_mCenterColor = 0;
        public static final int RecordStartView_mRingColor = 1;
        public static final int RecordStartView_mRingMax = 2;
        public static final int RecordStartView_mRingProgressColor = 3;
        public static final int RecordStartView_mRingWidth = 4;

        public static final int[] SegmentControl = {
            16842901, 16842948, 2130968665, 2130968747,
            2130968984, 2130969041, 2130969268, 2130969307,
            2130969725, 2130969975, 2130969994, 2130969995,
            2130969996, 2130969997, 2130970003, 2130970196,
            2130970214, 2130970421
        };
        public static final int SegmentControl_android_orientation = 1;
        public static final int SegmentControl_android_textSize = 0;
        public static final int SegmentControl_backgroundColors = 2;
        public static final int SegmentControl_boundWidth = 3;
        public static final int SegmentControl_cornerRadius = 4;
        public static final int SegmentControl_direction = 5;
        public static final int SegmentControl_gaps = 6;
        public static final int SegmentControl_horizonGap = 7;
        public static final int SegmentControl_normalColor = 8;
        public static final int SegmentControl_sc_cornerRadius = 9;
        public static final int SegmentControl_selectedBackgroundColors = 10;
        public static final int SegmentControl_selectedColor = 11;
        public static final int SegmentControl_selectedIndex = 12;
        public static final int SegmentControl_selectedTextColors = 13;
        public static final int SegmentControl_separatorWidth = 14;
        public static final int SegmentControl_textColors = 15;
        public static final int SegmentControl_texts = 16;
        public static final int SegmentControl_verticalGap = 17;

        public static final int[] SetTextSizeView = {
            2130968851, 2130968852, 2130969544, 2130969548, 2130970359
        };
        public static final int SetTextSizeView_circleColor = 0;
        public static final int SetTextSizeView_circleRadius = 1;
        public static final int SetTextSizeView_lineColor = 2;
        public static final int SetTextSizeView_lineWidth = 3;
        public static final int SetTextSizeView_totalCount = 4;

        public static final int[] SwipeBackLayout = {
            2130969122, 2130969123, 2130970005, 2130970006, 2130970007
        };
        public static final int SwipeBackLayout_edge_flag = 0;
        public static final int SwipeBackLayout_edge_size = 1;
        public static final int SwipeBackLayout_shadow_bottom = 2;
        public static final int SwipeBackLayout_shadow_left = 3;
        public static final int SwipeBackLayout_shadow_right = 4;

        public static final int[] SwipeLayout = {
            2130969090, 2130970038
        };
        public static final int SwipeLayout_drag_edge = 0;
        public static final int SwipeLayout_show_mode = 1;

        public static final int[] SwitchButton = {
            2130968821, 2130969726, 2130970392
        };
        public static final int SwitchButton_checked_img = 0;
        public static final int SwitchButton_normal_img = 1;
        public static final int SwitchButton_un_click_img = 2;

        public static final int[] SwitchImageView = {
            2130969430, 2130969431
        };
        public static final int SwitchImageView_iv_checked_img = 0;
        public static final int SwitchImageView_iv_normal_img = 1;

        public static final int[] TextAppearance = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
            2130969248, 2130969257, 2130970151, 2130970207
        };
        public static final int TextAppearance_android_fontFamily = 10;
        public static final int TextAppearance_android_shadowColor = 6;
        public static final int TextAppearance_android_shadowDx = 7;
        public static final int TextAppearance_android_shadowDy = 8;
        public static final int TextAppearance_android_shadowRadius = 9;
        public static final int TextAppearance_android_textColor = 3;
        public static final int TextAppearance_android_textColorHint = 4;
        public static final int TextAppearance_android_textColorLink = 5;
        public static final int TextAppearance_android_textFontWeight = 11;
        public static final int TextAppearance_android_textSize = 0;
        public static final int TextAppearance_android_textStyle = 2;
        public static final int TextAppearance_android_typeface = 1;
        public static final int TextAppearance_fontFamily = 12;
        public static final int TextAppearance_fontVariationSettings = 13;
        public static final int TextAppearance_textAllCaps = 14;
        public static final int TextAppearance_textLocale = 15;

        public static final int[] TextDrawable = {
            2130968737, 2130968738, 2130968739, 2130969532, 2130969533,
            2130969534, 2130969961, 2130969962, 2130969963, 2130970354,
            2130970355, 2130970356
        };
        public static final int TextDrawable_bottomDrawable = 0;
        public static final int TextDrawable_bottomDrawableHeight = 1;
        public static final int TextDrawable_bottomDrawableWidth = 2;
        public static final int TextDrawable_leftDrawable = 3;
        public static final int TextDrawable_leftDrawableHeight = 4;
        public static final int TextDrawable_leftDrawableWidth = 5;
        public static final int TextDrawable_rightDrawable = 6;
        public static final int TextDrawable_rightDrawableHeight = 7;
        public static final int TextDrawable_rightDrawableWidth = 8;
        public static final int TextDrawable_topDrawable = 9;
        public static final int TextDrawable_topDrawableHeight = 10;
        public static final int TextDrawable_topDrawableWidth = 11;

        public static final int[] XListView = {
            2130970036
        };
        public static final int XListView_showText = 0;

        public static final int[] card = {
            2130968741, 2130969408, 2130970453, 2130970465
        };
        public static final int card_bottomMarginTop = 0;
        public static final int card_itemMarginTop = 1;
        public static final int card_widthHeightRate = 2;
        public static final int card_yOffsetStep = 3;

        private styleable() {}
    }

    public static final class xml {
        public static final int app_widget_config = 2132082688;
        public static final int file_paths = 2132082689;
        public static final int network_security_config = 2132082690;
        public static final int shortcuts = 2132082691;

        private xml() {}
    }
}
