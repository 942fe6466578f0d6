/*
 * Banner image loader that accepts Adv items and loads each one's banner URL into the page's
 * ImageView with Glide.
 */
package com.pelnenex.tortatix.advbanner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnenex.tortatix.database.dao.domain.Adv;
import com.youth.banner.loader.ContainImageViewLoader;

// 带有ImageView的 图片加载器
public class BannerContainImageViewLoader extends ContainImageViewLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView view) {
        //只处理非空的Adv数据
        if (path == null) return;

        // Items that are not Adv leave the view untouched, and the application context ties the
        // Glide request to the app rather than to an activity.
        if (path instanceof Adv) {
            Adv adv = (Adv) path;
            Glide.with(context.getApplicationContext()).load(adv.getBanner_url()).into(view);
        }
    }
}
