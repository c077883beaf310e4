/*
 * Shows and edits the signed-in user's profile. initData reads a UserBaseInfoEntity and an auth
 * status from the launching Intent, fills the text fields and builds tagList, whose rows
 * refreshTagViews splits into a shown and a hidden container by each tag's show flag. Tapping a
 * field or row starts an editor for a result; onActivityResult writes the returned text into a
 * TextView or copies the returned tag into tagList, then saveUserInfo rebuilds editedInfo from the
 * views and tagList and sends it only when it differs from originalInfo. A new avatar goes through
 * two chained requests: uploadAvatar sends the file, and its success calls saveAvatar with the
 * returned URL. EventBus carries events both ways: the activity receives auth-submitted events and
 * posts avatar, user-info and sticky auth-info events.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.UserBaseInfoEntity;
import com.renmevik.oswn_android.bean.UserBaseInfoTagEntity;
import com.renmevik.oswn_android.bean.request.OrgAuthEntity;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.project.CommonUserCenterActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.fenmeren.utils.PreferenceStore;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 修改信息
 */
public class EditUserInfoActivity extends BaseTitleActivity {

  /**
   * Request codes for startActivityForResult, matched in onActivityResult. The four text codes
   * expect BaseInputActivity.RESULT_CODE_INPUT with a "data" string; INTENT_RESULT_CODE_NEW_DATA
   * expects result code 1 with a "tagEntity" extra.
   */
  public static final int INTENT_RESULT_CODE_INTEREST = 225;
  public static final int INTENT_RESULT_CODE_NICKNAME = 224;
  public static final int INTENT_RESULT_CODE_WEIBO = 226;
  public static final int INTENT_RESULT_CODE_INTRO = 227;
  public static final int INTENT_RESULT_CODE_NEW_DATA = 228;

  /**
   * Request code passed to EasyPermissions. The image picker opens only when both
   * storagePermissions entries are already held.
   */
  private int permissionRequestCode = 1;
  String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

  @BindView(R.id.civ_user_info_header)
  CircleImageView mCivHeader;
  @BindView(R.id.tv_user_info_nickname)
  TextView mTvNickName;
  @BindView(R.id.tv_user_info_auth)
  TextView mTvUserInfoAuth;
  @BindView(R.id.tv_user_info_interests)
  TextView mTvInterests;
  @BindView(R.id.tv_user_info_weibo)
  TextView mTvWeibo;
  @BindView(R.id.tv_user_info_intro)
  TextView mTvIntro;
  /**
   * Filled by refreshTagViews: rows whose isShow() is 0 go in the first container and all other
   * rows go in the second. Each container's label is hidden while it has no rows.
   */
  @BindView(R.id.ll_show_container)
  LinearLayout mLlShowContainer;
  @BindView(R.id.ll_un_show_container)
  LinearLayout mLlUnShowContainer;
  @BindView(R.id.activity_edit_user_info)
  ScrollView mSv;
  @BindView(R.id.tv_show_label)
  TextView mTvShowLabel;
  @BindView(R.id.tv_un_show_label)
  TextView mTvUnShowLabel;
  @BindView(R.id.tv_name_label)
  TextView mTvNameLabel;
  // 兴趣
  @BindView(R.id.rl_user_info_interests)
  LinearLayout mRlUserInfoInterests;
  @BindView(R.id.view_funny_line)
  View vLin;//分割线

  /**
   * Indexed by authStatus, so authStatus must stay within 0..3 whenever a label is shown. initData
   * maps values above 3 to 0, and auth() sets 1.
   */
  private String[] authStatusLabels = {"未认证", "审核中", "已认证", "未通过"};
  /**
   * Drives openAuthPage. 0 opens the auth form, 1 shows the pending dialog, and 2 and 3 first
   * fetch the stored auth record.
   */
  private int authStatus;

