package com.renmevik.oswn_android.bean.response;

/**
 * Carries a page number and a row type; neither matches the member fields listed above.
 */
public class GroupDetailsBean {

    /**
     * item.id	     string	是		成员id
     * item.Avatar	     string	是		头像
     * item.NickName	     string	是		名称
     * item.CreateTime	     string	是		加入时间
     * item.IdentityType	     string	是		身份类型
     * marks	     string	是		标注：是否鬼成员
     */

    private int page;
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public int getPage() {
        return page;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
