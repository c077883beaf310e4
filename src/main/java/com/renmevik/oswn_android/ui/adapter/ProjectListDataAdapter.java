/*
 * Binds project entities to RecyclerView rows and runs the per-project actions offered from each
 * row's overflow menu. Two values set from outside, the integer mode and the owner id, decide both
 * the row layout and the menu entries. Modes 1, 3 and 4 get the full project layout; any other
 * mode gets only a group icon. Menu choices pass through confirmation dialogs to HTTP requests
 * built by ApiRequests2. Their success callbacks change the inherited items list or a single
 * entity, refresh the adapter, show a toast and, for removals and unpinning, post EventBus events.
 * Each listener keeps the entity, and where needed the adapter position, from the bind that
 * created it.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.ProjectListItemEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.glideUtils.RoundedCornersTransform;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.DateUtils;

import androidx.annotation.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectListDataAdapter extends BaseListAdapter<ProjectListItemEntity> {

    /**
     * Set through setMode. The values 1, 3 and 4 enable the full layout and decide which menu
     * items and which exit request apply. The default 0, and any other value, falls to the plain
     * branch of bindItem.
     */
    private int mode4;
    /**
     * Compared with the session user to decide whether the overflow button is shown. bindItem
     * calls equals on this in modes 1, 3 and 4, so setOwnerId must run before those rows bind.
     */
    private String ownerId;

    private RequestManager glideRequests;

    public ProjectListDataAdapter(AdapterHost host) {
        super(host, 2);
        glideRequests = Glide.with(context);
    }

    /**
     * Every row uses the same layout, whatever the view type.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_proj_list, parent, false));
    }

    /**
     * Rows are recycled, which is why most conditions below set a view's visibility on both sides.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final ProjectListItemEntity entity,
                            final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mStvPrivate.applyBorder();
        viewHolder.mStvFreeze.applyBorder();
        // Only modes 1, 3 and 4 show project details. Any other mode takes the else branch, which
        // draws a group icon and hides both status badges.
        if (mode4 == 1 || mode4 == 3 || mode4 == 4) {
            // The admin tag appears only in mode 4 when the entity's identity type is 2. Modes 1
            // and 3 always hide it.
            if (mode4 == 4) {
                viewHolder.mAdminTap.setVisibility(entity.getIdentityType() == 2 ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.mAdminTap.setVisibility(View.GONE);
            }
            // With no managers, the avatar and name views of a recycled row are cleared.
            if (entity.getManagers() != null && entity.getManagers().size() > 0) {
                ImageLoader.load(
                        entity.getManagers().get(0).getAvatar(),
                        "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48",
                        viewHolder.mCivIcon);
                setManagerNames(entity.getManagers(), viewHolder.mTvUserName);
            } else {
                Glide.with(context).clear(viewHolder.mCivIcon);
                viewHolder.mCivIcon.setImageDrawable(null);
                viewHolder.mTvUserName.setText("");
            }

            viewHolder.mTvName.setText(entity.getProjectName());
            viewHolder.mTvIntro.setText(entity.getProjectIntro());
            viewHolder.mTvActorNum.setVisibility(View.VISIBLE);
            viewHolder.mTvActorNum.setText(String.valueOf(entity.getInvolverNum()));
            viewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(entity.getReadNum()));
            viewHolder.mTvDate.setText(DateUtils.formatTime(context, entity.getCreateTimeStamp()));
            // The cover image is loaded with rounded corners of 6 only when a first image exists.
            // Otherwise the view is set to GONE so it takes no space in the row.
            if (!TextUtils.isEmpty(entity.getFirstImage())) {
                viewHolder.mIvImage.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().transform(new RoundedCornersTransform(6));
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(entity.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                        .apply(options).into(viewHolder.mIvImage);
            } else {
                viewHolder.mIvImage.setVisibility(View.GONE);
            }
            // The handler checks the managers list again at click time and opens the first
            // manager's profile. With no managers, a tap does nothing.
            viewHolder.mCivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getManagers() != null && entity.getManagers().size() > 0) {
                        openUserProfile(entity.getManagers().get(0).getId());
                    }
                }
            });
            viewHolder.mIvMore.setVisibility(View.VISIBLE);
            // Status 2 gives the freeze badge the normal text and hides it. Any other status shows
            // the badge with the freeze text in the pause color.
            viewHolder.mStvFreeze.setText(entity.getStatus() == 2 ? R.string.project_normal_simple : R.string.project_freeze);
            viewHolder.mStvPrivate.setText(entity.getIsSecret() == 1 ? R.string.common_private : R.string.project_public_simple);
            if (entity.getStatus() == 2) {
                viewHolder.mStvFreeze.setVisibility(View.GONE);
            } else {
                viewHolder.mStvFreeze.setVisibility(View.VISIBLE);
                viewHolder.mStvFreeze.setColor(context.getResources().getColor(R.color.proj_status_pause));
            }

            // A paid project shows the pay label and hides the private badge, even when it is
            // secret. An unpaid project shows the private badge, in main green, only when isSecret
            // is 1. Example: isCost 0 with isSecret 1 hides the pay label and shows the private
            // badge.
            if (entity.getIsCost() == 1) {
                viewHolder.mStvPrivate.setVisibility(View.GONE);
                viewHolder.mPay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mPay.setVisibility(View.GONE);
                if (entity.getIsSecret() == 1) {
                    viewHolder.mStvPrivate.setVisibility(View.VISIBLE);
                    viewHolder.mStvPrivate.setColor(context.getResources().getColor(R.color.main_green));
                } else {
                    viewHolder.mStvPrivate.setVisibility(View.GONE);
                }
            }
            // This check decides the overflow button's final state, overriding the VISIBLE set
            // above. When the list owner is the signed-in user, the button stays visible and gets
            // a menu listener for this entity and position. Otherwise it is hidden, and the header
            // gets 16dp right and 15dp bottom padding.
            if (ownerId.equals(SessionManager.getInstance().getUserId())) {//本人
                viewHolder.mIvMore.setVisibility(View.VISIBLE);
                viewHolder.mIvMore.setOnClickListener(new MoreMenuClickListener(entity, position));
            } else {
                viewHolder.mIvMore.setVisibility(View.GONE);
                viewHolder.mLlHeader.setPadding(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(15));
            }
            // Pinned projects (isTop 1) get the top background drawable; all others get the normal
            // one.
            if (entity.getIsTop() == 1) {
                viewHolder.mLlBg.setBackground(context.getResources().getDrawable(R.drawable.item_list_top_bg));
            } else {
                viewHolder.mLlBg.setBackground(context.getResources().getDrawable(R.drawable.item_list_bg));
            }
            // The app-name strip is shown only when the entity carries a non-empty app name.
            if (TextUtils.isEmpty(entity.getAppName())) {
                viewHolder.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                viewHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
                viewHolder.tvSmallProgramSource.setText(entity.getAppName());
            }

        } else {
            // In other modes only the group icon is drawn. The remaining views keep whatever the
            // layout or an earlier bind left them with.
            Glide.with(context).load(R.mipmap.icon_group).into(viewHolder.mCivIcon);
            viewHolder.mStvFreeze.setVisibility(View.GONE);
            viewHolder.mStvPrivate.setVisibility(View.GONE);
        }
    }

    /**
     * Both the avatar click and the clickable manager names reach the user center through this
     * helper.
     */
    private void openUserProfile(String ownerId) {
        AppRouter.openUserCenter(ownerId);
    }


    /**
     * Call before binding. Changing the mode does not rebind rows that are already on screen.
     */
    public void setMode(int mode) {
        this.mode4 = mode;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Holds one row's views. Its fields are filled by the generated binding class that
     * ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_icon)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_hot_name)
        TextView mTvUserName;
        @BindView(R.id.tv_hot_proj_date)
        TextView mTvDate;
        @BindView(R.id.tv_hot_proj_name)
        TextView mTvName;
        @BindView(R.id.iv_hot_proj_img)
        ImageView mIvImage;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.tv_profession)
        StatueTextView mTvProfression;
        @BindView(R.id.tv_actor_num)
        TextView mTvActorNum;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.tv_project_private_status)
        StatueTextView mStvPrivate;
        @BindView(R.id.tv_project_freeze_status)
        StatueTextView mStvFreeze;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        @BindView(R.id.ll_header)
        LinearLayout mLlHeader;
        @BindView(R.id.group_pay_stats)
        TextView mPay;
        @BindView(R.id.tv_admin_tap)
        TextView mAdminTap;
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ViewHolder(View itemView) {
            super(itemView);
            // The Unbinder returned here is not kept, so the fields stay set for as long as the
            // holder lives.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Builds the overflow menu afresh on each click, so its labels and entries follow the entity's
     * state at that moment. Each item carries a tag string that the click handler switches on.
     */
    private class MoreMenuClickListener implements View.OnClickListener {

        private ProjectListItemEntity entity;
        private int position;

        public MoreMenuClickListener(ProjectListItemEntity entity, int position) {
            this.entity = entity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // isTop 0 gives the pin label and any other value the unpin label. Status 2 gives the
            // freeze label and any other status the restore label.
            String topText = entity.getIsTop() == 0 ? "置顶" : "取消置顶";
            String freezeText = entity.getStatus() == 2 ? "冻结" : "恢复";
            final TextOptionPopupWindow window = TextOptionPopupWindow.create(context);
            window.addItem(new TextOptionPopupWindow.TextOptionItem(topText, "top"));
            // Freeze, member management and delete are offered only in mode 1, or in mode 4 when
            // the entity's identity type is 2. The exit entry is always present.
            if (mode4 == 1 || (mode4 == 4 && entity.getIdentityType() == 2)) {
                window.addItem(new TextOptionPopupWindow.TextOptionItem(freezeText, "freeze"));
                window.addItem(new TextOptionPopupWindow.TextOptionItem("成员管理", "member"));
            }
            window.addItem(new TextOptionPopupWindow.TextOptionItem("退出", "quite"));

            if (mode4 == 1 || (mode4 == 4 && entity.getIdentityType() == 2)) {
                window.addItem(new TextOptionPopupWindow.TextOptionItem("删除", "delete"));
            }

            // The cache-clearing entry appears only in debug builds.
            if (OSWNApplication.isDebug()) {
                window.addItem(new TextOptionPopupWindow.TextOptionItem("清除缓存", "cache"));
            }
            window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tag on the clicked view picks the action. A tag that matches no case
                    // does nothing, but the window is still dismissed.
                    String tag = (String) view.getTag();
                    switch (tag) {
                        case "top":
                            if (entity.getIsTop() == 0) {
                                pinToTop(entity);
                            } else {
                                cancelTop(entity.getId());
                            }
                            break;
                        case "freeze":
                            if (entity.getStatus() == 2) {
                                // The parameter named position shadows the field, hence the
                                // qualified reference to the row position captured at bind time. A
                                // status other than 2 or 3 does nothing.
                                showFreezeConfirm(entity, MoreMenuClickListener.this.position);
                            } else if (entity.getStatus() == 3) {
                                showUnfreezeConfirm(entity, MoreMenuClickListener.this.position);
                            }
                            break;
                        case "member":
                            // Member management is refused with an error toast while the status is
                            // 3.
                            if (entity.getStatus() == 3) {
                                ToastUtils.showToastRes(R.string.error_tip_025);
                                break;
                            }
                            openMemberManage(entity);
                            break;
                        case "quite":
                            showQuitConfirm(entity);
                            break;
                        case "delete":
                            showDeleteConfirm(entity);
                            break;
                        case "cache":
                            ProjectCacheManager.getInstance().deleteProjectCache(entity.getId());
                            ToastUtils.showToast("清除成功！");
                            break;
                    }
                    window.dismiss();
                }
            });
            window.setAnchorView(v); window.show();
            window.setVerticalOffset(-DensityUtils.dpToPx(20));
            window.show();
        }
    }


    /**
     * Starts the member management screen through ActivityRouter by its route string. The project
     * id and name are passed as intent extras.
     */
    private void openMemberManage(final ProjectListItemEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", entity.getId());
        intent.putExtra("intent_key_proj_name", entity.getProjectName());

        ActivityRouter.getInstance()
                .startActivity(".ui.activity.project.ProjMemberManage",
                        intent);
    }

    /**
     * Pins the project on the server. On success the entity is flagged, moved to the head of the
     * items list and the whole list is rebound, because every position between its old slot and 0
     * shifts. Example: pinning the item at index 4 moves it to 0 and items 0 to 3 down to 1 to 4.
     */
    private void pinToTop(final ProjectListItemEntity entity) {
        HttpRequest httpRequest = ApiRequests2.setPersonProjectTop(entity.getId());
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object data) {
                entity.setIsTop(1);
                items.remove(entity);
                items.add(0, entity);
                notifyDataSetChanged();
                ToastUtils.showToastRes(R.string.tip_009);
            }
        });
        httpRequest.execute();
    }


    /**
     * Unpinning does not reorder the list locally. The success handler only posts a
     * TopRefreshEvent and shows a toast, leaving the reordering to whatever handles that event.
     */
    private void cancelTop(String id) {
        HttpRequest httpRequest = ApiRequests2.setProjectTop(id);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object data) {
                EventBus.getDefault().post(new ProjectListFragment.TopRefreshEvent(1));
                ToastUtils.showToastRes(R.string.tip_008);
            }
        });
        httpRequest.execute();
    }

    /**
     * Asks for confirmation first; the positive button requests status 3. showUnfreezeConfirm
     * mirrors this with status 2.
     */
    private void showFreezeConfirm(final ProjectListItemEntity entity, final int position) {
        DialogUtils.buildAlertDialog(context, context.getString(R.string.common_confirm),
                context.getString(R.string.common_confirm), context.getString(R.string.common_cancel),
                context.getString(R.string.project_021), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeStatus(entity, 3, position);
                    }
                }).show();
    }

    private void showUnfreezeConfirm(final ProjectListItemEntity entity, final int position) {
        DialogUtils.buildAlertDialog(context, context.getString(R.string.common_confirm),
                context.getString(R.string.common_confirm), context.getString(R.string.common_cancel),
                context.getString(R.string.project_020), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeStatus(entity, 2, position);
                    }
                }).show();
    }


    /**
     * Sends the new status and changes the entity only after the server replies. A null request
     * from ApiRequests2 is reported with a toast, and nothing is sent. On success, the reply's
     * datas.type decides: 1 means the change was applied, so the entity status changes and only
     * that row is rebound. Any other value leaves the entity unchanged and shows the failure text
     * for the requested status. Example: freezing (status 3) with type 1 sets status 3 and shows
     * tip_011.
     */
    private void changeStatus(final ProjectListItemEntity entity, final int status, final int position) {

        HttpRequest httpRequest = ApiRequests2.setManagedProjectStatus(entity.getId(), status);

        if (httpRequest != null) {
            httpRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object data) {
                    JSONObject json = (JSONObject) data;
                    JSONObject json_datas = json.optJSONObject("datas");
                    int type = json_datas.optInt("type");
                    if (type == 1) {
                        entity.setStatus(status);
                        notifyItemChanged(position);
                        if (status == 2)
                            ToastUtils.showToastRes(R.string.tip_010);
                        else if (status == 3) {
                            ToastUtils.showToastRes(R.string.tip_011);
                        }
                    } else {
                        if (status == 2)
                            ToastUtils.showToastRes(R.string.project_038);
                        else if (status == 3)
                            ToastUtils.showToastRes(R.string.project_037);
                    }
                }

                @Override
                public void onFailure(HttpRequest req, MSHttpException exception, @NonNull Object data) {
                    super.onFailure(req, exception, data);
                }
            });
            httpRequest.execute();
        } else {
            ToastUtils.showToastRes(R.string.tip_proj_010);
        }
    }

    /**
     * Shared success handling for both exit requests. It shows the server's message, removes the
     * entity, then posts a refresh event if the list is now empty, or a score update otherwise.
     * getString throws JSONException when message is absent, which skips the removal and only
     * prints the stack trace.
     */
    private class ProjectOperationCallback extends HttpCallback {
        private ProjectListItemEntity entity;

        public ProjectOperationCallback(ProjectListItemEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onSuccess(HttpRequest req, Object data) {
            JSONObject dataObj = (JSONObject) data;
            try {
                ToastUtils.showToast(dataObj.getString("message"));
                removeItem(entity);
                if (items.size() == 0) {
                    EventBus.getDefault().post(new ProjectListFragment.RefreshEvent(ProjectListFragment.RefreshEvent.WHAT_REFRESH));
                } else {
                    EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpRequest req, MSHttpException exception, @NonNull Object data) {
            super.onFailure(req, exception, data);
        }

    }

    /**
     * Confirms the exit before quitByMode picks which request to send.
     */
    private void showQuitConfirm(final ProjectListItemEntity entity) {
        DialogUtils.buildAlertDialog(context, context.getString(R.string.common_confirm),
                context.getString(R.string.common_confirm), context.getString(R.string.common_cancel),
                context.getString(R.string.project_022), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        quitByMode(entity);
                    }
                }).show();
    }

    /**
     * Mode 1 always sends exitManagedProject and mode 3 always sends exitInvolvement. Mode 4 sends
     * exitManagedProject when the identity type is 2, and exitInvolvement otherwise. Any other
     * mode sends nothing.
     */
    private void quitByMode(final ProjectListItemEntity entity) {
        switch (mode4) {
            case 1:
                HttpRequest httpRequest = ApiRequests2.exitManagedProject(entity.getId());
                httpRequest.setListener(new ProjectOperationCallback(entity));
                httpRequest.execute();
                break;
            case 3:
                httpRequest = ApiRequests2.exitInvolvement(entity.getId());
                httpRequest.setListener(new ProjectOperationCallback(entity));
                httpRequest.execute();
                break;
            case 4:
                if (entity.getIdentityType() == 2) {
                    httpRequest = ApiRequests2.exitManagedProject(entity.getId());
                    httpRequest.setListener(new ProjectOperationCallback(entity));
                    httpRequest.execute();
                } else {
                    httpRequest = ApiRequests2.exitInvolvement(entity.getId());
                    httpRequest.setListener(new ProjectOperationCallback(entity));
                    httpRequest.execute();
                }
                break;
        }
    }

    /**
     * The delete request goes out only from the dialog's positive button.
     */
    private void showDeleteConfirm(final ProjectListItemEntity entity) {
        DialogUtils.buildAlertDialog(context, context.getString(R.string.common_confirm),
                context.getString(R.string.common_confirm), context.getString(R.string.common_cancel),
                context.getString(R.string.project_023), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteProject(entity);
                    }
                }).show();
    }

    /**
     * Deletes the project, then updates the list the same way as a quit.
     */
    private void deleteProject(final ProjectListItemEntity entity) {
        HttpRequest httpRequest = ApiRequests2.deleteProjectById(entity.getId());
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object data) {
                // Unlike the exit callback, the toast text comes from a fixed resource, and the
                // server reply is not parsed.
                ToastUtils.showToastRes(R.string.project_027);
                removeItem(entity);
                if (items.size() == 0) {
                    EventBus.getDefault().post(new ProjectListFragment.RefreshEvent(ProjectListFragment.RefreshEvent.WHAT_REFRESH));
                } else {
                    EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                }
            }
        });
        httpRequest.execute();
    }

    /**
     * Joins up to three nicknames with a one-character full-width comma and makes each name a
     * clickable span that opens that member's profile. The only caller passes a non-empty list.
     * Example: nicknames ab, cde, f and g give the text ab，cde，f, and g is dropped.
     */
    private void setManagerNames(final List<ProjectMembersInfo> typeName, TextView textView) {
        StringBuffer names = new StringBuffer();
        String[] strings = new String[Math.min(typeName.size(), 3)];
        for (int i = 0; i < typeName.size(); i++) {
            if (i == 3) {
                break;
            }
            strings[i] = String.valueOf(typeName.get(i).getNickname());
            names.append(strings[i]);
            names.append("，");
        }
        // Removes the separator appended after the last name.
        String projectName = names.toString().substring(0, names.toString().length() - 1);
        SpannableString spannableString;
        spannableString = new SpannableString(projectName);
        int start = 0, end = 0;
        // Each span's bounds step past the previous name plus one separator character. In the
        // example above, ab covers 0 to 2; start then moves to 3, so cde covers 3 to 6 and f
        // covers 7 to 8.
        for (int i = 0; i < strings.length; i++) {
            ClickableSpan clickableSpan;
            if (i == 0) {
                start = 0;
            } else {
                start += 1;
            }
            end = start + strings[i].length();
            // Copies the loop index into a final local so the anonymous span can read it.
            final int a = i;
            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    openUserProfile(typeName.get(a).getId());
                }

                // Because super is not called, the default link color and underline are not
                // applied; the names draw in text_color_666 instead.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.text_color_666));
                }
            };
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
        textView.setText(spannableString);
        // LinkMovementMethod is what delivers taps on the text to the spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
