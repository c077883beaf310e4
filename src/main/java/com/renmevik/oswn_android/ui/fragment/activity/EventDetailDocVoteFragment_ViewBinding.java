/*
 * Binds the views of EventDetailDocVoteFragment. The constructor looks up each view by id in the
 * source view, casts it, stores it in a field of the target, and gives clickable views a
 * debouncing listener that forwards to target.click. The target and each clickable view are kept
 * in fields so unbind can later null the target's fields and detach those listeners. The
 * constructor is meant for the UI thread, and unbind can succeed only once.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDetailDocVoteFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private EventDetailDocVoteFragment target;

  /**
   * Each view field holds one clickable view so unbind can remove its listener; which view each
   * holds is fixed by the assignments in the constructor.
   */
  private View view2131298078;

  private View view2131298140;

  private View view2131297335;

  private View view2131297332;

  private View view2131297932;

  private View view2131297141;

  private View view2131296929;

  @UiThread
  public EventDetailDocVoteFragment_ViewBinding(final EventDetailDocVoteFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from the source or the view has another type; every id here must exist in the
    // target's layout.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'mIvEmpty'", ImageView.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRr = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRr'", RecyclerRefreshLayout.class);
    target.mLlGroupInfo = Utils.findRequiredViewAsType(source, R.id.ll_group_info, "field 'mLlGroupInfo'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast into the field, kept in a
    // view field and given a listener. All listeners call the same click method with the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.tv_sort_doc_bt, "field 'mTvSortDocBt' and method 'click'");
    target.mTvSortDocBt = Utils.castView(view, R.id.tv_sort_doc_bt, "field 'mTvSortDocBt'", TextView.class);
    view2131298078 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doc_bt, "field 'mTvMyDocBt' and method 'click'");
    target.mTvMyDocBt = Utils.castView(view, R.id.my_doc_bt, "field 'mTvMyDocBt'", TextView.class);
    view2131298140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlSingleGroup = Utils.findRequiredViewAsType(source, R.id.ll_single_group, "field 'mLlSingleGroup'", LinearLayout.class);
    target.mRlGroupContainer = Utils.findRequiredViewAsType(source, R.id.rl_group_container, "field 'mRlGroupContainer'", RelativeLayout.class);
    target.mFlDropdownMenuContainer = Utils.findRequiredViewAsType(source, R.id.fl_dropdown_menu_container, "field 'mFlDropdownMenuContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_has_select_group, "field 'mTvHasSelectGroup' and method 'click'");
    target.mTvHasSelectGroup = Utils.castView(view, R.id.tv_has_select_group, "field 'mTvHasSelectGroup'", TextView.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_all, "field 'mTvGroupAll' and method 'click'");
    target.mTvGroupAll = Utils.castView(view, R.id.tv_group_all, "field 'mTvGroupAll'", TextView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_header, "field 'mLLSearch' and method 'click'");
    target.mLLSearch = Utils.castView(view, R.id.ll_search_header, "field 'mLLSearch'", LinearLayout.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These three views are bound only as fields and get no listener.
    target.mLLThreeFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_three_filtrate, "field 'mLLThreeFiltrate'", LinearLayout.class);
    target.mTvFiltrateName = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_name, "field 'mTvFiltrateName'", TextView.class);
    target.mTvFiltrateValue = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_value, "field 'mTvFiltrateValue'", TextView.class);
    // The search icon and tag view are bound only for clicks and have no field on the target, but
    // they still need view fields so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "method 'click'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_tag, "method 'click'");
    view2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailDocVoteFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references into the view tree.
    target.mIvEmpty = null;
    target.mLlHeader = null;
    target.mTvTime = null;
    target.mRr = null;
    target.mLlGroupInfo = null;
    target.mTvNum = null;
    target.mLlTime = null;
    target.mTvSortDocBt = null;
    target.mTvMyDocBt = null;
    target.mLlSingleGroup = null;
    target.mRlGroupContainer = null;
    target.mFlDropdownMenuContainer = null;
    target.mTvHasSelectGroup = null;
    target.mTvGroupAll = null;
    target.mLLSearch = null;
    target.mLLThreeFiltrate = null;
    target.mTvFiltrateName = null;
    target.mTvFiltrateValue = null;

    // Removing the listeners stops the views from holding the target through their click
    // callbacks.
    view2131298078.setOnClickListener(null);
    view2131298078 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
  }
}
