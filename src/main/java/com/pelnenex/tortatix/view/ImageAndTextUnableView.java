/*
 * A horizontal image-and-text pair with an enabled look and a disabled look. The constructor first
 * reads five styled attributes by index, then inflates the layout and applies the text and the
 * current enabled state. setEnable later swaps the icon, the text colour and clickability
 * together.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

public class ImageAndTextUnableView extends LinearLayout {

    private Context mContext;

    private ImageView mImageView;
    private TextView mTextView;

    private boolean enable;
    private String text;
    private int ableImgFg;
    private int unableImgFg;
    private int ableTxtColor;
    private int unableTxtColor;

    public ImageAndTextUnableView(Context context) {
        this(context, null);
    }

    public ImageAndTextUnableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageAndTextUnableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // initAttrs must run before init, because init reads the text and the colour and image
        // fields it fills. The enable field is not set from attributes, so it is still false and
        // the view starts in its disabled look.
        initAttrs(attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View parent = inflater.inflate(R.layout.view_img_text_unable, this, true);
        mImageView = (ImageView) parent.findViewById(R.id.imageview);
        mTextView = (TextView) parent.findViewById(R.id.textview);
        mTextView.setText(text);
        setEnable(enable);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.ImageAndTextUnableView);
        try {
            // Indexes 0 to 4 are read by position from the ImageAndTextUnableView styleable. A
            // missing image or colour attribute leaves -1, and a missing text attribute gives a
            // null string.
            ableImgFg = array.getResourceId(0, -1);
            unableImgFg = array.getResourceId(1, -1);
            ableTxtColor = array.getColor(2, -1);
            unableTxtColor = array.getColor(3, -1);
            text = array.getString(4);
        } finally {
            array.recycle();
        }
    }

    /**
     * 设置此控件是否可用
     *
     * @param b
     */
    public void setEnable(boolean b) {
        // Clickability follows the flag, so a disabled view stops receiving click callbacks while
        // keeping its other listeners.
        enable = b;
        setClickable(b);
        if (b) {
            mImageView.setImageResource(ableImgFg);
            mTextView.setTextColor(ableTxtColor);
        } else {
            mImageView.setImageResource(unableImgFg);
            mTextView.setTextColor(unableTxtColor);
        }
    }

}
