/*
 * Holds one group member's amounts, avatar, creation time, nickname, sales number, phone and user
 * id, together with paging figures in a nested PageInfo. Each field has a plain getter and setter
 * with no checks, so values are stored exactly as given.
 */
package com.renmevik.oswn_android.bean;

public class MeGroupMemberBean {

    /**
     * amount, createTime and netAmount are longs rather than ints, and no conversion or unit is
     * applied here.
     */
    private long amount;
    private String avatar;
    private long createTime;
    private long netAmount;
    private String nickname;
    /**
     * Null until set. PageInfo is a non-static inner class, so an instance is built through an
     * enclosing member, as member.new PageInfo().
     */
    private PageInfo pageInfo;
    private String salesNo;
    private String tel;
    private String userId;

    public long getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getNetAmount() {
        return netAmount;
    }

    public String getNickname() {
        return nickname;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public String getSalesNo() {
        return salesNo;
    }

    public String getTel() {
        return tel;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setNetAmount(long netAmount) {
        this.netAmount = netAmount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setSalesNo(String salesNo) {
        this.salesNo = salesNo;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Four paging counts stored as given, and nothing here keeps pageCount consistent with
     * rowCount and perPageNo. It is a separate type from PartnerBean.PageInfo despite having the
     * same fields, so values cannot be assigned from one to the other.
     */
    public class PageInfo {
        private int page;
        private int pageCount;
        private int perPageNo;
        private int rowCount;

        public int getPage() {
            return page;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPerPageNo() {
            return perPageNo;
        }

        public int getRowCount() {
            return rowCount;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPerPageNo(int perPageNo) {
            this.perPageNo = perPageNo;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }
    }
}
