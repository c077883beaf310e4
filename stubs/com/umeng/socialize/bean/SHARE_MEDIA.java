// Stand-in for Umeng share (com.umeng.socialize, not served here): the share and sign-in platforms, with the names a share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("朋友圈", "com.tencent.mm"),
    WEIXIN_FAVORITE("微信收藏", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    SINA("新浪微博", "com.sina.weibo"),
    MORE("更多", null),
    SMS("短信", null),
    EMAIL("邮件", null),
    FLICKR("Flickr", null),
    FOURSQUARE("Foursquare", null),
    TUMBLR("Tumblr", null),
    POCKET("Pocket", null),
    PINTEREST("Pinterest", null),
    INSTAGRAM("Instagram", null),
    GOOGLEPLUS("Google+", null),
    YNOTE("有道云笔记", null),
    EVERNOTE("印象笔记", null);

    private final String showWord;
    private final String clientPackage;

    SHARE_MEDIA(String showWord, String clientPackage) {
        this.showWord = showWord;
        this.clientPackage = clientPackage;
    }

    public String getShowWord() {
        return showWord;
    }

    /** Package of the platform's client app, or null where none is needed. */
    public String getClientPackage() {
        return clientPackage;
    }
}
