/*
 * Vote-window settings for a manuscript: a start time, an end time, a popOpen flag and a vote
 * type. The constructor presets popOpen to "N" and voteType to "1".
 */
package com.renmevik.oswn_android.bean.request;

public class ManuscriptVoteBean {
    private long popEndTime;
    private String popOpen;
    private long popStartTime;
    private String voteType;

    /**
     * These defaults apply before any setter runs; both times start at 0, and nothing here checks
     * that the start comes before the end.
     */
    public ManuscriptVoteBean() {
        this.popOpen = "N";
        this.voteType = "1";
    }

    public long getPopEndTime() {
        return this.popEndTime;
    }

    public String getPopOpen() {
        return this.popOpen;
    }

    public long getPopStartTime() {
        return this.popStartTime;
    }

    public String getVoteType() {
        return this.voteType;
    }

    public void setPopEndTime(long popEndTime) {
        this.popEndTime = popEndTime;
    }

    /**
     * The value is stored as given, so any text other than "N" is accepted here.
     */
    public void setPopOpen(String popOpen) {
        this.popOpen = popOpen;
    }

    public void setPopStartTime(long popStartTime) {
        this.popStartTime = popStartTime;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }
}
