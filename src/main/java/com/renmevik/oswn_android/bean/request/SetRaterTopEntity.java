/*
 * Write-only holder for an ID and an isTop int, which per the class comment is 1 to pin and 0 not
 * to.
 */
package com.renmevik.oswn_android.bean.request;

public class SetRaterTopEntity {
    /**
     id	(string)id,
     isTop	(integer)是否置顶 1 置顶 0不置顶
     */

    private String id;
    private int isTop;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
}
