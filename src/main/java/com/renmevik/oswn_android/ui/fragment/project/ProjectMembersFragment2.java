/*
 * Lists a project's managers or actors, chosen by the memberType argument, and loads the whole
 * list in one request on each refresh. preprocessResponse counts the joined members and reports
 * the count to an optional sumListener. For managers, onResultCode counts joined rows in the
 * adapter, shows or hides the host activity's right title and posts a MemberCountEvent. Tapping a
 * row opens an action sheet whose items depend on whether the member has joined and on the admin
 * flag. MemberActionListener maps the chosen item to a confirmed delete, a withdrawn invitation or
 * the user's profile. The fragment listens on EventBus while its view exists and refreshes on
 * MembersRefreshEvent.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersListActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectMemberAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;

import androidx.annotation.NonNull;

import listener.OnSumListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

/**
 * 项目成员列表
 */
public class ProjectMembersFragment2 extends BaseListFragment<ProjectMembersInfo> {

  /**
   * One cache key for each member type; initData picks which one applies.
   */
  public static final String MANAGER_CACHE_KEY = "cache_project_manager";
  public static final String ACTOR_CACHE_KEY = "cache_project_actor";

  /**
   * Argument flag read into isAdmin; when it is true, the delete item is left off the sheet for
   * joined members.
   */
  public static final String ADMIN_MAKE_COMMON_KEY = "key_is_admin_make_common";

  private String itemId;
  /**
   * Either "manager" or "actor"; any other value gives no request in updatePageIndex and a null
   * cache key in initData.
   */
  private String memberType;
  private boolean isAdmin;
  /**
   * Optional; preprocessResponse calls it only when it has been set.
   */
  private OnSumListener sumListener;
  private ProjectMemberAdapter adapter;

