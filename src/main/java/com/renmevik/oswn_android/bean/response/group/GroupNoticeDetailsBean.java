/*
 * Carries one group notice's details: its kind (1 通知, 2 报名, 3 收表 per the field comments), read
 * status, sign-up state, expiry, form items and the viewer's earlier form answers. getButtomSelect
 * combines expired, type, status and isEntry into a BottomSelect that holds the bottom button's
 * label and whether it is disabled. The class and the nested bean types it holds,
 * GroupNoticeResponseFromBean and GroupNoticeFromValueBean, all implement Serializable, so the
 * whole object graph can be written out with Java serialization. Fields have getters only.
 */
package com.renmevik.oswn_android.bean.response.group;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 圈子通知详情实体
 */
public class GroupNoticeDetailsBean implements Serializable {
    private String avatar;
    //1 通知 2报名 3收表
    private int type;
    private boolean isSetSwitch;
    private String id;
    private String projectId;
    private String creatorId;
    private String title;
    //1已阅读  0未阅读
    private int status;
    //报名状态
    private int isEntry;
    private String content;
    //是否已过期
    private boolean expired;
    //发布时间
    private long createTime;
    //职位
    private int identityType;
    private ArrayList<GroupNoticeResponseFromBean> configList;
    private String firstImage;
    private int expireTimeType;
    private long expireTime;
    private String nickname;
    //状态回复信息
    private GroupNoticeFromValueBean entryInfo;
    //是否有更新
    private boolean hasUpdate;
    //发表时间显示
    private String oprTime;
    //项目名
    private String proName;
    private int sendModel;

    private ArrayList<String> userIdList;
    private int isClassParent;

    //底部按钮的文字与是否可点击
    public BottomSelect getButtomSelect() {
        // A fresh BottomSelect has a null value and isNotOnclick false, so any combination not
        // matched below yields an unlabeled, clickable button, e.g. type 2 with isEntry 3.
        BottomSelect bottomSelect = new BottomSelect();
        // Expiry takes precedence over type: an expired notice whose status is not 1 shows "未处理"
        // and is disabled. An expired notice with status 1 falls through, so an expired type 3
        // notice with status 1 still shows "修改".
        if (expired && (status != 1)) {
            bottomSelect.setValue("未处理");
            bottomSelect.setNotOnclick(true);
        } else if (type == 1) {
            if (status == 0) {
                bottomSelect.setValue("阅读");
            } else if (status == 1) {
                bottomSelect.setValue("已阅读");
                bottomSelect.setNotOnclick(true);
            }
        } else if (type == 2) {
            // Sign-up notices key off isEntry rather than status: 1 and 2 are final answers and
            // disable the button, while 0 leaves it clickable as "报名".
            if (isEntry == 1) {
                bottomSelect.setValue("已报名");
                bottomSelect.setNotOnclick(true);
            } else if (isEntry == 2) {
                bottomSelect.setValue("已选择不报名");
                bottomSelect.setNotOnclick(true);
            } else if (isEntry == 0) {
                bottomSelect.setValue("报名");
            }
        } else if (type == 3) {
            // Form notices stay clickable in both states: status 0 offers "提交" and status 1 offers
            // "修改", so a submitted form can be opened again.
            if (status == 0) {
                bottomSelect.setValue("提交");
            } else if (status == 1) {
                bottomSelect.setValue("修改");
            }
        }
        return bottomSelect;
    }

    public String getAvatar() {
        return avatar;
    }

    public ArrayList<GroupNoticeResponseFromBean> getConfigList() {
        return configList;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public GroupNoticeFromValueBean getEntryInfo() {
        return entryInfo;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getExpireTimeType() {
        return expireTimeType;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getId() {
        return id;
    }

    public int getIdentityType() {
        return identityType;
    }

    /**
     * True only for identityType 2; any other value, including the default 0, returns false.
     */
    public boolean getIdentityTypeAdmin() {
        return identityType == 2;
    }

    public int getIsClassParent() {
        return isClassParent;
    }

    public int getIsEntry() {
        return isEntry;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOprTime() {
        return oprTime;
    }

    public String getProName() {
        return proName;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getSendModel() {
        return sendModel;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getUserIdList() {
        return userIdList;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isSetSwitch() {
        return isSetSwitch;
    }

    /**
     * Result holder for getButtomSelect; its setters return this so the label and the disabled
     * flag can be chained.
     */
    public static class BottomSelect {
        private String value;
        private boolean isNotOnclick;

        public String getValue() {
            return value;
        }

        public boolean isNotOnclick() {
            return isNotOnclick;
        }


        public BottomSelect setNotOnclick(boolean notOnclick) {
            isNotOnclick = notOnclick;
            return this;
        }

        public BottomSelect setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
