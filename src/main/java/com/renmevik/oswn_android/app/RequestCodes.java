/*
 * Defines integer codes that tag in-app messages, plus four Message2 subclasses that each carry
 * one code and an optional payload. A sender picks a constant and wraps it in PlainEvent,
 * ContentEvent, TitledContentEvent or BundleEvent, according to the data it sends. The receiver
 * reads the payload through that subclass's getters. The constants are declared out of numeric
 * order, so a new value must be checked against every line, not just the last. Payloads are stored
 * by reference exactly as passed, with no null checks and no copying.
 */
package com.renmevik.oswn_android.app;

import android.os.Bundle;

import com.fenmeren.app.Message2;

/**
 * 内部通信
 */

public class RequestCodes {
	/**
	 * Most values fall between 80001 and 80109. Each value is unique, so receivers can tell
	 * messages apart by code alone, except for 80086, which two constants share below.
	 */
	public static final int CODE_CASH_WITHDRAWN = 80030;
	public static final int CODE_ALIPAY_ACCOUNT_BOUND = 80029;
	public static final int CODE_SECTION_REVISION_SUBMITTED = 80028;
	public static final int CODE_LIST_SORT_TYPE_CHANGED = 80027;
	public static final int CODE_ALIPAY_ACCOUNT_UNBOUND = 80031;
	public static final int CODE_TRADE_PASSWORD_RESET = 80036;
	public static final int CODE_TRADE_DETAIL_DATA = 80035;
	public static final int CODE_INCOME_CHECKOUT_APPLIED = 80034;
	public static final int CODE_TRADE_PASSWORD_CHANGED = 80033;
	public static final int CODE_TRADE_PASSWORD_SET = 80032;
	public static final int CODE_DOC_GROUP_PUT_DOC_DATA = 80045;
	public static final int CODE_ARTICLE_CONFIG_CHANGED = 80043;
	/**
	 * This value has six digits, 800421, unlike every other code here, so it lies far above 80109
	 * and outside any 80001-to-80109 range check.
	 */
	public static final int CODE_EVENT_DOC_CLASSIFY_AMENDED = 800421;
	public static final int CODE_SUBMIT_DOC_SUCCESS_SHOWN = 80042;
	public static final int CODE_WECHAT_PAY_RETURNED = 80041;
	public static final int CODE_MY_WALLET_DETAIL_DATA = 80040;
	public static final int CODE_EVENT_WALLET_PAYMENT_FINISHED = 80039;
	public static final int CODE_EVENT_PAYMENT_FINISHED = 80038;
	public static final int CODE_WALLET_RECHARGE_DONE = 80037;
	public static final int CODE_DOC_GROUP_CONTRIBUTE_DATA = 80046;
	public static final int CODE_INVITE_MEMBERS_CONFIRMED = 80047;
	public static final int CODE_INVITE_MEMBERS_PRESELECTED = 80048;
	public static final int CODE_PROJECT_END_MODEL_CHANGED = 80049;
	public static final int CODE_PROJECT_REVISE_ORDER_CHANGED = 80050;
	public static final int CODE_RATER_ENTRY_REVOKED = 80051;
	public static final int CODE_ORG_AUTH_SUBMITTED = 80052;
	public static final int CODE_FOLLOWED_EVENT_LIST_EMPTY = 80001;
	public static final int CODE_PERSONAL_AUTH_SUBMITTED = 80053;
	public static final int CODE_SIGN_UP_FORM_FIELDS = 80002;
	public static final int CODE_AUTH_INFO_LOADED = 80054;
	public static final int CODE_TAG_LIST_CHOICES = 80003;
	public static final int CODE_FORM_TEXT_FIELD_ADDED = 80056;
	public static final int CODE_SIGN_UP_FORM_WITH_ANSWERS = 80004;
	public static final int CODE_FORM_SINGLE_CHOICE_ADDED = 80057;
	public static final int CODE_EVENT_DOC_SUBMITTED = 80005;
	public static final int CODE_MANUSCRIPT_CATEGORY_ADDED = 80058;
	public static final int CODE_JUDGE_SCORE_SUBMITTED = 80006;
	public static final int CODE_FORM_FIELD_TO_EDIT = 80059;
	public static final int CODE_EVENT_DETAIL_BAR_STATUS = 80007;
	public static final int CODE_FORM_FIELD_EDITED = 80060;
	public static final int CODE_EVENT_FOLLOW_TOGGLED = 80008;
	public static final int CODE_MANUSCRIPT_CATEGORY_TO_EDIT = 80061;
	public static final int CODE_EVENT_SIGN_UP_CHANGED = 80009;
	public static final int CODE_NEW_EVENT_TO_SUBMIT = 80062;
	public static final int CODE_GROUP_MEMBER_APPLY_SENT = 80010;
	public static final int CODE_MANUSCRIPT_CATEGORY_EDITED = 80063;
	public static final int CODE_EVENT_DOC_WITHDRAWN = 80011;
	public static final int CODE_MANUSCRIPT_CATEGORY_LIST_RETURNED = 80064;
	public static final int CODE_EVENT_PROJECT_VOTED = 80012;
	public static final int CODE_MANUSCRIPT_CATEGORY_LIST_TO_EDIT = 80065;
	public static final int CODE_EVENT_DOC_VOTED = 80013;
	public static final int CODE_SIGN_UP_FORM_TO_EDIT = 80066;
	public static final int CODE_EVENT_DOC_LIST_REFRESH = 80014;
	public static final int CODE_SIGN_UP_FORM_SAVED = 80067;
	public static final int CODE_PROJECT_INFO_DELIVERED = 80015;
	public static final int CODE_EVENT_GROUPING_TO_SELECT = 80068;
	public static final int CODE_SIGN_UP_ENTRY_SUBMITTED = 80016;
	public static final int CODE_SIGN_UP_FORM_TO_SORT = 80069;
	public static final int CODE_SIGN_UP_CHANGE_TO_REVIEW = 80017;
    public static final int CODE_SIGN_UP_FORM_SORTED = 80070;
    public static final int CODE_SIGN_UP_CHANGE_REVIEWED = 80018;
	public static final int CODE_NOTICE_HTML_EDITED = 80071;
	public static final int CODE_RATER_INFO_COMPLETED = 80019;
	public static final int CODE_EVENT_GROUPING_RETURNED = 80072;
	public static final int CODE_EVENT_DETAIL_GROUP_LIST = 80020;
	public static final int CODE_THUMB_IMAGE_SELECTED = 80080;
	public static final int CODE_USER_ACTIVITY_UNPINNED = 80021;
	public static final int CODE_NEW_EVENT_BASE_INFO = 80081;
	public static final int CODE_LAUNCH_AD_LIST = 80022;
	public static final int CODE_EVENT_GROUP_VIEW_MODE_SELECTED = 80082;
	public static final int CODE_CHANNEL_CONFIG_TAG_LISTS = 80023;
	public static final int CODE_NEW_EVENT_CREATED = 80083;
	public static final int CODE_CHANNEL_CONFIG_CLOSED = 80024;
	public static final int CODE_PROJECT_CACHE_UPDATED = 80084;
	/**
	 * The name only repeats its number and says nothing of what the code signals.
	 */
	public static final int CODE_80025 = 80025;
	public static final int CODE_PROJECT_RELOAD_FIRST_PAGE = 80085;
	public static final int CODE_APP_UPDATE_AVAILABLE = 80026;
	/**
	 * This has the same value as CODE_PROJECT_DETAIL_RELOAD, so a receiver comparing codes cannot
	 * tell the two apart, and a Java switch cannot list both as case labels.
	 */
	public static final int CODE_PROJECT_JOIN_PAID = 80086;
	// 与 CODE_PROJECT_JOIN_PAID 取值相同
	public static final int CODE_PROJECT_DETAIL_RELOAD = 80086;
	public static final int CODE_GROUP_NOTICE_LIST_REFRESH = 80087;
	public static final int CODE_STANDARD_PARAGRAPH_CHANGED = 80088;
	public static final int CODE_GROUP_NOTICE_EDIT_DETAILS = 80089;
	public static final int CODE_GROUP_SUBTITLES_CHANGED = 80090;
	public static final int CODE_GROUP_FILES_CHANGED = 80091;
	public static final int CODE_PROJECT_PARAGRAPH_SETTING_SAVED = 80092;
	public static final int CODE_VIDEO_DOC_SUBMITTED = 80093;
	public static final int CODE_GROUP_SALES_SWITCHED = 80096;
	public static final int CODE_GROUP_PURCHASE_CREATED = 80095;
	public static final int CODE_SALES_PROMOTER_APPROVED = 80094;
	public static final int CODE_EVENT_ATTACHMENT_PICKED = 80097;
	public static final int CODE_MANUSCRIPT_SORT_CHOSEN = 80098;
	public static final int CODE_MANUSCRIPT_TIME_SHOW_CHOSEN = 80099;
	public static final int CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK = 80100;
	public static final int CODE_DYNAMIC_WEB_JS_CALL = 80101;
	public static final int CODE_FULL_VIDEO_PLAY_POSITION = 80102;
	public static final int CODE_HOME_LIST_SCROLLED = 80103;
	/**
	 * This is declared ahead of 80104; line order carries no meaning here, only the values do.
	 */
	public static final int CODE_MANUSCRIPT_TITLE_REMARK_SET = 80105;
    public static final int CODE_FORM_FIELD_REMARK_SET = 80104;
    public static final int CODE_EVENT_DOC_TITLE_CHANGED = 80106;
	public static final int CODE_EVENT_SIGN_UP_CANCELLED = 80107;
	public static final int CODE_FORM_MULTI_CHOICE_ADDED = 80108;
	/**
	 * This is the highest of the five-digit codes; a new code may take any free value, but only
	 * after checking every line above.
	 */
	public static final int CODE_BOTTOM_EXPLAIN_SET = 80109;

