/*
 * Holds one partner's amounts, avatar, creation time, nickname, partner user id, sales number,
 * team size and phone, plus paging figures in a nested PageInfo. Getters and setters store and
 * return values as given, with no validation and no derived fields.
 */
package com.renmevik.oswn_android.bean;

public class PartnerBean {

    /**
     * amount, netAmount and createTime are longs. netAmount is kept on its own and is not computed
     * from amount here.
     */
    private long amount;
    private String avatar;
    private long createTime;
    private long netAmount;
    private String nickname;
    /**
     * Null until set. Because PageInfo is a non-static inner class, creating one needs an
     * enclosing PartnerBean, as partner.new PageInfo().
     */
    private PageInfo pageInfo;
    private String partnerUserId;
    private String salesNo;
    /**
     * teamSize is a plain int and is not checked against any list size.
     */
    private int teamSize;
    private String tel;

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

    public String getPartnerUserId() {
        return partnerUserId;
    }

    public String getSalesNo() {
        return salesNo;
    }

    public int getTeamSize() {
        return teamSize;
    }

    public String getTel() {
        return tel;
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

    public void setPartnerUserId(String partnerUserId) {
        this.partnerUserId = partnerUserId;
    }

    public void setSalesNo(String salesNo) {
        this.salesNo = salesNo;
    }

    public void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Same four paging fields as MeGroupMemberBean.PageInfo but a separate type, so instances are
     * not interchangeable. pageCount is stored, not derived from rowCount and perPageNo.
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
