/*
 * Plain holder of five settings, each kept as a String with a getter and setter. No method here
 * checks or converts the values.
 */
package com.renmevik.oswn_android.bean;

public class EventTimeBean {
    /**
     * All five flags are Strings rather than booleans or ints, so any code reading them gets text,
     * and a field that was never set is null rather than false or zero.
     */
    private String commentOpen;
    private String displayModel;
    private String popOpen;
    private String sortType;
    private String timeShow;

    public String getCommentOpen() {
        return commentOpen;
    }

    public String getDisplayModel() {
        return displayModel;
    }

    public String getPopOpen() {
        return popOpen;
    }

    public String getSortType() {
        return sortType;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setCommentOpen(String commentOpen) {
        this.commentOpen = commentOpen;
    }

    public void setDisplayModel(String displayModel) {
        this.displayModel = displayModel;
    }

    public void setPopOpen(String popOpen) {
        this.popOpen = popOpen;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }
}