  /**
   * 确认删除成员
   *
   * @param member 成员对象
   * @param userId 用户ID
   */
  private void confirmRemoveMember(ProjectMembersInfo member, final String userId) {
    // 不能删除自己
    if (userId.equals(SessionManager.getInstance().getUserId())) {
      // The toast ends the call before any dialog is built.
      ToastUtils.showToastRes(R.string.proj_management_033);
      return;
    }
    DialogUtils.buildAlertDialog(context,
        context.getString(R.string.warning),
        getString(R.string.common_delete),
        getString(R.string.common_cancel),
        getString(R.string.proj_management_026),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The third argument is "2" for the manager list and "1" for any other type.
            HttpRequest request = ApiRequests2.getMembers(userId, itemId,
                memberType.equals("manager") ? "2" : "1");
            request.setListener(new HttpCallback() {
              @Override
              public void onSuccess(HttpRequest request, Object response) {
                JSONObject jsonObject = (JSONObject) response;
                // Reloads this list so the removed member disappears.
                onRefreshing();
                // 通知成员管理页刷新
                EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(1));

                try {
                  // Shows the server's message; if the field is missing, the exception is only
                  // logged and the success handling continues.
                  ToastUtils.showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                  e.printStackTrace();
                }
                super.onSuccess(request, response);
              }

              @Override
              public void onCancel(HttpRequest request) {
                super.onCancel(request);
              }
            });
            request.execute();
          }
        }).show();
  }

  /**
   * 删除行动者（邀请行动者）
   */
  private void removeActor(String memberId) {
    // Used for actors who have not joined yet; on success only a toast is shown.
    HttpRequest request = ApiRequests2.reinviteActors(memberId, itemId);
    request.setListener(new HttpCallback() {
      @Override
      public void onSuccess(HttpRequest request, Object response) {
        ToastUtils.showToastRes(R.string.proj_management_053);
      }
    });
    request.execute();
  }

  /**
   * 删除项目负责人
   */
  private void removeManager(String memberId) {
    // The manager counterpart of removeActor; on success only a toast is shown.
    HttpRequest request = ApiRequests2.reinviteMembers(memberId, itemId);
    request.setListener(new HttpCallback() {
      @Override
      public void onSuccess(HttpRequest request, Object response) {
        ToastUtils.showToastRes(R.string.proj_management_053);
      }
    });
    request.execute();
  }

  @Override
  protected void onResultCode(int count) {
    super.onResultCode(count);
    // Only the manager list controls the right title and posts the count.
    if (memberType.equals("manager")) {
      List<ProjectMembersInfo> list = adapter.getItems();
      // Only joined managers are counted; invited ones that are still pending are skipped.
      List<ProjectMembersInfo> plist = new ArrayList<>();
      for (ProjectMembersInfo info : list) {
        if (info.isJoined()) {
          plist.add(info);
        }
      }
      // For example, 3 joined managers among 4 rows show the title, while 1 joined manager hides
      // it.
      if (plist.size() >= 2) {
        if (getActivity() instanceof ProjMembersListActivity) {
          // 已加入的负责人不少于2人时显示右侧标题
          ((ProjMembersListActivity) getActivity()).setTvRightTitle(View.VISIBLE);
        }
      } else {
        if (getActivity() instanceof ProjMembersListActivity) {
          // 已加入的负责人少于2人时隐藏右侧标题
          ((ProjMembersListActivity) getActivity()).setTvRightTitle(View.GONE);
        }
      }
      // 刷新成员管理页，负责人数
      EventBus.getDefault().post(new ProjMemberManageVPFragment.MemberCountEvent(1, plist.size()));
    }
  }

  @Override
  protected void updatePageIndex(int page) {
    super.updatePageIndex(page);
    switch (memberType) {
      case "manager":
        // Neither request takes a page number, so each refresh fetches the full list.
        HttpRequest mRequest = ApiRequests2.getMobileProjectManagers(itemId);
        mRequest.setListener(mHttpCallback);
        mRequest.execute();
        break;
      case "actor":
        HttpRequest request = ApiRequests2.getProjectActors(itemId);
        request.setListener(mHttpCallback);
        request.execute();
        break;
    }
  }

  @Override
  protected BaseResponseListEntity<ProjectMembersInfo> preprocessResponse(BaseResponseListEntity<ProjectMembersInfo> result) {
    // Counts joined members in the raw response before the base class processes it; for example, 5
    // rows with 3 joined report 3, and null or empty data reports 0.
    int count = 0;
    if (result.getDatas() != null && result.getDatas().size() > 0) {
      for (ProjectMembersInfo data : result.getDatas()) {
        if (data.isJoined()) {
          count++;
        }
      }
    }
    if (sumListener != null) {
      sumListener.onSum(count);
    }
    return super.preprocessResponse(result);
  }

  protected boolean isHeaderEnabled() {
    return false;
  }

  @Override
  protected boolean shouldUseCache() {
    return false;
  }

  @Override
  protected void readArguments(Bundle args) {
    super.readArguments(args);
    // Member type comes from the host activity's argument key and selects the request, cache key
    // and adapter role.
    memberType = args.getString(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE);
    itemId = args.getString("intent_key_item_id");
    // Bundle.getBoolean gives false when the flag is absent, so the delete item is shown by
    // default.
    isAdmin = args.getBoolean(ADMIN_MAKE_COMMON_KEY);
  }

  @Override
  public void initData() {
    // Chooses the cache key and the empty-state text before the base initialisation runs.
    switch (memberType) {
      case "manager":
        mCacheKey = MANAGER_CACHE_KEY;
        mEmptyLayout.setNoDataContent(getString(R.string.project_029));
        break;
      case "actor":
        mCacheKey = ACTOR_CACHE_KEY;
        mEmptyLayout.setNoDataContent(getString(R.string.project_030));
        break;
      default:
        mCacheKey = null;
        break;
    }
    super.initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Paired with the unregister in onDestroyView, so reloadData only receives events while the
    // view exists.
    EventBus.getDefault().register(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onItemClick(int position, long itemId) {
    super.onItemClick(position, itemId);
    final ProjectMembersInfo member = adapter.getItem(position);
    // A null row is handled as a joined member.
    if (member != null ? member.isJoined() : true) {
      // 已加入
      ActionSheet sheet = new ActionSheet();
      // Without the delete item, the profile entry moves to index 0; MemberActionListener shifts
      // the index back.
      if (!isAdmin) {
        sheet.addItem(R.string.common_delete);
      }
      sheet.addItem(R.string.proj_management_024)
          .setOnActionListener(new MemberActionListener(position, member))
          .setCancelEnabled(true)
          .showInActivity();
    } else {
      // 未加入
      ActionSheet sheet = new ActionSheet();
      // Pending members get a withdraw item at 0 and the profile at 1, whatever the admin flag.
      sheet.addItem(R.string.proj_management_051)
          .addItem(R.string.proj_management_024)
          .setOnActionListener(new MemberActionListener(position, member))
          .setCancelEnabled(true)
          .showInActivity();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void reloadData(MembersRefreshEvent event) {
    // Only WHAT_REFRESH triggers a reload; other codes are ignored.
    switch (event.what) {
      case MembersRefreshEvent.WHAT_REFRESH:
        onRefreshing();
        break;
    }
  }

  @Override
  protected BaseListAdapter<ProjectMembersInfo> createAdapter() {
    adapter = new ProjectMemberAdapter(this);
    // The adapter role follows the member type.
    adapter.setRole(memberType);
    return adapter;
  }

  @Override
  protected Type getDataType() {
    return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
    }.getType();
  }

  @Override
  protected Class<ProjectMembersInfo> getDataClass() {
    return ProjectMembersInfo.class;
  }

  /**
   * Set this before data arrives, because the count is reported only while parsing a response.
   */
  public void setSumListener(OnSumListener sumListener) {
    this.sumListener = sumListener;
  }

  /**
   * Posting one of these refreshes every registered instance of this fragment.
   */
  public static class MembersRefreshEvent extends Message2 {
    public static final int WHAT_REFRESH = 0;

    public MembersRefreshEvent(int what) {
      super(what);
    }
  }

  private class MemberActionListener implements ActionSheet.OnActionSheetListener {
    private int position;
    private ProjectMembersInfo member;

    public MemberActionListener(int position, ProjectMembersInfo member) {
      this.position = position;
      this.member = member;
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int which, @NonNull Object data) {
      // Indexes match the sheet built in onItemClick: joined rows have delete at 0 and profile at
      // 1, or only profile at 0 when delete is left out; pending rows have the withdraw item at 0
      // and profile at 1.
      if (member.isJoined()) {
        // 已邀请 已加入
        int index = isAdmin ? which + 1 : which;
        if (index == 0) {
          // The member's own id serves as the user id, so the self-delete check compares it with
          // the session user.
          confirmRemoveMember(member, member.getId());
        } else if (index == 1) {
          AppRouter.openUserCenter(member.getId());
        }
      } else { // 已邀请 未加入
        if (which == 0) {
          // A type other than manager or actor withdraws nothing.
          if (memberType.equals("manager")) {
            removeManager(member.getId());
          } else if (memberType.equals("actor")) {
            removeActor(member.getId());
          }
        } else if (which == 1) {
          AppRouter.openUserCenter(member.getId());
        }
      }
    }
  }
}