	/**
	 * Sends a bare code for signals that need no data; it passes the code to Message2 and holds
	 * nothing else.
	 */
	public static class PlainEvent extends Message2 {
		/**
		 * This is the only constructor, so every PlainEvent carries a code chosen by the caller;
		 * there is no default.
		 */
		public PlainEvent(int requestCode) {
			super(requestCode);
		}
	}

	/**
	 * Adds one string, which getContent returns unchanged; a null content is stored and returned
	 * as null.
	 */
	public static class ContentEvent extends Message2 {
		private String content;
		public ContentEvent(int requestCode, String content) {
			super(requestCode);
			this.content = content;
		}

		public String getContent() {
			return content;
		}
	}

	/**
	 * The constructor takes content, then title, then footer, unlike the getter order; all three
	 * are Strings, so a swapped argument still compiles.
	 */
	public static class TitledContentEvent extends Message2 {
		private String content;
		private String title;
		private String footer;

		public TitledContentEvent(int requestCode, String content, String title, String footer) {
			super(requestCode);
			this.content = content;
			this.title = title;
			this.footer = footer;
		}

		public String getTitle() {
			return title;
		}

		public String getFooter() {
			return footer;
		}

		public String getContent() {
			return content;
		}
	}

	/**
	 * Carries an Android Bundle so that several values can travel at once; getExtras returns the
	 * very instance passed in, so changes made through it are seen by every holder of that Bundle.
	 */
	public static class BundleEvent extends Message2 {
		private Bundle bundle;
		/**
		 * The Bundle may be null, since nothing here rejects it, and getExtras then returns null.
		 */
		public BundleEvent(int requestCode, Bundle bundle) {
			super(requestCode);
			this.bundle = bundle;
		}

		public Bundle getExtras() {
			return bundle;
		}
	}
}
