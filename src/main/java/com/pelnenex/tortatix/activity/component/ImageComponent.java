/*
 * Holds an image resource and placement values for a guide-screen overlay, and inflates a view
 * that shows the image. The placement values are the anchor, the fit position and the X and Y
 * offsets. Each is a plain stored int that starts at 0 until its setter is called. Subclasses can
 * override getAnchor and getFitPosition to fix those two values.
 */
package com.pelnenex.tortatix.activity.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelnenex.tortatix.R;

public class ImageComponent{
	private int mImageResources; //图片
	private Context mContext;

	private int XOffset;
	private int YOffset;
	private int fitPosition;
	private int mAnchor;
	private ImageView mImageView; //即将展示在新手引导界面的ImageView

	public int getAnchor() {
		return mAnchor;
	}
	/**
	 * @param context 上下文
	 * @param mImageResources 图片资源
	 */
	public ImageComponent(Context context, int mImageResources) {
		mContext = context;
		this.mImageResources = mImageResources;
	}
	public int getFitPosition() {
		return fitPosition;
	}
	/**
	 * The view is inflated through the stored context with no parent, so each call builds a fresh
	 * view, and only the last one is kept in mImageView.
	 */
	public View getView(LayoutInflater inflater){
		View view = LayoutInflater.from(mContext).inflate(R.layout.guide_image_view,null);
		mImageView = (ImageView) view.findViewById(R.id.guide_image);
		mImageView.setImageResource(mImageResources);
		return view;
	}
	
	/**
	 * 获取水平偏移量
	 */
	public int getXOffset() {
		return XOffset;
	}

	/**
	 * 获取竖直偏移量
	 */
	public int getYOffset() {
		return YOffset;
	}
	
	/**
	 * 设置适配位置
	 */
	public void setFitPosition(int fitPosition) {
		this.fitPosition = fitPosition;
	}
	/**
	 * 设置水平偏移量
	 */
	public void setXOffset(int offset) {
		XOffset = offset;
	}
	
	/**
	 * 设置竖直偏移
	 */
	public void setYOffset(int offset) {
		YOffset = offset;
	}
	
	public void setmAnchor(int anchor){
		mAnchor = anchor;
	}
	
}
