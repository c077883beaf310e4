/*
 * Read-only holder for an activity share poster: the activity name and picture URL, the sponsor,
 * and the sharing user's avatar and nickname. No method in the class sets these fields; they are
 * only read through the getters.
 */
package com.renmevik.oswn_android.bean.response;

public class ActivitySharePosterBean {

    private String shareActName;
    private String shareActPicUrl;
    private String shareSponsor;
    private String shareUserAvator;
    private String shareUserNickname;

    public String getShareActName() {
        return shareActName;
    }

    public String getShareActPicUrl() {
        return shareActPicUrl;
    }

    public String getShareSponsor() {
        return shareSponsor;
    }

    public String getShareUserAvator() {
        return shareUserAvator;
    }

    public String getShareUserNickname() {
        return shareUserNickname;
    }
}