  /**
   * Created lazily by showWaitDialog and reused afterwards. It is shown when the upload starts and
   * stays up until either the upload fails or saveAvatar's request finishes.
   */
  private ProgressDialog waitDialog;
  private UserBaseInfoEntity initialInfo;
  /**
   * Built by showUserInfo, and its order is the order of the rows on screen. isUnchanged and
   * refreshTagViews iterate it, so showUserInfo must have run with non-null data before either is
   * called.
   */
  private ArrayList<UserBaseInfoTagEntity> tagList;
  /**
   * Rebuilt from scratch on each isUnchanged call and serialized by saveUserInfo right after that
   * call.
   */
  private UserBaseInfoEntity editedInfo;
  /**
   * The object passed to showUserInfo. isUnchanged compares edits against it with equals.
   */
  private UserBaseInfoEntity originalInfo;

  /**
   * Second step of the avatar change, called with the URL returned by uploadAvatar.
   */
  private void saveAvatar(String url) {
    HttpRequest request = ApiRequests2.setAvatar(url);
    request.setListener(new HttpCallback() {
      @Override
      public void onSuccess(HttpRequest iRequest, Object iO) {
        ToastUtils.showToastRes(R.string.me_051);
        JSONObject object = (JSONObject) iO;
        try {
          // The header shows datas.avatar from this response, not the url argument. A response
          // without "datas" throws and shows the error toast instead.
          ImageLoader.load(object.getJSONObject("datas").optString("avatar"), "", mCivHeader);
          EventBus.getDefault().post(new AvatarChangedEvent(AvatarChangedEvent.TYPE_AVATAR));
        } catch (JSONException e) {
          e.printStackTrace();
          ToastUtils.showToastRes(R.string.me_052);
        }
      }

      @Override
      public void onFinish(HttpRequest iRequest) {
        // Closes the dialog that uploadAvatar's onStart opened, so one dialog spans both requests.
        if (waitDialog != null && waitDialog.isShowing()) {
          waitDialog.dismiss();
        }
        super.onFinish(iRequest);
      }

      @Override
      public void onFailure(HttpRequest iRequest, MSHttpException iE, @Nullable Object iO) {
        super.onFailure(iRequest, iE, iO);
      }
    });
    request.execute();
  }

  /**
   * Rejects a missing file or one over 20 MiB before any request is made.
   */
  private void uploadAvatar(File iFile) {
    if (!iFile.exists()) {
      ToastUtils.showToastRes(R.string.error_tip_031);
      return;
    }
    // Bytes to MiB. For example, 10,485,760 bytes gives 10.0 and passes, and 26,214,400 bytes
    // gives 25.0 and is rejected. Exactly 20.0 passes because the test is strictly greater.
    float oldSize = iFile.length() / 1024f / 1024f;
    if (oldSize > 20) {
      ToastUtils.showToastRes(R.string.error_tip_032);
      return;
    }

    HttpRequest request = ApiRequests2.uploadAvatar(iFile);
    request.setListener(new HttpCallback() {
      @Override
      public void onSuccess(HttpRequest iRequest, Object iO) {
        JSONObject object = (JSONObject) iO;
        try {
          // optString gives an empty string when "avatar" is absent, and that string is still
          // passed to saveAvatar. A missing "datas" object throws and ends the chain with a toast.
          String url = object.getJSONObject("datas").optString("avatar");
          saveAvatar(url);
        } catch (JSONException e) {
          e.printStackTrace();
          ToastUtils.showToastRes(R.string.me_052);
        }
      }

      @Override
      public void onStart(HttpRequest iRequest) {
        // Not dismissed on success here; saveAvatar's onFinish closes it.
        showWaitDialog(R.string.me_054);
        super.onStart(iRequest);
      }

      @Override
      public void onFailure(HttpRequest iRequest, MSHttpException iE, @Nullable Object iO) {
        if (waitDialog != null && waitDialog.isShowing()) {
          waitDialog.dismiss();
        }
        super.onFailure(iRequest, iE, iO);
      }
    });
    request.execute();
  }

