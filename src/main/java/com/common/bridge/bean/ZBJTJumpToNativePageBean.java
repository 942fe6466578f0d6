/*
 * Serializable data holder for the values a web page passes when it asks to jump to a native page:
 * activity and article ids, circle id, like counts, read duration, task id and type, and a target
 * URL. Each field has a plain getter and setter, with no validation or defaults beyond Java's own.
 */
package com.common.bridge.bean;

import java.io.Serializable;

public class ZBJTJumpToNativePageBean implements Serializable {
    /**
     * Fixed serial version, so instances serialized earlier still deserialize; changing it makes
     * those stored forms fail to load.
     */
    private static final long serialVersionUID = 1492087454565176669L;

    private String activity_address; //点击的活动地址
    private String activity_id; //报名缺字投稿 (报名返回activity_id)
    private String article_id; // 当前文章的iD
    /**
     * Unlike article_id this id is an int, so a missing value reads as 0 rather than null.
     */
    private int circle_id; // 当前文章对应的圈子ID
    /**
     * The int fields here default to 0 and need_audit to false when never set, so a 0 count cannot
     * be told apart from an absent one.
     */
    private int comment_words; //缺字数,只有报名才返回
    private int current_like_count; //当前点赞数
    private boolean need_audit; //活动需要审核
    private int read_duration; //阅读时长
    /**
     * Read together with task_type, which says which kind of task this id belongs to.
     */
    private String task_id; //收藏 点赞的 task_id
    private String task_type; //任务类型：报名点赞投稿等
    private int total_like_count; //总点赞数
    /**
     * Stays null unless set, so callers must check it before navigating.
     */
    private String url; //跳转任务页的时候需要跳转的新的url

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public int getComment_words() {
        return comment_words;
    }

    public void setComment_words(int comment_words) {
        this.comment_words = comment_words;
    }

    public int getCurrent_like_count() {
        return current_like_count;
    }

    public void setCurrent_like_count(int current_like_count) {
        this.current_like_count = current_like_count;
    }

    public boolean isNeed_audit() {
        return need_audit;
    }

    public void setNeed_audit(boolean need_audit) {
        this.need_audit = need_audit;
    }

    public int getRead_duration() {
        return read_duration;
    }

    public void setRead_duration(int read_duration) {
        this.read_duration = read_duration;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public int getTotal_like_count() {
        return total_like_count;
    }

    public void setTotal_like_count(int total_like_count) {
        this.total_like_count = total_like_count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
