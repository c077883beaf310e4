/*
 * Shows a list of users, with avatar, name, intro and badges for certification and signing, and an
 * optional follow button whose behaviour depends on the list type. setType must be given a
 * non-null type before any row is bound or clicked, because bindItem and the click listener both
 * call mType.equals. bindItem stores the current follow state as a Boolean tag on the button.
 * FollowClickListener reads that tag to choose unfollow or follow, sends the HTTP request, and on
 * success updates the button, the item's flag and an EventBus event chosen by mFromMe.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;
import com.renmevik.oswn_android.ui.fragment.me.MyFollowedPeopleFragment;
import com.renmevik.oswn_android.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户列表（关注、粉丝、搜索用户、签约作者）
 */
public class MyFollowerListAdapter extends BaseListAdapter<ProjectMembersInfo> {

	/**
	 * Expected values are "my_follow", "follow_me", "search_user" and "signing_writer"; any other
	 * value skips every follow-button branch in bindItem.
	 */
	private String mType;
	/**
	 * Chooses which EventBus event a successful follow change posts: the followed-people refresh
	 * when true, the score update when false.
	 */
	private boolean mFromMe;
	/**
	 * Read only by the "follow_me" and "search_user" branches, where false hides the follow
	 * button.
	 */
	private boolean mShowOperate;
	public MyFollowerListAdapter(AdapterHost host) {
		super(host, 2);
	}

	public boolean getFromMe(){
		return mFromMe;
	}

	public void setType(String type){
		this.mType = type;
	}

	public void setFromMe(boolean state){
		this.mFromMe = state;
	}

	public void setFromMeState(boolean fromMe){
		this.mFromMe = fromMe;
	}

