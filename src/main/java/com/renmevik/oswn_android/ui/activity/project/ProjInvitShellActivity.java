/*
 * Lets the user search people by keyword, pick several and send one batch invite for the item id
 * and type passed in the launch intent. Each edit or Enter in the search box refreshes the list,
 * and requestData turns the box text into a paged user search. rewriteEntity, given a result page,
 * drops the current user and re-checks people already picked. checkedMembers, each row's checked
 * flag and the avatar strip are kept in step by addCheckedMember and removeCheckedMember. The
 * confirm title sends the collected ids and closes the screen on success.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.request.group.ProjectBatchInviteShell;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.MaxWidthHorizontalScrollView;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.InviteMemberListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.DensityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.renmevik.oswn_android.utils.ScreenUtils;

public class ProjInvitShellActivity extends BaseRecyclerViewActivity<ProjectMembersInfo> {

	@Override
	public com.bumptech.glide.RequestManager getImgLoader() {
		return null;
	}

	@BindView(R.id.ll_checked_user)
	LinearLayout mLlCheckedUser;
	@BindView(R.id.hsv_has_checked)
	MaxWidthHorizontalScrollView mHsvChecked;
	@BindView(R.id.et_search)
	EditText mEtSearch;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_right_title)
	TextView mTvRightTitle;
	@BindView(R.id.iv_search_icon)
	ImageView mIvSearchIcon;

	private List<ProjectMembersInfo> checkedMembers = new ArrayList<>();
	private List<ProjectMembersInfo> cachedMembers = new ArrayList<>();

	private List<ProjectMembersInfo> filteredMembers = new ArrayList<>();


	private int pageIndex = 1;
	private String searchKeyword = "";

	private String itemId;
	private int shellType;

	/**
	 * Puts the item id and type under the same extra keys initData reads back, then starts the
	 * screen through ActivityRouter.
	 */
	public static void StartProjInvitShell(String itemId,int shellType){
		Intent intent = new Intent();
		intent.putExtra("intent_key_item_id",itemId);
		intent.putExtra("key_shell_type",shellType);
		ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjInvitShell",intent);
	}


	@OnClick({R.id.iv_left_icon, R.id.tv_right_title})
	void click(View view) {
		switch (view.getId()) {
			case R.id.iv_left_icon:
				finish();
				break;
			// 提交发送邀请
			case R.id.tv_right_title:
				submitInvite();
				break;
			default:
				break;
		}
	}

	@Override
	protected Type getType() {
		return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
		}.getType();
	}

	@Override
	protected BaseResponseListEntity<ProjectMembersInfo>
	rewriteEntity(BaseResponseListEntity<ProjectMembersInfo> entity) {
		// 标记已勾选的条目
		markCheckedMembers(entity);
		return entity;
	}

	@Override
	protected boolean isNeedCache() {
		return false;
	}

	@Override
	protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
		InviteMemberListAdapter adapter = new InviteMemberListAdapter(this);
		// An empty role string is passed to the adapter.
		adapter.setRole("");
		return adapter;
	}


	@Override
	protected void requestData(int page) {
		// An empty box sends no request and shows the error layout instead of a list. A new
		// keyword restarts at page 1. The same keyword asks for the next page, e.g. after "ann"
		// loaded page 1, another pass asks for page 2.
		super.requestData(page);
		if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
			searchKeyword = "";
			onLoadingFinish();
			mErrorLayout.setErrorType(3);
			return;
		}
		if (!searchKeyword.equals(mEtSearch.getText().toString().trim())) {
			pageIndex = 1;
			searchKeyword = mEtSearch.getText().toString().trim();
			requestSearch(searchKeyword, pageIndex);
			return;
		}
		requestSearch(searchKeyword, ++pageIndex);
	}

	@Override
	protected void initData() {
		// The type defaults to 1 when the launcher gave none.
		itemId = getIntent().getStringExtra("intent_key_item_id");
		shellType = getIntent().getIntExtra("key_shell_type",1);
		super.initData();
		// Pull-to-refresh is off, so loading only starts from the search box.
		mRefreshLayout.setEnabled(false);
		// The confirm title stays grey until a member is picked.
		mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
		adjustSearchWidth();

		mEtSearch.setOnKeyListener(new SearchEnterKeyListener());
		mEtSearch.addTextChangedListener(new SearchTextWatcher());
		mErrorLayout.setOnLayoutClickListener(this);
		mTvTitle.setText(R.string.proj_management_047_1);
	}




	/**
	 * 搜索框中有内容时为true
	 */
	private boolean searchActive;

	/**
	 * While searching, a tap only checks the row, never unchecks it. Clearing the box then fires
	 * the text watcher, which drops search mode and refreshes with empty text. Outside search a
	 * tap toggles the check. The avatar strip is then updated to match the new state.
	 */
	@Override
	protected void onItemClick(ProjectMembersInfo data, int position) {
		if (searchActive) {
			if (!data.isChecked()) {
				data.setChecked(true);
			}
			mEtSearch.clearFocus();
			mEtSearch.setText("");
		} else {
			data.setChecked(!data.isChecked());
			mAdapter.notifyDataSetChanged();
		}
		if (data.isChecked()) {
			// 将user信息 添加进checked horizontal list中
			addCheckedMember(data);
		} else {
			// 将user信息  从checked list中移除
			removeCheckedMember(data);
		}
		searchActive = false;
	}

	/**
	 * Ids are compared, not objects, because the same person can arrive as a new object from
	 * another page or search.
	 */
	private void addCheckedMember(ProjectMembersInfo member) {
		// 检测要添加的member是否已经存在
		for (ProjectMembersInfo item : checkedMembers) {
			if (item.getId().equals(member.getId())) {
				return;
			}
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView imageView = new CircleImageView(this);
		// These margins are raw pixels, while the 34 used below is in dp.
		lp.setMargins(6, 6, 6, 6);
		ImageLoader.load(member.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", imageView);
		// 点击头像取消选中
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeCheckedMember(member);
			}
		});
		// The id tag is how removeCheckedMember finds this avatar again.
		imageView.setTag(member.getId());

		mLlCheckedUser.addView(imageView, lp);
		checkedMembers.add(member);
		// The size is set after addView because only then does the view hold layout params to
		// edit.
		LinearLayout.LayoutParams ivlp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		ivlp.width = DensityUtils.dpToPx(getResources(), 34.0F);
		ivlp.height = DensityUtils.dpToPx(getResources(), 34.0F);
		imageView.setLayoutParams(ivlp);
		// 动态调整滚动视图的位置
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mHsvChecked.fullScroll(View.FOCUS_RIGHT);
			}
		}, 200);
		if (checkedMembers.size() < 1) {
			mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
			mIvSearchIcon.setVisibility(View.VISIBLE);
		} else {
			mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
			mIvSearchIcon.setVisibility(View.GONE);
		}
	}

	private void removeCheckedMember(ProjectMembersInfo member) {
		for (int i = 0; i < checkedMembers.size(); i++) {
			if (checkedMembers.get(i).getId().equals(member.getId())) {
				// Every entry with a matching id is removed from the list.
				checkedMembers.remove(i);
			}
		}
		// The flag is cleared on the passed object, so a tap on an avatar also unchecks its row.
		member.setChecked(false);
		mAdapter.notifyDataSetChanged();
		// Looks the avatar up by its id tag.
		mLlCheckedUser.removeView(mLlCheckedUser.findViewWithTag(member.getId()));
		if (checkedMembers.size() < 1) {
			mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
			mIvSearchIcon.setVisibility(View.VISIBLE);
		} else {
			mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
			mIvSearchIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 标记已选择的条目
	 */
	private void markCheckedMembers(BaseResponseListEntity<ProjectMembersInfo> entity) {
		if (entity == null || entity.getDatas() == null) {
			return;
		}
		List<ProjectMembersInfo> members = entity.getDatas();
		// 将自己从人员列表中遍历删除
		for (ProjectMembersInfo memberInfo : members) {
			// Stops right after the removal, so the for-each never steps on past the changed list.
			if (SessionManager.getInstance().getUserId().equals(memberInfo.getId())) {
				members.remove(memberInfo);
				break;
			}
		}

		// Marks each result row whose id is already in checkedMembers.
		for (ProjectMembersInfo checkedMember : checkedMembers) {
			for (ProjectMembersInfo member : members) {
				if (member.getId().equals(checkedMember.getId())) {
					member.setChecked(true);
				}
			}
		}
	}

	/**
	 * 提交邀请请求
	 */
	private void submitInvite() {
		if (checkedMembers == null || checkedMembers.size() < 1) {
			return;
		}
		ArrayList<String> userIds = new ArrayList<>();
		// 收集选中的id并清除头像的tag
		for (ProjectMembersInfo checkedMember : checkedMembers) {
			userIds.add(checkedMember.getId());
			// Tags are cleared only on avatars that can still be found, so a missing one is
			// skipped.
			if (mLlCheckedUser == null || mLlCheckedUser.findViewWithTag(checkedMember.getId()) == null) {
				continue;
			}
			mLlCheckedUser.findViewWithTag(checkedMember.getId()).setTag(null);
		}

		// 发起邀请请求
		ProjectBatchInviteShell requestBean = new ProjectBatchInviteShell();
		// The request holds the picked ids plus the item id and type from the intent.
		requestBean.setUserIds(userIds);
		requestBean.setItemId(itemId);
		requestBean.setItemType(shellType);
		ProjectMarketApi.inviteMarketSales(requestBean).setListener(new HttpCallback() {
			@Override
			public void onSuccess(HttpRequest request, Object response) {
				// 邀请成功  关闭界面
				ToastUtils.showToastRes(R.string.proj_management_053);
				finish();
			}
		}).execute();
	}

	/**
	 * 请求搜索结果
	 */
	private void requestSearch(String keyword, int page) {
		OswnRequest request = ApiRequests2.searchUsersG(keyword, page);
		// Results go to the shared mCallback, the same path as any other list load.
		request.setListener(mCallback);
		request.setShowLoading(false);
		request.execute();
	}


	// ------------------------------- BaseActivity 方法 -------------------------------------
	@Override
	protected int getTitleRes() {
		return R.string.proj_management_047_1;
	}

	@Override
	protected int getLeftTitleRes() {
		return 0;
	}

	@Override
	protected int getRightTitleRes() {
		return R.string.common_confirm;
	}

	@Override
	protected int getLeftIconRes() {
		return R.mipmap.fanhui;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_proj_invite_shell;
	}

	// ------------------------------- BaseActivity 方法结束 ---------------------------------

	// 设置搜索框宽度
	private void adjustSearchWidth() {
		// Example: a 1080 px wide screen at density 3 gives 1080 − 150 = 930 px.
		float width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(50.0F);
		ViewGroup.LayoutParams lp = mEtSearch.getLayoutParams();
		lp.width = (int) width;
		mEtSearch.setLayoutParams(lp);
	}

	/**
	 * 输入框内容变化时的监听
	 */
	private class SearchTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(s)) {
				searchActive = false;
			} else {
				searchActive = true;
			}
			// Refreshes on every edit, so results follow the typing.
			onRefreshing();
		}
	}

	/**
	 * 搜索内容时候的enter键检测
	 */
	private class SearchEnterKeyListener implements View.OnKeyListener {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
					mAdapter.clearData();
					searchActive = true;
					// Set to 0 so that a later same-keyword pass through requestData, which
					// pre-increments, asks for page 1.
					pageIndex = 0;
					onRefreshing();
				}
			}
			// Returning false leaves the key event unconsumed, so the box still handles Enter
			// itself.
			return false;
		}
	}


}
