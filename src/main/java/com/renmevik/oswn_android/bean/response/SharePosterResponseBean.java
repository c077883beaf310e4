package com.renmevik.oswn_android.bean.response;

public class SharePosterResponseBean {
    private String pathUrl;
    private String shareProPicUrl;
    private String shareUserAvator;
    private String shareUserNickname;
    private String shareProjectName;
    private String firstMgrName;
    private int type;
    private String id;

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getShareProPicUrl() {
        return shareProPicUrl;
    }

    public void setShareProPicUrl(String shareProPicUrl) {
        this.shareProPicUrl = shareProPicUrl;
    }

    public String getShareUserAvator() {
        return shareUserAvator;
    }

    public void setShareUserAvator(String shareUserAvator) {
        this.shareUserAvator = shareUserAvator;
    }

    public String getShareUserNickname() {
        return shareUserNickname;
    }

    public void setShareUserNickname(String shareUserNickname) {
        this.shareUserNickname = shareUserNickname;
    }

    public String getShareProjectName() {
        return shareProjectName;
    }

    public void setShareProjectName(String shareProjectName) {
        this.shareProjectName = shareProjectName;
    }

    public String getFirstMgrName() {
        return firstMgrName;
    }

    public void setFirstMgrName(String firstMgrName) {
        this.firstMgrName = firstMgrName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