	public void setShowOperate(boolean show){this.mShowOperate = show;}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_follower_list,parent,false));
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, ProjectMembersInfo item, int position){
		ViewHolder vh = (ViewHolder)holder;
		// The auth badge is visible only when getIsCertification() is 1. Account types 0 and 2 get
		// the person image and type 1 gets the org image; any other type keeps whatever image the
		// recycled view already had.
		vh.mIvAuthIcon.setVisibility(item.getIsCertification() == 1 ? View.VISIBLE : View.GONE);
		if(item.getIsCertification() == 1){
			if(item.getAccountType() == 0 || item.getAccountType() == 2){
				vh.mIvAuthIcon.setImageResource(R.mipmap.person_auth);
			}else if(item.getAccountType() == 1){
				vh.mIvAuthIcon.setImageResource(R.mipmap.org_auth);
			}
		}
		// Each branch that attaches a listener also sets the Boolean tag, because onClick casts
		// that tag to decide between unfollowing and following.
		if(mType.equals("my_follow")) {
			vh.mIvAddFollow.setOnClickListener(new FollowClickListener(vh.mIvAddFollow,item));
			if(item.isHasAttentioned()){
				vh.mIvAddFollow.setTag(true);
				vh.mIvAddFollow.setImageResource(R.mipmap.has_follow);
			}else{
				vh.mIvAddFollow.setTag(false);
				vh.mIvAddFollow.setImageResource(R.mipmap.add_follow);
			}
			// The signed-in user's own row hides the button, so nobody can follow themselves.
			if(SessionManager.getInstance().getUserId().equals(item.getUserId())){
				vh.mIvAddFollow.setVisibility(View.GONE);
			}else{
				vh.mIvAddFollow.setVisibility(View.VISIBLE);
			}
		}else if(mType.equals("follow_me")) {
			if(mShowOperate){
				vh.mIvAddFollow.setOnClickListener(new FollowClickListener(vh.mIvAddFollow,item));
				if(SessionManager.getInstance().getUserId().equals(item.getUserId())){
					vh.mIvAddFollow.setVisibility(View.GONE);
				}else{
					vh.mIvAddFollow.setVisibility(View.VISIBLE);
				}
				if(item.isHasAttentioned()){
					vh.mIvAddFollow.setTag(true);
					vh.mIvAddFollow.setImageResource(R.mipmap.has_follow);
				}else{
					vh.mIvAddFollow.setTag(false);
					vh.mIvAddFollow.setImageResource(R.mipmap.add_follow);
				}
			}else{
				vh.mIvAddFollow.setVisibility(View.GONE);
			}
		}else if(mType.equals("search_user")){
			if(mShowOperate){
				vh.mIvAddFollow.setOnClickListener(new FollowClickListener(vh.mIvAddFollow,item));
				// Search results carry the user id in getId() and the follow state in
				// isFollowed(), unlike the other types; onClick picks the same id for
				// "search_user".
				if(SessionManager.getInstance().getUserId().equals(item.getId())){
					vh.mIvAddFollow.setVisibility(View.GONE);
				}else{
					vh.mIvAddFollow.setVisibility(View.VISIBLE);
				}
				if(item.isFollowed()){
					vh.mIvAddFollow.setTag(true);
					vh.mIvAddFollow.setImageResource(R.mipmap.has_follow);
				}else{
					vh.mIvAddFollow.setTag(false);
					vh.mIvAddFollow.setImageResource(R.mipmap.add_follow);
				}
			}else{
				vh.mIvAddFollow.setVisibility(View.GONE);
			}
		}else if(mType.equals("signing_writer")){
			vh.mIvAddFollow.setVisibility(View.VISIBLE);
			vh.mIvAddFollow.setOnClickListener(new FollowClickListener(vh.mIvAddFollow,item));
			vh.mIvAddFollow.setOnClickListener(new FollowClickListener(vh.mIvAddFollow,item));
			if(SessionManager.getInstance().getUserId().equals(item.getUserId())){
				vh.mIvAddFollow.setVisibility(View.GONE);
			}else{
				vh.mIvAddFollow.setVisibility(View.VISIBLE);
			}
			if(item.isHasAttentioned()) {
				vh.mIvAddFollow.setTag(true);
				vh.mIvAddFollow.setImageResource(R.mipmap.has_follow);
			}else{
				vh.mIvAddFollow.setTag(false);
				vh.mIvAddFollow.setImageResource(R.mipmap.add_follow);
			}
		}
		// The signed badge is hidden only for getIsSigned() == 0; every other value shows it.
		vh.mIvSingingIcon.setVisibility(item.getIsSigned() == 0 ? View.GONE : View.VISIBLE);
		ImageLoader.load(item.getAvatar(),"?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80",vh.mCivIcon);
		vh.mTvName.setText(item.getNickname());
		// TextUtils.isEmpty treats both null and "" as empty, so the intro line collapses instead
		// of showing blank space.
		if(TextUtils.isEmpty(item.getIntro())){
			vh.mTvIntro.setVisibility(View.GONE);
		}else{
			vh.mTvIntro.setVisibility(View.VISIBLE);
			vh.mTvIntro.setText(item.getIntro());
		}
	}

	/**
	 * 关注 / 取消关注
	 */
	private class FollowClickListener implements View.OnClickListener{

		private ProjectMembersInfo mInfo;
		private ImageView mButton;

		/**
		 * The item is also stored under the iv_add_follow key so the async callbacks can tell
		 * whether this recycled button still shows the same item.
		 */
		public FollowClickListener(ImageView button, ProjectMembersInfo info){
			this.mInfo = info;
			this.mButton = button;
			button.setTag(R.id.iv_add_follow, info);
		}

		@Override
		public void onClick(View v) {
			// Guests get the login dialog and no request is sent.
			if(!SessionManager.getInstance().isLoggedIn()){
				LoginHelper.showLoginRequiredDialog(context);
			}else{
				String targetId;
				if(mType.equals("search_user")){
					targetId = mInfo.getId();
				}else {
					targetId = mInfo.getUserId();
				}
				// Tag true means the user is currently followed: this branch calls
				// getUserAttention and on success marks the item unfollowed, while the false
				// branch calls addPersonAttentionUser and marks it followed.
				if((Boolean)mButton.getTag()){
					HttpRequest request = ApiRequests2.getUserAttention(targetId);
					request.setListener(new HttpCallback() {
						@Override
						public void onSuccess(HttpRequest r, Object data) {
							// This compares references. If the holder was rebound to another item
							// while the request was running, the button is left alone, but mInfo's
							// flag is still updated so the next bind of that item shows the new
							// state.
							if(mButton.getTag(R.id.iv_add_follow) == mInfo){
								mButton.setImageResource(R.mipmap.add_follow);
								mButton.setTag(false);
							}
							if(mType.equals("search_user")) {
								mInfo.setFollowed(false);
							}else{
								mInfo.setHasAttentioned(false);
							}
							// Only onSuccess is overridden here, so nothing in this code changes
							// the button or the item when a request does not succeed.
							if(mFromMe){
								EventBus.getDefault().post(new MyFollowedPeopleFragment.PeopleRefreshEvent(MyFollowedPeopleFragment.PeopleRefreshEvent.WHAT_REFRESH_PEOPLE));
							}else{
								EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
							}
						}
					});
					request.execute();
				}else{
					HttpRequest request = ApiRequests2.addPersonAttentionUser(targetId);
					request.setListener(new HttpCallback() {
						@Override
						public void onSuccess(HttpRequest r, Object data) {
							if(mButton.getTag(R.id.iv_add_follow) == mInfo){
								mButton.setImageResource(R.mipmap.has_follow);
								mButton.setTag(true);
							}
							if(mType.equals("search_user")) {
								mInfo.setFollowed(true);
							}else{
								mInfo.setHasAttentioned(true);
							}
							if(mFromMe){
								EventBus.getDefault().post(new MyFollowedPeopleFragment.PeopleRefreshEvent(MyFollowedPeopleFragment.PeopleRefreshEvent.WHAT_REFRESH_PEOPLE));
							}else{
								EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
							}
						}
					});
					request.execute();
				}
			}
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.iv_member_header)
		CircleImageView mCivIcon;
		@BindView(R.id.tv_member_name)
		TextView mTvName;
		@BindView(R.id.iv_add_follow)
		ImageView mIvAddFollow;
		@BindView(R.id.tv_intro)
		TextView mTvIntro;
		@BindView(R.id.iv_singing_icon)
		ImageView mIvSingingIcon;
		@BindView(R.id.iv_auth_icon)
		ImageView mIvAuthIcon;

		/**
		 * Binding here fills the fields through the matching ViewBinding class, which fails if any
		 * annotated id is missing from itemView.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}
}
