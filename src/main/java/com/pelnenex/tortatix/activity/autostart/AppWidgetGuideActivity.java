/*
 * Full-screen guide for adding the app widget. It pages through guide views in a ViewPager that
 * starts far from index 0, and three dot indicators follow the page position modulo three.
 * onCreate builds the views, then the button listeners, then the pager data. The skip button only
 * closes the guide, while the desktop button closes it and opens the launcher's home screen.
 * finish is overridden so every close happens without an exit animation.
 */
package com.pelnenex.tortatix.activity.autostart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.ViewPagerAdapter;
import com.pelnenex.tortatix.utils.GotoUtil;

import java.util.ArrayList;
import java.util.List;

public class AppWidgetGuideActivity extends AppCompatActivity {


    //用于翻页的View
    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;


    /*滑动指针*/
    private int[] mIds = {R.id.iv1, R.id.iv2, R.id.iv3};
    private ImageView[] mDots;

    // 跳过设置按钮
    private TextView mJumpOverButton;

    // 跳转到桌面按钮
    private TextView mGotoDesktopButton;

    //翻页的Views
    private List<View> mViews;

    private void initView() {

        //全屏显示
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Removing the decor padding and making the window match its parent lets the guide fill
        // the whole screen.
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        setContentView(R.layout.page_add_widget_guide);
        mViewPager = findViewById(R.id.viewpager);

        mJumpOverButton = findViewById(R.id.btn_jump_over);
        mGotoDesktopButton = findViewById(R.id.btn_goto_desktop);

        initPageViews();

        initDots();
    }

    private void initPageViews() {
        LayoutInflater inflater = LayoutInflater.from(this);

        if (mViews == null) {
            mViews = new ArrayList<>();
        }

        // Each call adds three freshly inflated views. The first call leaves the size at 3, which
        // passes the 1 < size < 4 check and recurses once. The second call brings the size to 6
        // and stops. The result is two separate copies of each guide layout.
        mViews.add(inflater.inflate(R.layout.view_app_widget_guide_one, null));
        mViews.add(inflater.inflate(R.layout.view_app_widget_guide_two, null));
        mViews.add(inflater.inflate(R.layout.view_app_widget_guide_three, null));

        // 页面过少时再添加一组，便于循环翻页
        if ( mViews.size() > 1 && mViews.size() < 4) {
            initPageViews();
        }
    }


    private void initData() {
        mViewPagerAdapter = new ViewPagerAdapter(mViews);
        mViewPager.setAdapter(mViewPagerAdapter);

        // With six views this is 16383 / 6 = 2730, times 6 = 16380. That is a multiple of the list
        // size, so paging starts on the first guide layout (16380 % 3 = 0) with plenty of room to
        // swipe backward.
        mViewPager.setCurrentItem(16383 / mViews.size() * mViews.size(), false);

        // The listener is attached after the initial jump, so that jump does not update the dots.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Example: position 16381 gives 16381 % 3 = 1, which selects the second dot and
                // unselects the other two.
                for (int i = 0; i < mIds.length; i++) {
                    if (position % mIds.length == i) {
                        mDots[i].setImageResource(R.drawable.shape_app_widget_guide_indicator_selected);
                    } else {
                        mDots[i].setImageResource(R.drawable.shape_app_widget_guide_indicator_unselected);
                    }
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void initDots() {
        // Runs after setContentView in initView, because the dots are found in the guide layout.
        mDots = new ImageView[mIds.length];

        //获得小点并将他们存入一个数组里面
        for (int i = 0; i < mIds.length; i++) {
            mDots[i] = (ImageView) findViewById(mIds[i]);

        }
    }


    private void initListener() {

        mJumpOverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppWidgetGuideActivity.this.finish();

            }
        });


        mGotoDesktopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks the activity as finishing, so gotoDesktop still runs and
                // starts the home screen.
                AppWidgetGuideActivity.this.finish();
                gotoDesktop();
            }
        });
    }


    private void gotoDesktop() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK makes sure the launcher starts in its own task rather than on top of this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation. Doing it here covers both buttons and any other
        // call to finish.
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first because the listeners and the pager data use the views it finds.
        // initData also needs mViews, which initPageViews fills.
        initView();

        initListener();

        initData();

    }

    public static void gotoThisPage( Context ctx) {
        // No extras are passed, and the activity opens without an enter animation.
        GotoUtil.goToActivityNoAnim(ctx, AppWidgetGuideActivity.class, null);
    }

}
