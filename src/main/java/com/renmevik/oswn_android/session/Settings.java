/*
 * Holds a user's notification and search preferences as booleans and converts them to and from a
 * JSONObject. getJson writes each flag under a fixed key, and setJson reads those same keys back,
 * so a key renamed in one must be renamed in the other. setJson returns this so it can be chained
 * after construction.
 */
package com.renmevik.oswn_android.session;

import org.json.JSONObject;

public class Settings {
  private boolean mIsOpenNotification = true;
  private boolean mIsOpenNotificationSound = true;
  private boolean mIsOpenNotificationVibrate = true;
  private boolean mIsAllowSearchByMobile = true;
  /**
   * Unlike the other four flags, this one starts false because it has no initializer.
   */
  private boolean mIsShowSeven;

  public Settings () {
  }

  public JSONObject getJson () {
    JSONObject json = new JSONObject();
    // JSONObject.put declares JSONException, so the puts sit in a try. If one throws, the object
    // is returned holding only the keys put before it.
    try {
      json.put("isOpenNotification", mIsOpenNotification);
      json.put("isOpenNotificationSound", mIsOpenNotificationSound);
      json.put("isOpenNotificationVibrate", mIsOpenNotificationVibrate);
      // The JSON key "canSearch" does not follow the field name, and setJson reads the same key.
      json.put("canSearch", mIsAllowSearchByMobile);
      json.put("isShowSeven", mIsShowSeven);
    } catch (Exception e) {
    }
    return json;
  }

  public Settings setJson (JSONObject json) {
    // A null argument leaves every flag unchanged. optBoolean keeps the current value when a key
    // is absent or cannot be read as a boolean, so a partial object updates only the keys it has.
    if (null != json) {
      mIsOpenNotification = json.optBoolean("isOpenNotification", mIsOpenNotification);
      mIsOpenNotificationSound = json.optBoolean("isOpenNotificationSound", mIsOpenNotificationSound);
      mIsOpenNotificationVibrate = json.optBoolean("isOpenNotificationVibrate", mIsOpenNotificationVibrate);
      mIsAllowSearchByMobile = json.optBoolean("canSearch", mIsAllowSearchByMobile);
      mIsShowSeven = json.optBoolean("isShowSeven", mIsShowSeven);
    }
    return this;
  }

  public boolean isOpenNotification () {
    return mIsOpenNotification;
  }

  public void setOpenNotification (boolean isOpenNotification) {
    mIsOpenNotification = isOpenNotification;
  }

  public boolean isOpenNotificationSound () {
    return mIsOpenNotificationSound;
  }

  public void setOpenNotificationSound (boolean isOpenNotificationSound) {
    mIsOpenNotificationSound = isOpenNotificationSound;
  }

  public boolean isOpenNotificationVibrate () {
    return mIsOpenNotificationVibrate;
  }

  public void setOpenNotificationVibrate (boolean isOpenNotificationVibrate) {
    mIsOpenNotificationVibrate = isOpenNotificationVibrate;
  }

  public boolean isAllowSearchByMobile () {
    return mIsAllowSearchByMobile;
  }

  public void setAllowSearchByMobile (boolean isAllowSearchByMobile) {
    mIsAllowSearchByMobile = isAllowSearchByMobile;
  }

  public boolean isShowSeven () {
    return mIsShowSeven;
  }

  public void setShowSeven (boolean isShowSeven) {
    mIsShowSeven = isShowSeven;
  }
}
