/*
 * Lets the user pick a text-size step on a slider while sample chat bubbles preview the result.
 * initData loads the current step from TextSizeManager, remembers it in oldStep, sets up the
 * slider's small, standard and max markers, and applies the saved sizes. Each later slider move
 * re-sizes the bubbles for the new step. onStop writes the current step back to TextSizeManager,
 * and clickBack uses oldStep to decide between returning through MainActivity and going back
 * normally.
 */
package com.pelnenex.tortatix.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.font.textsize.TextSampleData;
import com.pelnenex.tortatix.font.textsize.TextSizeManager;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.view.SetTextSizeView;

public class TextSizeSettingActivity extends BaseActivity implements SetTextSizeView.OnPointResultListener {


    private SetTextSizeView mSetTextSizeView;
    /**
     * Step currently shown on the slider; it stays 1 until initData replaces it with the saved
     * step.
     */
    private int step = 1;// 默认为1
    /**
     * Saved step at page entry, compared with step in isSameStep.
     */
    private int oldStep;
    TextView mRightContentView;
    TextView mRightTimeView;
    TextView mLeftNameView;
    TextView mLeftContentView;
    TextView mRightReadView;
    TextView mLeftTimeView;

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, TextSizeSettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        step = TextSizeManager.getInstance().getCurrentTextStep();
        oldStep = step;
        TextSampleData small = new TextSampleData();
        small.setStep(TextSizeManager.getSmallestTextSizeStep());
        small.setTextContent("A");
        // All three markers are sized from font_small. The end markers use TextSizeManager's
        // smallest and largest sizes for it, and the middle one uses its plain dimension.
        small.setTextSize(TextSizeManager.getSmallestTextSize(
                R.dimen.font_small));
        mSetTextSizeView.setmSmallTextSampleData(small);

        TextSampleData standard = new TextSampleData();
        standard.setStep(TextSizeManager.getStandardTextSizeStep());
        standard.setTextContent(getResources().getString(R.string.
                set_text_size_standard_sample));
        standard.setTextSize((int) MyAppApplication.getAppResource().getDimension(
                R.dimen.font_small));
        mSetTextSizeView.setmStandardTextSampleData(standard);

        TextSampleData max = new TextSampleData();
        max.setStep(TextSizeManager.getMaxTextSizeStep());
        max.setTextContent("A");
        max.setTextSize(TextSizeManager.getMaxTextSize(
                R.dimen.font_small));
        mSetTextSizeView.setmMaxTextSampleData(max);
        // Positions the slider at the saved step before the bubbles are sized.
        mSetTextSizeView.setCurrentProgress(step);

        // Both bubbles show the same current-time string from DateUtil.getShowTime.
        String time = DateUtil.getShowTime(this, System.currentTimeMillis(), 2);
        mRightTimeView.setText(time);
        mLeftTimeView.setText(time);
        initTextSize();
    }

    private void initListener() {
        mSetTextSizeView.setOnPointResultListener(this);
    }

    private void initView() {
        setMidText(R.string.set_text_size_title);
        setContentView(R.layout.page_text_size_setting);
        mSetTextSizeView = (SetTextSizeView) findViewById(R.id.id_set_size_view);
        mRightReadView = (TextView) findViewById(R.id.tv_read_notice);
        mRightContentView = (TextView) findViewById(R.id.tv_right_text_content);
        mRightTimeView = (TextView) findViewById(R.id.tv_right_text_time);
        mLeftNameView = (TextView) findViewById(R.id.tv_name);
        mLeftContentView = (TextView) findViewById(R.id.tv_left_content);
        mLeftTimeView = (TextView) findViewById(R.id.tv_time_left);
    }

    private void initTextSize() {
        // Initial sizes come from setTextViewTextSize, which takes no step, while slider updates
        // use setTestTextViewTextSize with the chosen step. Each view keeps the same base
        // dimension in both paths.
        TextSizeManager.setTextViewTextSize(mRightContentView, R.dimen.
                font_small);
        TextSizeManager.setTextViewTextSize(mRightReadView, R.dimen.
                font_10sp);
        TextSizeManager.setTextViewTextSize(mRightTimeView, R.dimen.
                font_8sp);
        TextSizeManager.setTextViewTextSize(mLeftTimeView, R.dimen.
                font_8sp);
        TextSizeManager.setTextViewTextSize(mLeftNameView, R.dimen.
                font_10sp);
        TextSizeManager.setTextViewTextSize(mLeftContentView, R.dimen.
                font_small);
    }


    @Override
    public void onPointResult(int position) {
        // Repeated reports of the same position are ignored, so the bubbles are re-sized only on a
        // real change.
        if (step == position) {
            return;
        }
        step = position;
        updateTextSize();
    }

    private void updateTextSize() {
        TextSizeManager.setTestTextViewTextSize(mRightContentView, R.dimen.
                font_small, step);
        TextSizeManager.setTestTextViewTextSize(mRightReadView, R.dimen.
                font_10sp, step);
        TextSizeManager.setTestTextViewTextSize(mRightTimeView, R.dimen.
                font_8sp, step);
        TextSizeManager.setTestTextViewTextSize(mLeftTimeView, R.dimen.
                font_8sp, step);
        TextSizeManager.setTestTextViewTextSize(mLeftNameView, R.dimen.
                font_10sp, step);
        TextSizeManager.setTestTextViewTextSize(mLeftContentView, R.dimen.
                font_small, step);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The chosen step is stored whenever the page stops, not only on back, so leaving by any
        // route keeps the last slider position.
        TextSizeManager.getInstance().setTextSizeScale(step);
    }

    private boolean isSameStep() {
        return oldStep == step;
    }

    @Override
    protected void clickBack() {
        // With a changed step, the page returns through MainActivity.gotoThisPageBack with 4 and
        // finishes itself. An unchanged step uses the ordinary back handling.
        if (!isSameStep()) {
            MainActivity.gotoThisPageBack(this, 4);
            finish();
        } else {
            super.clickBack();
        }
    }
}
