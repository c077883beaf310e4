/*
 * Holds one page of the main list: paging values (current page, page size, total pages, row count)
 * and a list of SliceListBean items. Each item is a content entry with author, ids, counts,
 * display fields and a video link. The class does no paging math; page, perPageNo, allPage and
 * rowCount are stored as given, so keeping them consistent with each other and with sliceList's
 * size is up to whoever fills the bean.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 加载主页所有
 */
public class LoadMainAllBean {
    private int page;
    private int perPageNo;
    private int allPage;
    private int rowCount;
    @Keep
    private List<SliceListBean> sliceList;

    /**
     * Only this setter returns this. It can start a chain, e.g. new
     * LoadMainAllBean().setAllPage(3).setPage(1), but the void setters end it.
     */
    public LoadMainAllBean setAllPage(int allPage) {
        this.allPage = allPage;
        return this;
    }

    public int getAllPage() {
        return allPage;
    }

    public int getPage() {
        return page;
    }

    public int getPerPageNo() {
        return perPageNo;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * Returns the stored list itself, not a copy, so it is null until setSliceList runs and any
     * edits made through it change this bean.
     */
    public List<SliceListBean> getSliceList() {
        return sliceList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerPageNo(int perPageNo) {
        this.perPageNo = perPageNo;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setSliceList(List<SliceListBean> sliceList) {
        this.sliceList = sliceList;
    }

    @Keep
    public static class SliceListBean {

        private String content;
        private long createDate;
        private String userName;
        /**
         * pid and pId are two separate fields with their own accessor pairs, getPid/setPid and
         * getPId/setPId; setting one leaves the other unchanged, so code must use the matching
         * pair.
         */
        private String pid;
        private String id;
        private String proId;
        private String pId;
        private String userId;
        /**
         * reviseCount and addCount are Strings while agreeVoteCount and disAgreeVoteCount are
         * ints. The first two can be null and need parsing before any arithmetic, whereas the vote
         * counts default to 0.
         */
        private String reviseCount;
        private String addCount;
        private int agreeVoteCount;
        private int disAgreeVoteCount;
        /**
         * reviseShow, addShow and voteShow are Strings and voteOpen is an int; all are kept as
         * given, and the class ties none of them to the counts.
         */
        private String reviseShow;
        private String addShow;
        private String voteShow;
        private String avatar;
        private String videoUrl;
        /**
         * isNew is a String rather than a boolean, read through getIsNew and set through setIsNew,
         * so any check on it must compare its text.
         */
        private String isNew;
        private int voteOpen;

        public String getAddCount() {
            return addCount;
        }

        public String getAddShow() {
            return addShow;
        }

        public int getAgreeVoteCount() {
            return agreeVoteCount;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getCreateDate() {
            return createDate;
        }

        public int getDisAgreeVoteCount() {
            return disAgreeVoteCount;
        }

        public String getId() {
            return id;
        }

        public String getPId() {
            return pId;
        }

        public String getPid() {
            return pid;
        }

        public String getProId() {
            return proId;
        }

        public String getReviseCount() {
            return reviseCount;
        }

        public String getReviseShow() {
            return reviseShow;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getVoteShow() {
            return voteShow;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getIsNew() {
            return isNew;
        }

        public int getVoteOpen() {
            return voteOpen;
        }

        public void setAddCount(String addCount) {
            this.addCount = addCount;
        }

        public void setAddShow(String addShow) {
            this.addShow = addShow;
        }

        public void setAgreeVoteCount(int agreeVoteCount) {
            this.agreeVoteCount = agreeVoteCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setDisAgreeVoteCount(int disAgreeVoteCount) {
            this.disAgreeVoteCount = disAgreeVoteCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setReviseCount(String reviseCount) {
            this.reviseCount = reviseCount;
        }

        public void setReviseShow(String reviseShow) {
            this.reviseShow = reviseShow;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVoteShow(String voteShow) {
            this.voteShow = voteShow;
        }

        public void setVoteOpen(int voteOpen) {
            this.voteOpen = voteOpen;
        }
    }
}
