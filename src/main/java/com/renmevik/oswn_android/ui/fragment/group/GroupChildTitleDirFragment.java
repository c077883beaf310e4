/*
 * Shows a list of subtitle entries for one item, with a header row whose toggle switches whether
 * the directory is shown. initView reads the item id and the flag from the arguments. It then
 * either fetches the subtitles from the server or builds a list that holds only the header.
 * Flipping the toggle first sends the new flag to the server; only on success does the fragment
 * post a DirectoryVisibilityEvent, change isShowDir and reload or clear the list. The fragment
 * stays registered on the default EventBus from onCreate to onDestroy, so a DirectoryPreviewEvent
 * can trigger a reload.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.project.DirectoryPreviewActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjDirectoryActivity;
import com.renmevik.oswn_android.ui.adapter.GroupChildTitleDirAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.Nullable;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChildTitleDirFragment extends BaseFragment
    implements BaseQuickAdapter.OnItemClickListener {

  private static final String TAG = "GroupChildTitleDirFragm";

  @BindView(R.id.rl_base)
  RecyclerView mRecyclerView;

  @BindView(R.id.el_empty)
  EmptyLayout mEmptyLayout;

  /**
   * Item id read from the arguments in initView; it is used for every request and passed on when
   * an entry is tapped.
   */
  private String itemId;

  /**
   * 目录是否可见性
   */
  private boolean isShowDir;

  /**
   * Current adapter. It is replaced on each successful load and set to null when the directory is
   * turned off, so setupHeader then builds an empty one.
   */
  private GroupChildTitleDirAdapter dirAdapter;

  /**
   * Inflating against the RecyclerView's parent without attaching gives the header layout params
   * of the parent's type, which the RelativeLayout cast relies on. The toggle starts in the state
   * held by isShowDir.
   */
  private View getHeaderView() {
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.header_set_directory, (ViewGroup) mRecyclerView.getParent(), false);

    ToggleButton tbShowDirectory = view.findViewById(R.id.tb_set_directory);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    // Adds a 15 dp top margin, converted to pixels for the device density.
    params.setMargins(0, DensityUtils.dpToPx(15.0F), 0, 0);
    view.setLayoutParams(params);
    view.requestLayout();
    if (isShowDir) {
        tbShowDirectory.setChecked();
    } else {
        tbShowDirectory.setUnchecked();
    }
    tbShowDirectory.setOnToggleChanged(this::onToggleChanged);
    return view;
  }

  /**
   * Numbers entries from 1 in list order, so three entries get orderIndex 1, 2 and 3. An empty
   * list skips the loop and ends up showing only the header.
   */
  private void showChildTitles(final List<GroupChildTitleData> list) {
    for (int i = 1; i <= list.size(); i++) {
      list.get(i - 1).setOrderIndex(i);
    }

    dirAdapter = new GroupChildTitleDirAdapter(list);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(dirAdapter);

    dirAdapter.setOnItemClickListener(this);

    // A fresh adapter has no header, so one is added after every load.
    setupHeader();

  }

  private void onToggleChanged(boolean isOn) {
    Log.d(TAG, "getHeaderView: " + isOn);
    updateShowDirectory(isOn);
  }

  public static GroupChildTitleDirFragment newInstance(final String itemID, final boolean isDir) {
    Bundle bundle = new Bundle();
    bundle.putString("intent_key_item_id", itemID);
    bundle.putBoolean("key_is_show_dir", isDir);

    GroupChildTitleDirFragment fragment = new GroupChildTitleDirFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * 根据 itemID 获取子标题目录
   */
  private void loadChildTitles(final String itemID) {
    // Shows a loading indicator while the request runs. On success it hides the empty layout and
    // replaces the list; on failure it shows the empty layout with error type 1.
    ProjectApi.getSubtitleList(itemID).setShowLoading(true).setListener(new HttpCallback() {
      @Override
      public void onSuccess(HttpRequest request, Object response) {
        super.onSuccess(request, response);

        // The TypeToken keeps the generic element type, so Gson builds GroupChildTitleData entries
        // rather than plain maps.
        Type type =
            new TypeToken<BaseResponseListEntity<GroupChildTitleData>>() {
            }.getType();
        BaseResponseListEntity<GroupChildTitleData> mData = GsonHelper.getGson().fromJson(
            response.toString(), type);

        mEmptyLayout.setVisibility(View.GONE);
        showChildTitles(mData.getDatas());
      }

      @Override
      public void onFailure(HttpRequest request, MSHttpException errorResponse,
                            @Nullable Object errorDescription) {
        super.onFailure(request, errorResponse, errorDescription);

        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setErrorType(1);
      }
    }).execute();
  }

  /**
   * Sends 1 for shown and 0 for hidden. Local state and the list change only inside onSuccess,
   * after the server has accepted the change.
   */
  private void updateShowDirectory(final boolean isDir) {
    ApiRequests2.setShowDirectory(itemId, isDir ? 1 : 0).setListener(new HttpCallback() {
      @Override
      public void onSuccess(HttpRequest request, Object response) {
        super.onSuccess(request, response);

        org.greenrobot.eventbus.EventBus.getDefault().post(
            new ProjDetailContentFragment.DirectoryVisibilityEvent(1, isDir ? 1 : 0));

        // Turning the directory off clears the adapter, so setupHeader creates an empty one with
        // just the toggle header; turning it on fetches the titles again.
        if (!isDir) {
          isShowDir = false;
          dirAdapter = null;
          setupHeader();
        } else {
          isShowDir = true;
          loadChildTitles(itemId);
        }

      }
    }).execute();
  }

  /**
   * Creates and attaches an empty adapter only when none exists, then adds a newly inflated header
   * to whichever adapter is current.
   */
  private void setupHeader() {
    if (dirAdapter == null) {
      dirAdapter = new GroupChildTitleDirAdapter(new ArrayList<GroupChildTitleData>());

      mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      mRecyclerView.setAdapter(dirAdapter);
    }

    dirAdapter.addHeaderView(getHeaderView());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // EventBus throws if a subscriber registers twice, so the check guards a repeated onCreate.
    if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recycler_base;
  }

  @Override
  protected void initView(View view) {
    super.initView(view);

    mRecyclerView.setPadding(0,0,0,0);

    itemId = getArguments().getString("intent_key_item_id");
    isShowDir = getArguments().getBoolean("key_is_show_dir");

    // A successful load also ends in setupHeader, so the toggle header appears whether or not
    // titles are shown.
    if (isShowDir) {
      loadChildTitles(itemId);
    } else {
      setupHeader();
    }
  }

  @Override
  public void onDestroy() {
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    super.onDestroy();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    GroupChildTitleData itemData = dirAdapter.getData().get(position);

    ProjDirectoryActivity.startProjDirectory(itemId, isShowDir ? 1 : 0, true, itemData);
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public void reloadData(DirectoryPreviewActivity.DirectoryPreviewEvent event) {
    // Only events with what == 1 reload the titles from the server; other events are ignored.
    if (event.what == 1) {
      // 刷新内容
      loadChildTitles(itemId);
    }
  }

}
