/*
 * Compile-time constants only: string keys for intent extras, preferences, bundles and caches,
 * six-digit code strings, action names, small integer codes, two flag strings and a source-only
 * marker annotation. Every field is static final with a literal or constant-expression value, so
 * the compiler copies each value into the classes that read it. After a value changes, those
 * classes must be recompiled too, or they keep the old value.
 */
package com.renmevik.oswn_android.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppConstants {

    // android 命名空间
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Key texts must stay distinct from each other. Where a key addresses saved entries, changing
     * its text means entries stored under the old text are no longer found.
     */
    public static final String PREF_USERNAME = "preferences_key_username";

    public static final String PREF_IS_BIND_PHONE = "preferences_key_is_bind_phone";

    public static final String PREF_SEARCH_TYPE = "preferences_key_search_type";

    public static final String BUNDLE_KEY_REQUEST_CATALOG = "bundle_key_request_catalog";

    public static final String EXTRA_TITLE_HINT = "intent_key_title_hint";

    public static final String EXTRA_MAX_INPUT_LENGTH = "intent_key_max_input_length";

    public static final String EXTRA_TITLE = "intent_key_title";

    public static final String EXTRA_SUB_TITLE_ID = "intent_sub_title_id";

    public static final String EXTRA_SCORE_ID = "intent_key_score_id";

    public static final String EXTRA_EVENT_NAME = "intent_key_event_name";

    public static final String EXTRA_EVENT_ID = "intent_key_event_id";

    public static final String EXTRA_PROJ_NAME = "intent_key_proj_name";

    public static final String EXTRA_CREATE_PROJ_NAME = "intent_key_create_proj_name";

    public static final String EXTRA_USER_ID = "intent_key_user_id";

    public static final String EXTRA_BASE_INFO = "intent_key_base_info";

    public static final String EXTRA_RICH_EDITOR_TYPE = "intent_key_rich_editor_type";

    public static final String EXTRA_SECTION_ID = "intent_key_section_id";

    public static final String EXTRA_ARTICLE_NAME = "intent_key_article_name";

    public static final String EXTRA_REVISE_ID = "intent_key_revise_id";

    public static final String EXTRA_ARTICLE_ID = "intent_key_article_id";

    public static final String EXTRA_VERSION_ID = "intent_key_version_id";

    /**
     * This key and EXTRA_SHELL_SALESNO and EXTRA_SEARCH_TYPE use upper-case text while most other
     * extras are lower case. Keys compare case-sensitively, so both sides must use the constant,
     * not retyped text.
     */
    public static final String EXTRA_SHELL_TYPE = "INTENT_KEY_SHELL_TYPE";

    public static final String EXTRA_SHELL_SALESNO = "INTENT_KEY_SHELL_SALESNO";

    public static final String EXTRA_ITEM_ID = "intent_key_item_id";

    /**
     * With SOURCE retention the compiler discards this annotation, so it is not in class files and
     * reflection cannot see it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {}

    /**
     * The four action strings are distinct, so comparing a received value with equals against each
     * one matches at most one.
     */
    public static final String LOGIN_ACTION = "LOGIN";  // 登录

    public static final String REGISTER_ACTION = "REGISTER";    // 注册

    public static final String CHANGE_PHONE_ACTION = "CHANGEPHONE";    // 修改手机号

    public static final String CHANGE_PWD_ACTION = "CHANGEPWD";    // 修改密码

    public static final String EXTRA_LOGIN_TAG = "intent_key_login_tag";

    public static final String EXTRA_PHONE_NUM = "intent_key_phone_num";

    public static final String EXTRA_EMAIL = "intent_key_email";

    public static final String EXTRA_PWD = "intent_key_pwd";

    public static final String EXTRA_CAPTCHA = "intent_key_captcha";

    public static final String EXTRA_THUMB = "intent_key_thumb";

    public static final String EXTRA_SEARCH_TYPE = "INTENT_KEY_SEARCH_TYPE";

    public static final String EXTRA_IS_BIND_EMAIL = "intent_key_is_bind_email";

    public static final String EXTRA_IS_PRIVACY = "intent_key_is_privacy";

    public static final String EXTRA_GROUP_PARA_ID = "intent_key_group_para_id";

    public static final String EXTRA_PROFESSION_TYPE = "intent_key_profession_type";

    public static final String EXTRA_SOURCE_TYPE = "intent_key_source_type";

    public static final String EXTRA_ALIPAY_NAME = "intent_key_alipay_name";

    public static final String EXTRA_ALIPAY_ACCOUNT = "intent_key_alipay_account";

    /**
     * Has the same value, 20, as ConfigStore.DEFAULT_LIMIT, but the two are separate constants, so
     * changing one leaves the other at 20.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * 60 * 1000 is computed as int (60000) and then widened to long. A larger product written the
     * same way, such as 24 * 60 * 60 * 1000 * 30, would overflow int before widening.
     */
    public static final long ONE_MINUTE_MS = 60 * 1000;

    /**
     * The ZERO constants all equal 0, and many ONE, TWO and THREE constants share values. At run
     * time they cannot be told apart, and two with the same value cannot both be case labels in
     * one switch.
     */
    public static final int FLAG_ZERO = 0;
    public static final int TYPE_ONE = 1;

    public static final int FLAG_ONE = 1;
    public static final int TYPE_FOUR = 4;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FIVE = 5;

    public static final int STATE_ZERO = 0;

    public static final int STATE_ONE = 1;

    public static final int KIND_TWO = 2;

    public static final int KIND_THREE = 3;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int LEVEL_ZERO = 0;

    public static final int LEVEL_ONE = 1;

    public static final int LEVEL_TWO = 2;

    public static final int SORT_ONE = 1;

    public static final int SORT_TWO = 2;

    public static final int STEP_ONE = 1;

    public static final int STEP_TWO = 2;

    public static final int STEP_THREE = 3;

    public static final int PAGE_TWO = 2;

    public static final int PAGE_THREE = 3;

    public static final int INDEX_ZERO = 0;

    public static final int INDEX_ONE = 1;

    // 缩略图后缀
    public static final String THUMBNAIL_URL_SUFFIX = "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80";

    public static final String STATUS_KEY = "status";
    /**
     * Codes are six-character strings, so leading zeros are kept and they must be compared with
     * equals; parsing "000008" as a number would give 8.
     */
    public static final String CODE_000000 = "000000";
    public static final String CODE_999999 = "999999";
    public static final String CODE_000001 = "000001";
    public static final String CODE_INVALID_TOKEN = "000008";
    public static final String CODE_000009 = "000009";
    public static final String CODE_000015 = "000015";
    public static final String CODE_000031 = "000031";
    public static final String CODE_000032 = "000032";
    public static final String CODE_000059 = "000059";
    public static final String CODE_000068 = "000068";
    public static final String CODE_000311 = "000311";
    public static final String CODE_000312 = "000312";
    public static final String CODE_000313 = "000313";
    public static final String CODE_000073 = "000073";

    // 键盘高度
    public static final String PREF_KEYBOARD_HEIGHT = "preferences_key_keyboard_height";

    public static final String KEY_IS_ACTOR_YAOQ = "key_is_actor_yaoq";

    // 未读待办数量
    public static final String PREF_UNREAD_TODO_NUM = "preferences_key_unread_todo_num";

    /**
     * This value and IS_GROUP_BUY_ID's both end with a space that is part of the key, so text
     * typed without it, such as "isAnswerBook", is a different key.
     */
    public static final String IS_ANSWER_BOOK = "isAnswerBook ";

    public static final String IS_GROUP_BUY_ID = "isGROUPBUYID ";

    public static final String QUNYI_WEB_KEY = "qunyi_web";

    public static final String KEY_IS_PACKET_OPEN = "key_is_packet_open";

    public static final String KEY_IS_REMARK_OPEN = "key_is_remark_open";

    public static final String GROUP_USER_OLD_NAME = "group_user_old_name";

    // 群用户ID
    public static final String GROUP_USER_OLD_ID = "group_user_old_id";

    public static final String GROUP_IS_CREATE_STANDARD = "group_is_create_standard";

    public static final String IS_EVENT_SCOPE_KEY = "is_event_scope";

    // 管理模式
    public static final String KEY_IS_ADMIN_MODE = "key_is_admin_mode";

    // 私聊未读消息
    public static final String PREF_UNREAD_P_MSG_NUM = "preferences_key_unread_p_msg_num";

    // 是否是首次进入
    public static final String PREF_IS_FIRST_ENTER = "preferences_key_is_first_enter";

    // 是否是新建项目引导
    public static final String PREF_IS_PROJ_GUIDE = "preferences_key_is_proj_guide";

    // 是新用户引导
    public static final String PREF_IS_NEW_GUIDE = "preferences_key_is_new_guide";

    public static final String GROUP_IS_WEB = "group_is_web";

    public static final String KEY_IS_EVENT_SUBMIT_COST = "key_is_event_submit_cost";

    // 未登录频道
    public static final String CACHE_KEY_UNLOGIN_CHANNEL = "cache_key_unlogin_channel";

    // 系统内所有的频道
    public static final String CACHE_KEY_ALL_CHANNEL = "cache_key_ALL_channel";

    // 访问群
    public static final String GROUP_VISIT = "group_visit";

    public static final String PLATFORM_ANDROID = "android";

    // token键值
    public static final String TOKEN_KEY = "token";

    // userId键值
    public static final String USER_ID_KEY = "userId";

    // Session键值
    public static final String SESSION_KEY = "Session";

    public static final String VERSION_CODE_KEY = "VersionCode";

    // 音频请求信息
    public static final String AUDIO_REQUEST_DATA_KEY = "audio_request_data";

    // 音频信息
    public static final String AUDIO_INFORMATION_KEY = "audio_information";

    /**
     * The two values differ, so whoever receives one can tell which request it was; any new code
     * needs a value not already used.
     */
    public static final int REQUEST_CODE_2000 = 2000;

    public static final int REQUEST_CODE_2001 = 2001;

    /**
     * "Y" and "N" are compared as text, so any other string, including lower-case "y", matches
     * neither.
     */
    public static final String FLAG_YES = "Y";

    public static final String FLAG_NO = "N";
}
