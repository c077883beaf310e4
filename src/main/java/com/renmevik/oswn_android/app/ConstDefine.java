/*
 * Shared constants for the app: social SDK ids, paging size, SharedPreferences and Intent extra
 * keys, server response codes, SMS code types, item and project states, and activity result codes.
 * Stored data and comparisons depend on the values, not the field names.
 */
package com.renmevik.oswn_android.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only static constants and has no instance behaviour.
 */
public class ConstDefine {

    /**
     * Lower-case platform name string.
     */
    public static final String ANDROID_PLATFORM = "android";

    /**
     * The standard Android XML attribute namespace. Passed with an attribute name to AttributeSet
     * lookups, it reads attributes written with the android: prefix.
     */
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * 腾讯SDK
     */
    public static final int SOCIAL_ID_QQ = 2;
    /**
     * 微信SDK
     */
    public static final int SOCIAL_ID_WECHAT = 1;

    /**
     * 新浪微博SDK
     */
    public static final int SOCIAL_ID_SINA = 3;
    /**
     * 分页pageNum
     */
    public static final int PAGE_NUM = 20;
    /**
     * 请求列表
     */
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "bundle_key_request_catalog";
    // sharedpreference key
    // 首次进入应用
    public static final String PREFERENCES_KEY_IS_FIRST_ENTER = "preferences_key_is_first_enter";
    // 是否绑定手机
    public static final String PREFERENCES_KEY_IS_BIND_PHONE = "preferences_key_is_bind_phone";
    // 是否显示项目欢迎页，非第一次进入该项目显示
    public static final String PREFERENCES_KEY_IS_PROJ_GUIDE = "preferences_key_is_proj_guide";
    // 首次进入提示，新版本到达提示
    public static final String PREFERENCES_KEY_IS_NEW_GUIDE = "preferences_key_is_new_guide";
    // key：未读消息数
    public static final String PREFERENCES_KEY_UNREAD_P_MSG_NUM = "preferences_key_unread_p_msg_num";
    // 待办 未读数量
    public static final String PREFERENCES_KEY_UNREAD_TODO_NUM = "preferences_key_unread_todo_num";

    // 用户session
    public static final String PREFERENCES_KEY_SESSION = "Session";
    // 用户id
    public static final String PREFERENCES_KEY_USER_ID = "userId";
    // 登录用户名
    public static final String PREFERENCES_KEY_USERNAME = "preferences_key_username";

    // 软键盘高度
    public static final String PREFERENCES_KEY_KEYBOARD_HEIGHT = "preferences_key_keyboard_height";
    // token
    public static final String PREFERENCES_KEY_TOKEN = "token";

    /**
     * Preference keys are the names under which values are stored. Changing a string such as
     * "VersionCode" makes values saved under the old key unreadable through the new one.
     */
    public static final String PREFERENCES_KEY_VERSION_CODE = "VersionCode";

    /**
     * Intent extra keys must be identical on the sending and the receiving side, and reading both
     * from these constants keeps them in step.
     */
    public static final String INTENT_KEY_STATUS = "status";

    public static final String INTENT_KEY_LOGIN_TAG = "intent_key_login_tag";

    // 搜索打开类型
    public static final String INTENT_KEY_SEARCH_TYPE = "INTENT_KEY_SEARCH_TYPE";


    // 男
    public static final String SEX_NAN = "1";
    // 女
    public static final String SEX_NV = "0";
    /**
     * 修改密码
     */
    public static final String SMS_CODE_CHANGEPWD = "CHANGEPWD";
    /**
     * 修改手机号码
     */
    public static final String SMS_CODE_CHANGEPHONE = "CHANGEPHONE";

    /**
     * Source retention means the annotation is dropped at compile time and has no runtime
     * presence. It declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SmsCodeTyep {
    }


    // itemType
    public static final int ITEM_TYPE_PROJECT = 1;
    /**
     * The itemType values used here are 1 for projects and 3 for articles.
     */
    public static final int ITEM_TYPE_ARTICLE = 3;

    // 项目转让状态
    public static final int PROJECT_INVITE_MEMBER_NORMALE = 0;
    /**
     * Together with the normal value 0 above, these three member states are distinct ints.
     */
    public static final int PROJECT_INVITE_MEMBER_ACTOR = 1;
    public static final int PROJECT_INVITE_MEMBER_MANAGER = 2;
    /**
     * Response codes are six-character strings with leading zeros, so they must be compared as
     * strings; parsing them as numbers would turn "000000" into 0.
     */
    public static final String NET_RESPONSE_CURRENT_VERSION_IS_EDITING = "000313";
    public static final String NET_RESPONSE_UNREGISTER = "000001";
    public static final String NET_RESPONSE_SUCCESS = "000000";
    public static final String NET_RESPONSE_UN_LOGIN = "000015"; // 登录状态异常
    public static final String NET_RESPONSE_SESSION_ERROR = "000009";
    public static final String NET_RESPONSE_NO_MGR_PERMISSION = "000032";

