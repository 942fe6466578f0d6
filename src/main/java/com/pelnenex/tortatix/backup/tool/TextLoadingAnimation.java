/*
 * Animates a TextView as its text followed by zero to three dots, cycling once per second until
 * stopped. One ValueAnimator is built on the first start and reused afterwards.
 */
package com.pelnenex.tortatix.backup.tool;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class TextLoadingAnimation {

    private TextView mTextView;
    private String mTextContent;

    private String[] scoreText = {"   ", ".  ", ".. ", "..."};

    private ValueAnimator valueAnimator = null;


    public TextLoadingAnimation(TextView mTextView){
        this.mTextView = mTextView;
    }

    public void startLoading(String content){
        // Set before the running check, so calling startLoading while the animation runs only
        // changes the text the next frame shows.
        this.mTextContent = content;

        if (valueAnimator == null){
            valueAnimator = ValueAnimator.ofInt(0, scoreText.length).setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animatedVal = (int)valueAnimator.getAnimatedValue();

                    mTextView.setText(mTextContent);
                    // ofInt(0, 4) can yield 4 at the end of a cycle; the modulo maps it back to
                    // index 0.
                    mTextView.append(scoreText[animatedVal % scoreText.length]);
                }
            });
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!valueAnimator.isRunning()){
            valueAnimator.start();
        }
    }


    public void stopLoading(){
        if (valueAnimator != null){
            valueAnimator.end();
        }
    }
}
