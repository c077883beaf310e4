package com.renmevik.oswn_android.bean.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Reports type 0 for every item, so all rows use one layout.
 */
public class GroupActorUserBean  implements MultiItemEntity {

    /**
     * userId	string	是		用户id
     * nickname	string	是		用户昵称
     * avatar	string	是		头像
     * name	string	是		名称
     * identityType	int	是		身份类型，1:参与者；5:独创团队联系人/创办人;6:独创团队管理员
     * createTime	long	是		加入时间
     */

    @Override
    public int getItemType() {
        return 0;
    }
}
