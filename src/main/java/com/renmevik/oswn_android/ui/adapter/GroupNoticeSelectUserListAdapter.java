/*
 * Shows a selectable list of group actors under a search header. Rows of type 1 carry a
 * collapsible nested list of members, and other rows show only the first member's avatar and name.
 * The header's EditText drives filterByName on every edit and on a search key. Tapping a check
 * icon flips the item's select flag and tells SelectAllListener whether every item in items is now
 * selected. Filtering never changes items; it hands a new matching list, or an all-clear, to
 * SearchListener.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupActorInfoItemBean;
import com.renmevik.oswn_android.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeSelectUserListAdapter extends LoadMoreRecyclerAdapter<GroupActorInfoItemBean> implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory{

	private SelectAllListener selectAllListener;
	private SearchListener searchListener;

	/**
	 * Each bind builds a fresh layout manager and child adapter from item.getMembers() and
	 * reassigns both click listeners, so a recycled holder never keeps the previous item's members
	 * or callbacks.
	 */
	private void bindChildItem(ItemBindViewHolder viewHolder, final GroupActorInfoItemBean item) {
		viewHolder.mName.setText(item.getStudentName());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		viewHolder.mRLChild.setLayoutManager(linearLayoutManager);
		GroupActorUserItemChildAdapter childApater = new GroupActorUserItemChildAdapter(item.getMembers());
		viewHolder.mRLChild.setAdapter(childApater);
		viewHolder.mIVCheck.setSelected(item.isSelect());
		viewHolder.mIVArrow.setOnClickListener(view -> {
			// 切换 箭头
			toggleChildVisibility(viewHolder, view);
		});
		viewHolder.mIVCheck.setOnClickListener(view -> {
			// 切换选中
			toggleSelect(item, viewHolder, view);
		});
	}

	/**
	 * The expanded state is held only in the view's visibility, not in the item, and each arrow
	 * tap flips it between VISIBLE and GONE.
	 */
	private static void toggleChildVisibility(ItemBindViewHolder viewHolder, View view) {
		if (viewHolder.mRLChild.getVisibility() == View.VISIBLE) {
			viewHolder.mRLChild.setVisibility(View.GONE);
		} else {
			viewHolder.mRLChild.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The full scan runs only after a selection, because a deselection always makes the list not
	 * fully selected and false is reported directly. Example: with three items and two already
	 * selected, checking the third finds none unselected and reports true.
	 */
	private void toggleSelect(GroupActorInfoItemBean item, ItemBindViewHolder viewHolder, View v) {
		boolean isSelect = item.isSelect();
		item.setSelect(!isSelect);
		viewHolder.mIVCheck.setSelected(item.isSelect());
		if (item.isSelect()) {
			// 检查 是否全选
			boolean isAllSelect = true;
			for (GroupActorInfoItemBean itemBean : items) {
				if (!itemBean.isSelect()) {
					isAllSelect = false;
				}
			}
			if (selectAllListener != null) {
				selectAllListener.onAllSelect(isAllSelect);
			}
		} else {
			if (selectAllListener != null) {
				selectAllListener.onAllSelect(false);
			}
		}
	}

	/**
	 * Same flip and all-selected report as toggleSelect, for rows without a nested list; the scan
	 * covers the whole items list whichever row type was tapped.
	 */
	private void toggleSelectNotBind(GroupActorInfoItemBean item, ItemNotBindViewHolder viewHolder, View v) {
		boolean isSelect = item.isSelect();
		item.setSelect(!isSelect);
		viewHolder.mIVCheck.setSelected(item.isSelect());
		if (item.isSelect()) {
			// 检查 是否全选
			boolean isAllSelect = true;
			for (GroupActorInfoItemBean itemBean : items) {
				if (!itemBean.isSelect()) {
					isAllSelect = false;
				}
			}
			if (selectAllListener != null) {
				selectAllListener.onAllSelect(isAllSelect);
			}
		} else {
			if (selectAllListener != null) {
				selectAllListener.onAllSelect(false);
			}
		}
	}

	/**
	 * The row shows only members.get(0), so every item of this type needs at least one member or
	 * the get call throws.
	 */
	private void bindNotBindItem(ItemNotBindViewHolder holder, final GroupActorInfoItemBean item) {
		ImageLoader.load(item.getMembers().get(0).getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", holder.mCircleImageView);
		holder.mIVCheck.setSelected(item.isSelect());
		holder.mName.setText(item.getMembers().get(0).getNickname());
		holder.mIVCheck.setOnClickListener(view -> {
			// 切换选中
			toggleSelectNotBind(item, holder, view);
		});
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, GroupActorInfoItemBean item, int position) {
		if (holder.getItemViewType() == 1) {
			bindChildItem((ItemBindViewHolder) holder, item);
		} else {
			bindNotBindItem((ItemNotBindViewHolder) holder, item);
		}
	}

	@Override
	public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int index) {
		final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
		headerHolder.mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
					// The search runs only when a key event came with the action; returning false
					// leaves the action to the EditText's default handling.
					if (event != null) {
						String keyword = headerHolder.mEdSearch.getText().toString();
						filterByName(keyword);
					}
				}
				return false;
			}
		});
	}

	@Override
	public int getItemViewType(int position) {
		// In mode 3, any type other than -1 and -2 is replaced by the data item's own type. The
		// index is shifted by one, so position 1 reads items.get(0).
		int type = super.getItemViewType(position);
		if (type != -2 && type != -1 && mode == 3) {
			// 普通 item 的 type 取自数据本身
			return items.get(position - 1).getType();
		}
		return type;
	}

	/**
	 * Only viewType 1 inflates the layout with the nested member list; every other type gets the
	 * second layout, matching the casts in bindItem.
	 */
	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		//创建ViewHolder返回
		return viewType == 1 ? new ItemBindViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_select_object,parent,false))
				: new ItemNotBindViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_select_object_2, parent, false));
	}

	public interface SelectAllListener {
		void onAllSelect(boolean isAllSelect);
	}

	/**
	 * Hands this adapter to the base class as its ExtraViewHolderFactory, which supplies the
	 * header built in createExtraViewHolder.
	 */
	public GroupNoticeSelectUserListAdapter(Context context, int mode) {
		super(context,mode);
		setExtraViewCreator(this);
	}

	public void setSelectAllListener(SelectAllListener selectAllListener) {
		this.selectAllListener = selectAllListener;
	}

	public void setSearchListener(SearchListener searchListener) {
		this.searchListener = searchListener;
	}

	/**
	 * Replaced by a new list on every non-empty search, and kept after it is passed to
	 * SearchListener.
	 */
	private List<GroupActorInfoItemBean> searchResult;

	/**
	 * An empty keyword asks the listener to show everything. Otherwise an item matches when any
	 * member's nickname contains the keyword, case-sensitively, and the break adds it only once.
	 * Example: keyword "an" with members "Anna" and "Dan" matches on "Dan", so the item is added
	 * once. When items is null, nothing is reported.
	 */
	private void filterByName(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			if (searchListener != null) {
				searchListener.onALLSearch();
			}
			return;
		}
		if (items != null) {
			searchResult = new ArrayList<>();
			for (GroupActorInfoItemBean user : items) {
				if (user.getMembers() != null) {
					for (GroupActorInfoItemBean.MembersBean member : user.getMembers()) {
						String nickName = member.getNickname();
						if (nickName.contains(keyword)) {
							searchResult.add(user);
							break;
						}
					}
				}
			}
			if (searchListener != null) {
				searchListener.onSearchName(searchResult);
			}
		}
	}

	public interface SearchListener {
		void onALLSearch();

		void onSearchName(List<GroupActorInfoItemBean> result);
	}

	@Override
	public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup viewGroup) {
		HeaderViewHolder headerHolder = new HeaderViewHolder(
				LayoutInflater.from(context).inflate(R.layout.item_notice_selelct_user_header, viewGroup, false));
		// The watcher holds nothing from a bind, so each header gets its one watcher here and
		// rebinding the header does not add another.
		headerHolder.mEdSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// This runs on every edit, so clearing the field calls onALLSearch right away.
				filterByName(s.toString());
			}
		});
		return headerHolder;
	}

	public static class ItemBindViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_item_arrow)
		ImageView mIVArrow;
		@BindView(R.id.tv_name)
		TextView mName;
		@BindView(R.id.iv_check)
		ImageView mIVCheck;
		@BindView(R.id.rl_item_child_item)
		RecyclerView mRLChild;

		public ItemBindViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public static class ItemNotBindViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_member_header)
		CircleImageView mCircleImageView;
		@BindView(R.id.tv_name)
		TextView mName;
		@BindView(R.id.iv_check)
		ImageView mIVCheck;

		public ItemNotBindViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.et_search)
		EditText mEdSearch;

		public HeaderViewHolder(View headView) {
			super(headView);
			ButterKnife.bind(this, headView);
		}
	}
}
