/*
 * Keeps the signed-in user's profile, login type and Settings in memory, and builds per-user cache
 * directory paths under private storage. The user name, nick name, sex and avatar setters call
 * save() only when the field already held a value, so the first fill-in does not save but later
 * edits do. The other setters just assign. save() opens the DAO and then packs the profile and the
 * nested Settings JSON into a JSONObject. It shares the instance lock with load, openUseDao and
 * setExtra. Two nested classes add a profile-update event and a JSON-mapped PeipeiInfo record.
 */
package com.renmevik.oswn_android.session;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenmeren.app.EventBusEvent;
import com.fenmeren.io.Path;
import com.fenmeren.utils.StringUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
  /**
   * SOURCE retention keeps this annotation out of the class file, so it only lets lint check int
   * arguments against the listed constants. setLoginType takes a plain int and is not annotated.
   */
  @IntDef({ LOGIN_TYPE_ACCOUNT, LOGIN_TYPE_QQ, LOGIN_TYPE_WEIBO, LOGIN_TYPE_WECHAT, LOGIN_TYPE_UNKNOWN, LOGIN_TYPE_VISITOR })
  @Retention(RetentionPolicy.SOURCE)
  public @interface LoginType {
  }

  /**
   * Account and visitor logins use 100 and 101, apart from the third-party values 1 to 3 that
   * isThirdLogin tests.
   */
  final public static int LOGIN_TYPE_ACCOUNT = 100;
  final public static int LOGIN_TYPE_QQ = 1;
  final public static int LOGIN_TYPE_WEIBO = 2;
  final public static int LOGIN_TYPE_WECHAT = 3;
  final public static int LOGIN_TYPE_UNKNOWN = 0;
  final public static int LOGIN_TYPE_VISITOR = 101;

  private String mUserId;
  private String mUserName;
  private String mNickName;
  private String mToken;
  private String mAvatar;
  private String mIntro;
  /**
   * -1 means the sex is not set. setSex uses that value, not emptiness, to decide whether to save.
   */
  private int mSex = -1;
  private int mLoginType;
  /**
   * Only clear() sets this to true, and no setter for it appears here.
   */
  private boolean mIsFirstLogin;
  private String mMobileNumber;
  private String mAvatarPreview;
  private Settings mSetting;

  /**
   * The constructor leaves every String field null, including mUserId. clear() instead gives "0"
   * and empty strings.
   */
  public User () {
    super();
    mSetting = new Settings();
  }

  @Override
  protected void finalize () throws Throwable {
    super.finalize();
  }

  /**
   * Resets to a signed-out state: id "0", empty strings, sex -1, unknown login type and a fresh
   * default Settings. It does not call save() and returns this for chaining.
   */
  public User clear () {
    mUserId = "0";
    mUserName = "";
    mIsFirstLogin = true;
    mNickName = "";
    mSex = -1;
    mToken = "";
    mAvatar = "";
    mAvatarPreview = "";
    mIntro = "";
    mMobileNumber = "";
    mLoginType = LOGIN_TYPE_UNKNOWN;
    mSetting = new Settings();
    return this;
  }

  /**
   * The keys cover the profile strings, sex and Settings. The login type and the first-login flag
   * are not among them.
   */
  synchronized public void save () {
    openUseDao();

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("UserId", mUserId);
      jsonObject.put("UserName", mUserName);
      jsonObject.put("NickName", mNickName);
      jsonObject.put("Sex", mSex);
      jsonObject.put("Token", mToken);
      jsonObject.put("Avatar", mAvatar);
      jsonObject.put("Intro", mIntro);
      jsonObject.put("AvatarPreview", mAvatarPreview);
      jsonObject.put("MobileNumber", mMobileNumber);
      // Settings is nested as a JSON object under "Settings". It is skipped only if mSetting is
      // null, and the constructor and clear() both assign it.
      if (null != mSetting) {
        jsonObject.put("Settings", mSetting.getJson());
      }
    } catch (Exception e) {
    }
  }

  synchronized public boolean load (long accountId) {
    return true;
  }

  public void loadAvatar (@NonNull ImageView imageView) {

  }

  public void replaceAvatar (@NonNull String source, @NonNull ImageView imageView) {

  }

  synchronized private void openUseDao () {

  }

  public Settings getSetting () {
    return mSetting;
  }

  /**
   * Parses the string id with StringUtils.str2Long. After clear() the string is "0".
   */
  public long getUserId () {
    return StringUtils.str2Long(mUserId);
  }

  public String getUserIdString () {
    return mUserId;
  }

  public User setUserId (String userId) {
    mUserId = userId;
    return this;
  }

  public String getUserName () {
    return mUserName;
  }

  /**
   * Example: on a new User mUserName is null, so setting "bob" only assigns. Setting "alice"
   * afterwards assigns and then calls save(). The test is on the old value, not the new one.
   */
  public User setUserName (String userName) {
    if (!TextUtils.isEmpty(mUserName)) {
      mUserName = userName;
      save();
    } else {
      mUserName = userName;
    }
    return this;
  }

  public String getNickName () {
    return mNickName;
  }

  public User setNickName (String nickName) {
    if (!TextUtils.isEmpty(mNickName)) {
      mNickName = nickName;
      save();
    } else {
      mNickName = nickName;
    }
    return this;
  }

  public int getSex () {
    return mSex;
  }

  public User setSex (int sex) {
    // Example: from -1, setSex(0) only assigns. A later setSex(1) assigns and saves.
    if (mSex != -1) {
      mSex = sex;
      save();
    } else {
      mSex = sex;
    }
    return this;
  }

  @NonNull
  public String getSexText() {
    // Returns "女" for 0 and "男" for every other value, including the unset -1.
    return mSex == 0 ? "女" : "男";
  }

  public String getToken () {
    return mToken;
  }

  public User setToken (String token) {
    mToken = token;
    return this;
  }

  @Nullable
  public String getAvatar () {
    return mAvatar;
  }

  /**
   * Passing null after a non-empty avatar still saves, with null as the value.
   */
  public User setAvatar (@Nullable String avatar) {
    if (!TextUtils.isEmpty(mAvatar)) {
      mAvatar = avatar;
      save();
    } else {
      mAvatar = avatar;
    }
    return this;
  }

  /**
   * Account, visitor and unknown login types all give false.
   */
  public boolean isThirdLogin () {
    int loginType = getLoginType();
    return loginType == LOGIN_TYPE_QQ ||
           loginType == LOGIN_TYPE_WECHAT ||
           loginType == LOGIN_TYPE_WEIBO;
  }

  public String getIntro () {
    return mIntro;
  }

  public User setIntro (String intro) {
    mIntro = intro;
    return this;
  }

  public boolean isFirstLogin () {
    return mIsFirstLogin;
  }

  public int getLoginType () {
    return mLoginType;
  }

  public User setLoginType (int loginType) {
    mLoginType = loginType;
    return this;
  }

  public String getMobileNumber () {
    return mMobileNumber;
  }

  public void setMobileNumber (String mobileNumber) {
    mMobileNumber = mobileNumber;
  }

  public String getAvatarPreview () {
    return mAvatarPreview;
  }

  public void setAvatarPreview (String avatarPreview) {
    mAvatarPreview = avatarPreview;
  }

  synchronized public void setExtra (@NonNull String key, @Nullable Object obj) {
    openUseDao();

  }

  @Nullable
  public Object getExtra (String key) {
    // Delegates with a null default value.
    return getExtra(key, null);
  }

  @Nullable
  public Object getExtra (String key, Object defValue) {
    return null;
  }

  public String getRootDirectory () {
    // The root path is joined with no separator added, so the root's own ending decides the join.
    // Example: root "R/", id "42" and separator "/" give "R/user/42/cache", which is ensured and
    // returned as "R/user/42/cache/". A null mUserId formats as "null".
    String ret = String.format("%suser%s%s%scache", Path.getPrivateStorageRootPath(), File.separator, mUserId, File.separator);
    Path.ensureDirectory(ret);
    return ret.concat(File.separator);
  }

  public String getImageDirectory () {
    // getRootDirectory already ends in a separator, which gives "…/cache/image/". Each call
    // ensures both the root and the image directory again.
    String ret = String.format("%simage", getRootDirectory());
    Path.ensureDirectory(ret);
    return ret.concat(File.separator);
  }

  public String getVideoDirectory () {
    String ret =  String.format("%svideo", getRootDirectory());
    Path.ensureDirectory(ret);
    return ret.concat(File.separator);
  }

  public String getVoiceDirectory () {
    String ret =  String.format("%svoice", getRootDirectory());
    Path.ensureDirectory(ret);
    return ret.concat(File.separator);
  }

  /**
   * Carries an int event code, and optionally a String, through to the EventBusEvent constructor.
   */
  public static class MyUserInfoEvent extends EventBusEvent {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {
    }

    public static final int EVENT_UPDATE_SEX = 1;
    public static final int EVENT_UPDATE_HEADIMG = 2;
    public static final int EVENT_UPDATE_NICK = 3;

    public MyUserInfoEvent (@Event int event) {
      super(event);
    }

    public MyUserInfoEvent (@Event int event, String data) {
      super(event, data);
    }
  }

  public static class PeipeiInfo {
    private String createDate;
    private String updateDate;
    private int filterAddress;
    private int isDelete;
    private String photo;
    private int status;
    private String distance;
    private String nickName;

    /**
     * Missing keys give "" from optString and 0 from optInt. A null argument throws
     * NullPointerException.
     */
    public static PeipeiInfo fromJson (JSONObject jsonObject) {
      PeipeiInfo peipeiInfo = new PeipeiInfo();
      peipeiInfo.setCreateDate(jsonObject.optString("createDate"));
      peipeiInfo.setUpdateDate(jsonObject.optString("updateDate"));
      peipeiInfo.setFilterAddress(jsonObject.optInt("filterAddress"));
      peipeiInfo.setIsDelete(jsonObject.optInt("isDelete"));
      peipeiInfo.setPhoto(jsonObject.optString("photo"));
      peipeiInfo.setStatus(jsonObject.optInt("status"));
      peipeiInfo.setDistance(jsonObject.optString("distance"));
      peipeiInfo.setNickName(jsonObject.optString("nickName"));
      return peipeiInfo;
    }

    /**
     * Returns null when the string cannot be parsed as a JSON object.
     */
    public static PeipeiInfo fromJson (String jsonStr) {
      try {
        JSONObject jsonObject = new JSONObject(jsonStr);
        return fromJson(jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return null;
    }

    /**
     * Android's JSONObject.put drops a key whose value is null, so null String fields are left
     * out. Returns "" if a put throws JSONException.
     */
    public String toJson () {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("createDate", createDate);
        jsonObject.put("updateDate", updateDate);
        jsonObject.put("filterAddress", filterAddress);
        jsonObject.put("isDelete", isDelete);
        jsonObject.put("photo", photo);
        jsonObject.put("status", status);
        jsonObject.put("distance", distance);
        jsonObject.put("nickName", nickName);
        return jsonObject.toString();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return "";
    }

    public String getCreateDate() {
      return createDate;
    }

    public void setCreateDate(String createDate) {
      this.createDate = createDate;
    }

    public String getUpdateDate() {
      return updateDate;
    }

    public void setUpdateDate(String updateDate) {
      this.updateDate = updateDate;
    }

    public int getFilterAddress() {
      return filterAddress;
    }

    public void setFilterAddress(int filterAddress) {
      this.filterAddress = filterAddress;
    }

    public int getIsDelete() {
      return isDelete;
    }

    public void setIsDelete(int isDelete) {
      this.isDelete = isDelete;
    }

    public String getPhoto() {
      return photo;
    }

    public void setPhoto(String photo) {
      this.photo = photo;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public String getDistance() {
      return distance;
    }

    public void setDistance(String distance) {
      this.distance = distance;
    }

    public String getNickName() {
      return nickName;
    }

    public void setNickName(String nickName) {
      this.nickName = nickName;
    }
  }
}
