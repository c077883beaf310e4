/*
 * Looks up the views of the user-info editing screen under a root view, stores them into the
 * activity's fields, and sends clicks on eight views to the activity's single click(View) method.
 * The constructor does every lookup and every listener hookup in one pass. It keeps each clickable
 * view in its own field so that unbind() can detach that view's listener later. unbind() reverses
 * the work: it drops the activity reference, nulls each bound field and clears each listener. It
 * can run only once; a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. It is set to null by unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private EditUserInfoActivity target;

  /**
   * The clickable views are kept only so unbind() can remove their listeners. Lookups without a
   * listener need no such handle.
   */
  private View interestsView;

  private View headerView;

  private View nicknameView;

  private View weiboView;

  private View introView;

  private View leftIconView;

  private View rightTitleView;

  private View authView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window are found,
    // including the title-bar left icon and right title.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing. Typed lookups also throw if the view is of another class. A layout change therefore
    // fails at binding time instead of leaving a null behind.
    target.mCivHeader = Utils.findRequiredViewAsType(source, R.id.civ_user_info_header, "field 'mCivHeader'", CircleImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nickname, "field 'mTvNickName'", TextView.class);
    target.mTvInterests = Utils.findRequiredViewAsType(source, R.id.tv_user_info_interests, "field 'mTvInterests'", TextView.class);
    target.mTvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_user_info_weibo, "field 'mTvWeibo'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_info_intro, "field 'mTvIntro'", TextView.class);
    target.mLlShowContainer = Utils.findRequiredViewAsType(source, R.id.ll_show_container, "field 'mLlShowContainer'", LinearLayout.class);
    target.mLlUnShowContainer = Utils.findRequiredViewAsType(source, R.id.ll_un_show_container, "field 'mLlUnShowContainer'", LinearLayout.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.activity_edit_user_info, "field 'mSv'", ScrollView.class);
    target.mTvShowLabel = Utils.findRequiredViewAsType(source, R.id.tv_show_label, "field 'mTvShowLabel'", TextView.class);
    target.mTvUnShowLabel = Utils.findRequiredViewAsType(source, R.id.tv_un_show_label, "field 'mTvUnShowLabel'", TextView.class);
    // This view is both stored on the target and made clickable. The description names both uses,
    // so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.rl_user_info_interests, "field 'mRlUserInfoInterests' and method 'click'");
    target.mRlUserInfoInterests = Utils.castView(view, R.id.rl_user_info_interests, "field 'mRlUserInfoInterests'", LinearLayout.class);
    interestsView = view;
    // A debounced listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable here calls the same method, so click must tell its sources apart by v's
        // id.
        target.click(v);
      }
    });
    target.vLin = Utils.findRequiredView(source, R.id.view_funny_line, "field 'vLin'");
    target.mTvUserInfoAuth = Utils.findRequiredViewAsType(source, R.id.tv_user_info_auth, "field 'mTvUserInfoAuth'", TextView.class);
    target.mTvNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_name_label, "field 'mTvNameLabel'", TextView.class);
    // Only a listener is wanted for this row. The view goes into headerView for unbind(), not onto
    // the target.
    view = Utils.findRequiredView(source, R.id.rl_user_info_header, "method 'click'");
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_nickname, "method 'click'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_weibo, "method 'click'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_intro, "method 'click'");
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_auth, "method 'click'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // The field is read into a local and then nulled, so a second unbind() sees null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's hold on its views.
    target.mCivHeader = null;
    target.mTvNickName = null;
    target.mTvInterests = null;
    target.mTvWeibo = null;
    target.mTvIntro = null;
    target.mLlShowContainer = null;
    target.mLlUnShowContainer = null;
    target.mSv = null;
    target.mTvShowLabel = null;
    target.mTvUnShowLabel = null;
    target.mRlUserInfoInterests = null;
    target.vLin = null;
    target.mTvUserInfoAuth = null;
    target.mTvNameLabel = null;

    // Each anonymous listener captured target. Removing the listeners breaks the chain from view
    // to listener to activity.
    interestsView.setOnClickListener(null);
    interestsView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    introView.setOnClickListener(null);
    introView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    authView.setOnClickListener(null);
    authView = null;
  }
}
