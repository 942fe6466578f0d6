/*
 * Holds a web app listing as received: every app, the ids to show and to hide, segments and two
 * titles. transferToAppBlock turns it into an AppBlock by indexing the apps by id and resolving
 * the show and hide id lists against that index, so both lists only ever hold apps present in
 * webApps.
 */
package com.pelnenex.tortatix.retorfit.entity.webapp;

import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.retorfit.entity.AppBlock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WebAppListPojo implements Serializable {
    /**
     * Ids of apps for the hidden list; resolved against webApps, not stored on their own.
     */
    private List<Long> hide;
    private String listTitle;
    private List<SegmentPojo> segments;
    private List<Long> show;
    private String topTableTitle;
    private List<App> webApps;

    public final List<Long> getHide() {
        return this.hide;
    }

    public final String getListTitle() {
        return this.listTitle;
    }

    public final List<SegmentPojo> getSegments() {
        return this.segments;
    }

    public final List<Long> getShow() {
        return this.show;
    }

    public final String getTopTableTitle() {
        return this.topTableTitle;
    }

    public final List<App> getWebApps() {
        return this.webApps;
    }

    public final void setHide(List<Long> hide) {
        this.hide = hide;
    }

    public final void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public final void setSegments(List<SegmentPojo> segments) {
        this.segments = segments;
    }

    public final void setShow(List<Long> show) {
        this.show = show;
    }

    public final void setTopTableTitle(String topTableTitle) {
        this.topTableTitle = topTableTitle;
    }

    public final void setWebApps(List<App> webApps) {
        this.webApps = webApps;
    }

    /**
     * Builds a new AppBlock on each call and does not change this object, so it can be called more
     * than once.
     */
    public final AppBlock transferToAppBlock() {
        AppBlock appBlock = new AppBlock();
        // listTitle is copied even when null or empty; only the top title gets a default.
        appBlock.setBlockTitle(this.listTitle);
        CharSequence charSequence = this.topTableTitle;
        if (charSequence != null && charSequence.length() != 0) {
            appBlock.setTopTableTitle(this.topTableTitle);
        } else {
            // Used when topTableTitle is null or "".
            appBlock.setTopTableTitle("应用列表");
        }
        // 按id索引所有应用, 保持原有顺序
        Map<Long, App> linkedHashMap = new LinkedHashMap<>();
        if (this.webApps != null) {
            for (App webApp : this.webApps) {
                // An app whose id repeats replaces the earlier one in the map but keeps the
                // earlier position.
                linkedHashMap.put(Long.valueOf(webApp.getId()), webApp);
            }
        }
        ArrayList<App> arrayList = new ArrayList<>();
        if (this.show != null) {
            for (Long showId : this.show) {
                // Ids with no matching app are skipped and the show list's order is kept: with
                // apps of ids 3 and 5 and show [5, 9, 3], the show data is app 5 then app 3. A
                // repeated id adds the same app twice.
                App app = linkedHashMap.get(Long.valueOf(showId.longValue()));
                if (app != null) {
                    arrayList.add(app);
                }
            }
        }
        // The full list is the original webApps reference, so apps in neither show nor hide still
        // appear here, and it is null when webApps is null.
        appBlock.setAllData(this.webApps);
        appBlock.setShowData(arrayList);
        ArrayList<App> arrayList2 = new ArrayList<>();
        if (this.hide != null) {
            for (Long hideId : this.hide) {
                App app = linkedHashMap.get(Long.valueOf(hideId.longValue()));
                if (app != null) {
                    arrayList2.add(app);
                }
            }
        }
        // Hidden apps are resolved the same way as shown ones; an id may sit in both lists and
        // then lands in both.
        appBlock.setDel_data(arrayList2);
        appBlock.setSegmentList(this.segments);
        return appBlock;
    }
}