  /**
   * Returns whether the current edits equal originalInfo, and as a side effect fills editedInfo
   * for saveUserInfo. Fields that neither the four TextViews nor tagList supply, such as the
   * avatar, are left unset on editedInfo, so the result depends on how UserBaseInfoEntity.equals
   * treats them.
   */
  private boolean isUnchanged() {
    editedInfo = new UserBaseInfoEntity();
    editedInfo.setNickname(mTvNickName.getText().toString().trim());
    editedInfo.setInterests(mTvInterests.getText().toString().trim());
    editedInfo.setMicroblog(mTvWeibo.getText().toString().trim());
    editedInfo.setIntro(mTvIntro.getText().toString().trim());

    // Maps each tag id to a value field and its status field. Ids not in tagList leave those
    // fields unset, and unknown ids are skipped. An organisation account has only weChat and
    // apartment rows.
    for (UserBaseInfoTagEntity tag : tagList) {
      switch (tag.getId()) {
        case "major":
          editedInfo.setMajor(tag.getValue());
          editedInfo.setMajorStatus(tag.isShow());
          break;
        case "school":
          editedInfo.setSchoolTag(tag.getValue());
          editedInfo.setSchoolTagStatus(tag.isShow());
          break;
        case "weChat":
          editedInfo.setWeChatId(tag.getValue());
          editedInfo.setWeChatIdStatus(tag.isShow());
          break;
        case "nation":
          editedInfo.setNationality(tag.getValue());
          editedInfo.setNationalityStatus(tag.isShow());
          break;
        case "vocation":
          editedInfo.setVocational(tag.getValue());
          editedInfo.setVocationalStatus(tag.isShow());
          break;
        case "birthday":
          editedInfo.setBirthday(tag.getValue());
          editedInfo.setBirthdayStatus(tag.isShow());
          break;
        case "apartment":
          editedInfo.setApartment(tag.getValue());
          editedInfo.setApartmentStatus(tag.isShow());
          break;
        case "sex":
          editedInfo.setGender(tag.getValue());
          editedInfo.setGenderStatus(tag.isShow());
          break;
      }
    }

    return originalInfo.equals(editedInfo);
  }