    //文章操作
    public static final String NET_RESPONSE_ARTICLE_NO_TYPE = "000068";         //提供的文章类型不存在
    public static final String NET_RESPONSE_ARTICLE_PARAM_ERROR = "000031";     //请求参数有误
    public static final String NET_RESPONSE_CAN_NOT_COMMENT = "000059";         //不能评论
    public static final String NET_RESPONSE_VERSION_NO_CHANGED = "000312";
    public static final String NET_RESPONSE_NEED_SORT = "000311";

    /**
     * Has the same six-character string form as the other response codes.
     */
    public static final String NET_SERVER_ERROR = "999999";

    /**
     * Upper-case SMS code types, in the same form as CHANGEPWD and CHANGEPHONE above.
     */
    public static final String SMS_CODE_LOGIN = "LOGIN";
    public static final String SMS_CODE_REGISTER = "REGISTER";

    /**
     * The release flag is the single letter "Y" or "N", not a boolean.
     */
    public static final String ARTICLE_RELEASED = "Y";
    public static final String ARTICLE_UN_RELEASED = "N";

    /**
     * Update status values are 0 for none and 1 for an update.
     */
    public static final int STATUS_ARTICLE_NO_UPDATE = 0;
    public static final int STATUS_ARTICLE_HAS_UPDATE = 1;
    public static final int PROJ_STATUE_NORMAL = 2;          // 项目正常状态
    public static final int PROJ_STATUE_PAUSE = 3;          // 项目暂停状态
    /**
     * These repeat the PROJ_STATUE values 2 and 3, so either pair matches the same status.
     */
    public static final int PROJECT_STATUE_NORMAL = 2;
    public static final int PROJECT_STATUE_PAUSE = 3;
    public static final int PROJ_TYPE_PROJECT = 0;          // 普通项目
    public static final int PROJ_TYPE_GROUP = 1;          // 小组
    /**
     * 60 * 1000 is computed in int as 60000 and then widened to long, well below int overflow.
     */
    public static final long SMS_SNED_INTERVAL = 60 * 1000;               // 短信发送间隔

    // activity resultCode
    public static final int RESULT_CODE_INPUT_CONTENT_REQUEST = 0x7d0;

    /**
     * The two result codes are consecutive, and this one is one above
     * RESULT_CODE_INPUT_CONTENT_REQUEST, so each can be told apart in a result callback.
     */
    public static final int RESULT_CODE_SELECT_REQUEST = 0x7d1;


    // intentKey
    public static final String INTENT_KEY_USER_ID = "intent_key_user_id";
    /**
     * These extra keys share the lower-case intent_key_ prefix, which keeps them apart from the
     * preference keys above.
     */
    public static final String INTENT_KEY_ITEM_ID = "intent_key_item_id";
    public static final String INTENT_KEY_PROJ_NAME = "intent_key_proj_name";           // 项目名称

    public static final String INTENT_KEY_ARTICLE_ID = "intent_key_article_id";         // 文章id
    public static final String INTENT_KEY_VERSION_ID = "intent_key_version_id";
    public static final String INTENT_KEY_SECTION_ID = "intent_key_section_id";         // 章id
    public static final String INTENT_KEY_SOURCE_TYPE = "intent_key_source_type";  // 原文类型
    public static final String INTENT_KEY_CREATE_PROJ_NAME = "intent_key_create_proj_name";
    public static final String INTENT_KEY_MAX_INPUT_LENGTH = "intent_key_max_input_length";

    public static final String INTENT_KEY_PHONE_NUM = "intent_key_phone_num";
    public static final String INTENT_KEY_IS_BIND_EMAIL = "intent_key_is_bind_email";
    public static final String INTENT_KEY_EMAIL = "intent_key_email";
    public static final String INTENT_KEY_CAPTCHA = "intent_key_captcha";
    public static final String INTENT_KEY_REVISE_ID = "intent_key_revise_id";

    public static final String INTENT_KEY_PWD = "intent_key_pwd";
    public static final String INTENT_KEY_THUMB = "intent_key_thumb";
    public static final String INTENT_KEY_PROFESSION_TYPE = "intent_key_profession_type";// 职业
    public static final String INTENT_KEY_RICH_EDITOR_TYPE = "intent_key_rich_editor_type";
}
