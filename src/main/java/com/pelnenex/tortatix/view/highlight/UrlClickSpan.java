/*
 * Clickable text span that carries one link string. It hands that string to a callback on tap and
 * draws the underline only when asked to.
 */
package com.pelnenex.tortatix.view.highlight;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelnenex.tortatix.utils.ClickUtil;

/**
 * 超链接点击span
 */
public class UrlClickSpan extends ClickableSpan {

    private String link;//超链接地址
    private UrlClickSpan.ClickSuperLinkInterface clickSuperLinkInterface;


    //是否显示下划线
    private boolean isShowUnderLine;


    public UrlClickSpan(String link, boolean isShowUnderLine, UrlClickSpan.ClickSuperLinkInterface clickSuperLinkInterface) {
        super();
        this.link = link;
        this.isShowUnderLine = isShowUnderLine;
        this.clickSuperLinkInterface = clickSuperLinkInterface;
    }

    @Override
    public void onClick(View widget) {
        // Taps rejected by the fast-click check, or made when no callback is set, do nothing.
        if (clickSuperLinkInterface != null && !ClickUtil.isFastClickDefault(widget)) {
            clickSuperLinkInterface.onLinkClick(link);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent sets the link color and its default underline first; the flag then overrides
        // only the underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(isShowUnderLine);
    }


    /**
     * 超级链接文字点击的接口,参数是链接地址
     */
    public interface ClickSuperLinkInterface {
        void onLinkClick(String linkUrl);
    }


}