  /**
   * Reads the cached profile of the session user for its account type. Type 0 or 2 routes to
   * PersonalAuth and type 1 to OrgAuth; any other type starts no page.
   */
  private void openAuthPage() {
    final CommonUserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId());
    switch (authStatus) {
      case 0:
        Intent intent0 = new Intent();
        // showType 1 asks the auth page to show an empty form for a user with status 0.
        intent0.putExtra("showType", 1);
        if (userInfo.getAccountType() == 0 || userInfo.getAccountType() == 2) {//若是普通用户
          ActivityRouter.getInstance().startActivity(".ui.activity.me.PersonalAuth", intent0);
        } else if (userInfo.getAccountType() == 1) {//如果是机构用户用户
          ActivityRouter.getInstance().startActivity(".ui.activity.me.OrgAuth", intent0);
        }
        break;
      case 1:
        showAuthingDialog();
        break;
      case 2:
        // For status 2 and 3 the auth record is fetched first, and the page opens only once the
        // request succeeds.
        ApiRequests2.getAuthentication().setListener(
                new HttpCallback() {
                  @Override
                  public void onSuccess(HttpRequest iRequest, Object iO) {
                    BaseResponseEntity<OrgAuthEntity> response = GsonHelper.getGson().fromJson(iO.toString(), new TypeToken<BaseResponseEntity<OrgAuthEntity>>() {
                    }.getType());
                    Intent intent = new Intent();
                    intent.putExtra("showType", 2);
                    if (userInfo.getAccountType() == 0 || userInfo.getAccountType() == 2) {//若是普通用户
                      ActivityRouter.getInstance().startActivity(".ui.activity.me.PersonalAuth", intent);
                    } else if (userInfo.getAccountType() == 1) {//如果是机构用户用户
                      ActivityRouter.getInstance().startActivity(".ui.activity.me.OrgAuth", intent);
                    }
                    // The event is sticky and is posted after the page is started. The auth page
                    // can therefore still receive the fetched OrgAuthEntity (code CODE_AUTH_INFO_LOADED) even if
                    // it subscribes after this post.
                    EventBus.getDefault().postSticky(new OrgAuthEvent(RequestCodes.CODE_AUTH_INFO_LOADED, response.getDatas()));
                  }
                }
        ).execute();
        break;
      case 3:
        ApiRequests2.getAuthentication().setListener(
                new HttpCallback() {
                  @Override
                  public void onSuccess(HttpRequest iRequest, Object iO) {
                    BaseResponseEntity<OrgAuthEntity> response = GsonHelper.getGson().fromJson(iO.toString(), new TypeToken<BaseResponseEntity<OrgAuthEntity>>() {
                    }.getType());
                    Intent intent = new Intent();
                    // showType 3 marks the record as not passed. The sticky post below reaches
                    // this page the same way as for status 2.
                    intent.putExtra("showType", 3);
                    if (userInfo.getAccountType() == 0 || userInfo.getAccountType() == 2) {//若是普通用户
                      ActivityRouter.getInstance().startActivity(".ui.activity.me.PersonalAuth", intent);
                    } else if (userInfo.getAccountType() == 1) {//如果是机构用户用户
                      ActivityRouter.getInstance().startActivity(".ui.activity.me.OrgAuth", intent);
                    }
                    EventBus.getDefault().postSticky(new OrgAuthEvent(RequestCodes.CODE_AUTH_INFO_LOADED, response.getDatas()));
                  }
                }
        ).execute();
        break;
    }
  }

  // 机构用户的登录名不设置类别,,普通用户不显示机构用户字段
  private void showUserInfo(UserBaseInfoEntity iData) {
    //保存原 info信息
    originalInfo = iData;
    //     机构用户的登录名不设置类别,,普通用户不显示机构用户字段
    if ("1".equals(PreferenceStore.getInstance(OSWNApplication.getContext()).getString("accountType"))) {
      // accountType "1" in PreferenceStore is the organisation case. The name label is retitled,
      // and the interests row and its divider are hidden.
      mTvNameLabel.setText("账号名称");
      mRlUserInfoInterests.setVisibility(View.GONE);
      vLin.setVisibility(View.GONE);
    }

    // With null data only the account-type adjustments above apply, and neither tagList nor the
    // rows are built.
    if (null != iData) {
      ImageLoader.load(iData.getAvatar(), "", mCivHeader);
      mTvNickName.setText(iData.getNickname());
      mTvInterests.setText(iData.getInterests());
      mTvWeibo.setText(iData.getMicroblog());
      mTvIntro.setText(iData.getIntro());
      // initData sets and clamps authStatus before calling this method, so the index is 0..3.
      mTvUserInfoAuth.setText(authStatusLabels[authStatus]);
      // 1.获取tagList
      tagList = new ArrayList<>();
      // The weChat row is added for every account type and is always first.
      UserBaseInfoTagEntity tag = new UserBaseInfoTagEntity();
      tag.setShow(iData.getWeChatIdStatus());
      tag.setValue(iData.getWeChatId());
      tag.setName(getString(R.string.me_033));
      tag.setId("weChat");
      tagList.add(tag);

    /*
    *普通用户
    * */
      if (!"1".equals(PreferenceStore.getInstance(OSWNApplication.getContext()).getString("accountType"))) {
        // Adding sex only for a non-null gender keeps refreshTagViews, which calls equals on the
        // sex value, from getting null.
        if (iData.getGender() != null) {
          tag = new UserBaseInfoTagEntity();
          tag.setShow(iData.getGenderStatus());
          tag.setValue(iData.getGender());
          tag.setId("sex");
          tag.setName(getString(R.string.me_034));
          tagList.add(tag);
        }
        tag = new UserBaseInfoTagEntity();
        tag.setShow(iData.getBirthdayStatus());
        tag.setValue(iData.getBirthday());
        tag.setName(getString(R.string.me_035));
        tag.setId("birthday");
        tagList.add(tag);

        tag = new UserBaseInfoTagEntity();
        tag.setShow(iData.getNationalityStatus());
        tag.setValue(iData.getNationality());
        tag.setName(getString(R.string.me_036));
        tag.setId("nation");
        tagList.add(tag);
      }
      // The apartment row is added for both account types, and only its label differs. Resulting
      // rows: a personal account gets weChat, sex if present, birthday, nation, apartment, school,
      // major and vocation (eight with a gender); an organisation gets weChat and apartment.
      tag = new UserBaseInfoTagEntity();
      tag.setShow(iData.getApartmentStatus());
      tag.setValue(iData.getApartment());
      tag.setId("apartment");
/*
    *普通用户
    * */
      if (!"1".equals(PreferenceStore.getInstance(OSWNApplication.getContext()).getString("accountType"))) {
        tag.setName(getString(R.string.me_037));
      } else {
        tag.setName("地址");
      }
      tagList.add(tag);
/*
    *普通用户
    * */
      if (!"1".equals(PreferenceStore.getInstance(OSWNApplication.getContext()).getString("accountType"))) {
        tag = new UserBaseInfoTagEntity();
        tag.setShow(iData.getSchoolTagStatus());
        tag.setValue(iData.getSchoolTag());
        tag.setId("school");
        tag.setName(getString(R.string.me_038));
        tagList.add(tag);

        tag = new UserBaseInfoTagEntity();
        tag.setShow(iData.getMajorStatus());
        tag.setValue(iData.getMajor());
        tag.setId("major");
        tag.setName(getString(R.string.me_039));

        tagList.add(tag);

        tag = new UserBaseInfoTagEntity();
        tag.setShow(iData.getVocationalStatus());
        tag.setValue(iData.getVocational());
        tag.setName(getString(R.string.me_040));
        tag.setId("vocation");
        tagList.add(tag);
      }
      // 2.刷新标签页面
      refreshTagViews();
    }
  }

  /**
   * Copies the value and show flag into the tagList entry with the same id. Because each row's
   * TagClickListener holds that same object, later clicks pass the new values. The rows are
   * redrawn only after saveUserInfo succeeds. If no id matches, nothing is copied but the save
   * still runs.
   */
  private void onTagResult(UserBaseInfoTagEntity iTagEntity) {
    for (UserBaseInfoTagEntity entity : tagList) {
      if (iTagEntity.getId().equals(entity.getId())) {
        entity.setValue(iTagEntity.getValue());
        entity.setShow(iTagEntity.isShow());
        break;
      }
    }
    saveUserInfo();
  }

  /**
   * Redraws every row from tagList, so it can run repeatedly. Example: eight tags, three with
   * isShow() 1, give five shown rows and three hidden ones with both labels visible. If all tags
   * are 0, the hidden-section label is set to GONE.
   */
  private void refreshTagViews() {
    mLlShowContainer.removeAllViews();
    mLlUnShowContainer.removeAllViews();

    int showCount = 0;
    int unshowCount = 0;

    View rowView;
    for (UserBaseInfoTagEntity entity : tagList) {
      rowView = View.inflate(this, R.layout.item_edit_user_info, null);
      TextView tvLabel = rowView.findViewById(R.id.tv_label);
      TextView tvValue = rowView.findViewById(R.id.et_value);
      LinearLayout llContent = rowView.findViewById(R.id.ll_content);

      tvLabel.setText(entity.getName());

      if (entity.getId().equals("sex")) {
        // "0" is shown as woman and any other value as man.
        tvValue.setText(entity.getValue().equals("0") ? getString(R.string.common_woman) : getString(R.string.common_man));
      } else {
        tvValue.setText(entity.getValue());
      }

      // Each listener keeps the tagList entry itself rather than a copy of its fields.
      llContent.setOnClickListener(new TagClickListener(entity));
      if (entity.isShow() == 0) {
        mLlShowContainer.addView(rowView);
        showCount++;
      } else {
        mLlUnShowContainer.addView(rowView);
        unshowCount++;
      }
    }

    if (showCount > 0) {
      mTvShowLabel.setVisibility(View.VISIBLE);
    } else {
      mTvShowLabel.setVisibility(View.GONE);
    }

    if (unshowCount > 0) {
      mTvUnShowLabel.setVisibility(View.VISIBLE);
    } else {
      mTvUnShowLabel.setVisibility(View.GONE);
    }
  }

  /**
   * Shown for authStatus 1. It can be closed with back because it is cancelable, or with its
   * button.
   */
  private void showAuthingDialog() {
    View noClickOn = LayoutInflater.from(this).inflate(R.layout.lay_dialog_authing, null);
    Button btIKnow = noClickOn.findViewById(R.id.bt_iknow);
    final AlertDialog dialog = new AlertDialog.Builder(this)
            .setCancelable(true)
            .setView(noClickOn)
            .create();
    dialog.show();
    btIKnow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  /**
   * isUnchanged must run first because it is what fills editedInfo. When nothing differs, only a
   * toast is shown and no request is sent.
   */
  private void saveUserInfo() {
    if (isUnchanged()) {
      ToastUtils.showToastRes(R.string.me_046);
      return;
    }
    String jsonData = GsonHelper.getGson().toJson(editedInfo);
    HttpRequest request = ApiRequests2.updateUserInfo(jsonData);
    request.setListener(new HttpCallback() {
      @Override
      public void onSuccess(HttpRequest iRequest, Object iO) {
        JSONObject jsonObject = (JSONObject) iO;
        // The toast text is the server's "message" field.
        ToastUtils.showToast(jsonObject.optString("message"));
        //更新Ui
        refreshTagViews();
        // Tells CommonUserCenterActivity listeners that the profile changed; the argument is 1.
        EventBus.getDefault().post(new CommonUserCenterActivity.UpdateUserInfoEvent(1));
      }

      @Override
      public void onFailure(HttpRequest iRequest, MSHttpException iE, @Nullable Object iO) {
        super.onFailure(iRequest, iE, iO);
      }
    });
    request.execute();
  }

  /**
   * Runs on the main thread. Either submission code sets status 1, so the label updates and a
   * later tap on the auth row shows the pending dialog instead of the form. Other codes are
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void auth(RequestCodes.PlainEvent iEvent) {
    switch (iEvent.what) {
      case RequestCodes.CODE_ORG_AUTH_SUBMITTED:
      case RequestCodes.CODE_PERSONAL_AUTH_SUBMITTED:
        authStatus = 1;//待审核
        mTvUserInfoAuth.setText(authStatusLabels[authStatus]);
        break;
    }
  }

  /**
   * Single ButterKnife handler for the header, auth, text-field rows and title-bar taps.
   */
  @OnClick({
          R.id.rl_user_info_header,
          R.id.rl_user_info_auth,
          R.id.rl_user_info_nickname,
          R.id.rl_user_info_weibo,
          R.id.rl_user_info_interests,
          R.id.iv_left_icon,
          R.id.tv_right_title,//保存
          R.id.rl_user_info_intro
  })
  void click(View iView) {
    Intent intent;
    switch (iView.getId()) {
      case R.id.rl_user_info_header:
        // Without both permissions, an explanation dialog is shown. Its positive button only
        // requests the permissions, so the picker is not opened on this tap.
        if (!EasyPermissions.hasPermissions(EditUserInfoActivity.this, storagePermissions)) {
          DialogUtils.buildAlertDialogWithListeners(EditUserInfoActivity.this,
                  "提示",
                  "允许", "不允许", "是否允许读写设备上的照片及文件用于账号头像、写文章、云协作、活动使用",
                  (dialog, which) -> requestStoragePermission(dialog, which),
                  EditUserInfoActivity::dismissDialog).show();
        } else {
          // The picker allows one image cropped to 700x700, and paths[0] is the only path
          // uploaded.
          SelectImageActivity.show(
                  new ImagePicker.ImagePickerBuilder()
                          .setMaxCount(1)
                          .setCropSize(700, 700)
                          .setCallback(new ImagePicker.ImagePickerCallback() {
                            @Override
                            public void onResult(String[] paths) {
                              String filePath = paths[0];
                              uploadAvatar(new File(filePath));
                            }
                          })
                          .build()
          );
        }
        break;
      case R.id.rl_user_info_auth:
        openAuthPage();
        break;
      case R.id.rl_user_info_nickname:
        intent = new Intent();
        intent.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, mTvNickName.getText().toString().trim());
        // Input limits passed to the editors: nickname 10, weibo 50, interests 100, intro 150.
        // Only the nickname uses UpdateUserName; the others use BaseInput with a title.
        intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 10);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.UpdateUserName", intent, INTENT_RESULT_CODE_NICKNAME);
        break;
      case R.id.rl_user_info_weibo:
        intent = new Intent();
        intent.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, mTvWeibo.getText().toString().trim());
        intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 50);
        intent.putExtra("title", getString(R.string.me_031));
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.BaseInput", intent, INTENT_RESULT_CODE_WEIBO);
        break;
      case R.id.rl_user_info_interests:
        intent = new Intent();
        intent.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, mTvInterests.getText().toString().trim());
        intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 100);
        intent.putExtra("title", getString(R.string.me_029));
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.BaseInput", intent, INTENT_RESULT_CODE_INTEREST);
        break;
      case R.id.rl_user_info_intro:
        intent = new Intent();
        intent.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, mTvIntro.getText().toString().trim());
        intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 150);
        intent.putExtra("title", getString(R.string.me_032));
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.BaseInput", intent, INTENT_RESULT_CODE_INTRO);
        break;
      case R.id.tv_right_title://保存
        saveUserInfo();
        break;
      case R.id.iv_left_icon:
        finish();
        break;
    }
  }


  @Override
  protected void initData() {
    // Reads the profile and the auth status, which defaults to 0. A status above 3, such as 5,
    // becomes 0, keeping authStatusLabels in range. The status must be set before showUserInfo
    // reads it.
    initialInfo = getIntent().getParcelableExtra("data");
    authStatus = getIntent().getIntExtra("authStatus", 0);
    authStatus = authStatus > 3 ? 0 : authStatus;

    showUserInfo(initialInfo);
    super.initData();
  }

  @Override
  protected void onActivityResult(int iRequestCode, int iResultCode, Intent iData) {
    // Defaults for a result without a usable payload: an empty string and a new, empty tag entity.
    String stringExtra = "";
    UserBaseInfoTagEntity tagEntity = new UserBaseInfoTagEntity();

    // The payload is taken by result code first, then dispatched by request code. A text result
    // whose "data" extra is missing writes an empty string and still saves.
    if (iResultCode == BaseInputActivity.RESULT_CODE_INPUT) {
      if (iData != null && iData.getStringExtra("data") != null) {
        stringExtra = iData.getStringExtra("data");
      }

    } else if (iResultCode == 1) {
      // The instanceof test also rejects a missing extra, leaving the default entity.
      if (iData != null && iData.getSerializableExtra("tagEntity") instanceof UserBaseInfoTagEntity) {
        tagEntity = (UserBaseInfoTagEntity) iData.getSerializableExtra("tagEntity");
      }
    }

    switch (iRequestCode) {
      case INTENT_RESULT_CODE_NICKNAME:
        if (iResultCode == BaseInputActivity.RESULT_CODE_INPUT) {
          mTvNickName.setText(stringExtra);
          saveUserInfo();
        }
        break;
      case INTENT_RESULT_CODE_INTEREST:
        if (iResultCode == BaseInputActivity.RESULT_CODE_INPUT) {
          mTvInterests.setText(stringExtra);
          saveUserInfo();
        }
        break;
      case INTENT_RESULT_CODE_WEIBO:
        if (iResultCode == BaseInputActivity.RESULT_CODE_INPUT) {
          mTvWeibo.setText(stringExtra);
          saveUserInfo();
        }
        break;
      case INTENT_RESULT_CODE_INTRO:
        if (iResultCode == BaseInputActivity.RESULT_CODE_INPUT) {
          mTvIntro.setText(stringExtra);
          saveUserInfo();
        }
        break;
      case INTENT_RESULT_CODE_NEW_DATA:
        // tagEntity is never null at this point, so only the result code decides whether the tag
        // branch runs.
        if (iResultCode == 1 && tagEntity != null) {
          onTagResult(tagEntity);
        }
        break;
    }

    super.onActivityResult(iRequestCode, iResultCode, iData);
  }

  /**
   * Title-bar settings read by BaseTitleActivity. This one returns 0 as the left title text
   * resource; the right title resource below is also 0.
   */
  @Override
  protected int getLeftTitleRes() {
    return 0;
  }

  @Override
  protected int getTitleRes() {
    // Title text resource for the title bar.
    return R.string.me_042;
  }

  @Override
  protected int getRightTitleRes() {
    return 0;
  }

  @Override
  protected int getLeftIconRes() {
    // Left icon shown in the title bar; its tap is handled as iv_left_icon in click, which calls
    // finish.
    return R.mipmap.fanhui;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_edit_user_info;
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    // onCreateView can run once for each inflated view, and registering an already registered
    // subscriber makes EventBus throw. The isRegistered check makes repeat calls harmless.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return super.onCreateView(name, context, attrs);
  }

  @Override
  protected void onDestroy() {
    // Pairs with the registration in onCreateView.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Posted as a non-sticky event by saveAvatar with TYPE_AVATAR once the new header image is
   * loaded.
   */
  public static class AvatarChangedEvent extends Message2 {

    public static final int TYPE_AVATAR = 1;

    AvatarChangedEvent(int what) {
      super(what);
    }
  }

  /**
   * Creates the dialog on the first call, then reuses it and only replaces the message. Its title
   * is fixed by the first call's text.
   */
  public ProgressDialog showWaitDialog(int titleId) {
    String title = getResources().getString(titleId);
    if (waitDialog == null) {
      waitDialog = DialogUtils.createProgressDialog(this, title);
    }

    waitDialog.setMessage(title);
    waitDialog.show();

    return waitDialog;
  }

  /**
   * Positive-button handler for the permission prompt; its arguments are not used.
   */
  private void requestStoragePermission(DialogInterface dialog, int which) {
    EasyPermissions.requestPermissions(this, "开问需要您的存储权限", permissionRequestCode, storagePermissions);
  }

  /**
   * Static so it can be passed as a method reference for the negative button.
   */
  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * 跳转部分标签编辑Activity的工具类
   */
  private class TagClickListener implements View.OnClickListener {

    /**
     * The same object as the tagList entry, so it reflects updates made in place by onTagResult.
     */
    private UserBaseInfoTagEntity tag;

    public TagClickListener(UserBaseInfoTagEntity iTag) {
      tag = iTag;
    }

    @Override
    public void onClick(View v) {
      // Every branch returns through INTENT_RESULT_CODE_NEW_DATA. Sex and birthday use their own
      // editors with no length or title. The rest use CommonToggleEdit with limit 30, or 50 for
      // school and apartment. Any other id starts nothing.
      Intent intent = new Intent();
      intent.putExtra("tagEntity", tag);
      switch (tag.getId()) {
        case "vocation":
          intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 30);
          intent.putExtra("title", getString(R.string.me_040));
          ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.CommonToggleEdit", intent, INTENT_RESULT_CODE_NEW_DATA);
          break;
        case "nation":
          intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 30);
          intent.putExtra("title", getString(R.string.me_036));
          ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.CommonToggleEdit", intent, INTENT_RESULT_CODE_NEW_DATA);
          break;
        case "school":
          intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 50);
          intent.putExtra("title", getString(R.string.me_038));
          ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.CommonToggleEdit", intent, INTENT_RESULT_CODE_NEW_DATA);
          break;
        case "weChat":
          intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 30);
          intent.putExtra("title", getString(R.string.me_033));
          ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.CommonToggleEdit", intent, INTENT_RESULT_CODE_NEW_DATA);
          break;
        case "sex":
          ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.EditSex", intent, INTENT_RESULT_CODE_NEW_DATA);
          break;
        case "major":
          intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 30);
          intent.putExtra("title", getString(R.string.me_039));
          ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.CommonToggleEdit", intent, INTENT_RESULT_CODE_NEW_DATA);
          break;
        case "birthday":
          ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.EditBirthday", intent, INTENT_RESULT_CODE_NEW_DATA);
          break;
        case "apartment":
          intent.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 50);
          intent.putExtra("title", getString(R.string.me_037));
          ActivityRouter.getInstance().startActivityForResult(".ui.activity.me.CommonToggleEdit", intent, INTENT_RESULT_CODE_NEW_DATA);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Posted sticky by openAuthPage with CODE_AUTH_INFO_LOADED, carrying the auth record fetched for
   * the auth page.
   */
  public static class OrgAuthEvent extends Message2 {

    private OrgAuthEntity auth;

    public OrgAuthEvent(int what, OrgAuthEntity iAuth) {
      super(what);
      auth = iAuth;
    }

    public OrgAuthEntity getAuth() {
      // Returns the record from the auth response's datas, as passed to the constructor.
      return auth;
    }

  }
}
