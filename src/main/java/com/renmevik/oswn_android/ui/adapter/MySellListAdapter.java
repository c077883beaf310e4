/*
 * Shows the user's sell list as rows, each with a name and buttons that open item data, group
 * performance, equity settings, a share board or copy an invite link. bindItem sets row text and
 * visibility from the bean and wires each button to a private handler. The handlers start other
 * screens, run network requests or write to the clipboard. The activity given to the constructor
 * is kept so the network callbacks can open share UI.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.AffirmCallback;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.ShellShareEntity;
import com.renmevik.oswn_android.bean.response.me.MySellListBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.me.MyGroupEquityActivity;
import com.renmevik.oswn_android.ui.activity.me.MyGroupPerformanceActivity;
import com.renmevik.oswn_android.ui.activity.me.MySellItemDataActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjInvitShellActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;

import json.GsonHelper;

public class MySellListAdapter extends LoadMoreRecyclerAdapter<MySellListBean> {
    private Activity activity;

    public MySellListAdapter(Context context, Activity activity) {
        super(context, 2);
        this.activity=activity;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final MySellListBean bean, final int position) {
        final MyViewHolder h = (MyViewHolder) holder;
        // Turns off reuse for this holder, so RecyclerView will not hand it to another position
        // while this flag stays false.
        h.setIsRecyclable(false);
        h.mName.setText(bean.getItemName());

        // Group performance shows only when getIsPartner() returns exactly 1; any other value
        // hides it.
        if(bean.getIsPartner()==1){
            h.mGroupPerformance.setVisibility(View.VISIBLE);
        }else {
            h.mGroupPerformance.setVisibility(View.GONE);
        }
        // A getSalesOpen() of 1 shows the equity entry. The same flag drives the push button
        // further down, so the two always show or hide together.
        if(bean.getSalesOpen()==1){
            h.tv_set_equity.setVisibility(View.VISIBLE);
        }else {
            h.tv_set_equity.setVisibility(View.GONE);
        }


        // Each bind replaces the listeners, and every lambda captures this row's bean, so a tap
        // acts on the item last bound to the holder.
        h.mInfo.setOnClickListener(v -> openSellItemData(bean, v));
        h.mGroupPerformance.setOnClickListener(v -> openGroupPerformance(bean, v));
        h.tv_set_equity.setOnClickListener(v -> openGroupEquity(bean, v));
        h.mPush.setOnClickListener(v -> onPushClicked(bean, v));
        h.mInvite.setOnClickListener(v -> copyShareLink(bean, v));
        if (bean.getSalesOpen()==1) {
            h.mPush.setVisibility(View.VISIBLE);
        } else {
            h.mPush.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the whole bean to the item data screen; the clicked view is not used.
     */
    private static void openSellItemData(MySellListBean item, View view) {
        MySellItemDataActivity.startMySellItemData(item);
    }

    private static void openGroupPerformance(MySellListBean item, View view) {
        MyGroupPerformanceActivity.startMySellItemData(item.getItemId(), item.getItemType(), item.getItemName());
    }

    private static void openGroupEquity(MySellListBean item, View view) {
        MyGroupEquityActivity.startMyGroupEquity(item.getItemId(), item.getItemType());
    }

    private void onPushClicked(MySellListBean item, View view) {
        showShareDialog(item);

    }




    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_sell_list, parent, false));
    }

    /**
     * Fetches the invite-sales share message with a loading indicator and parses it into a
     * ShellShareEntity. It then shows the invite board: confirming opens the invite screen for the
     * same item id and type, and cancel does nothing.
     */
    private void shareShellItem(MySellListBean item) {
        ProjectMarketApi.getInviteSalesShareMessage(item.getItemId(),item.getItemType())
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        super.onSuccess(request, data);
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds the inner share entity rather than a plain map.
                        ShellShareEntity  shellShareEntity = ((BaseResponseEntity<ShellShareEntity>) GsonHelper.getGson()
                                .fromJson(data.toString(), new TypeToken<BaseResponseEntity<ShellShareEntity>>() {
                                }.getType())).getDatas();
                        ShareHelper.showInviteBoard(activity, shellShareEntity, new AffirmCallback() {
                            @Override
                            public void onAffirm(Object t) {
                                ProjInvitShellActivity.StartProjInvitShell(item.getItemId(),item.getItemType());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }).execute();
    }


    /**
     * Holds the row views. The fields are package-private so the binding class in the same package
     * can assign them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.but_push)
        Button mPush;
        @BindView(R.id.but_sell_info)
        Button mInfo;
        @BindView(R.id.but_invite)
        Button mInvite;
        @BindView(R.id.but_group_performance)
        Button mGroupPerformance;

        @BindView(R.id.tv_set_equity)
        TextView tv_set_equity;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. A missing or mismatched view makes this
            // throw, so the row layout must contain every id listed above.
            ButterKnife.bind(this, itemView);
        }
    }

    //分享
    private void showShareDialog(final MySellListBean item) {
        HttpRequest cwl;
        // Item type 1 asks for the project share message and any other type for the activity one.
        // Both requests continue through the same listener below.
        if(item.getItemType()==1){
           cwl = ApiRequests2.getProjectShareMessages(item.getItemId());

        }else{
            cwl = ApiRequests2.getActivityShareMessages(item.getItemId());
        }
        cwl
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        // A null payload ends the callback with no share UI and no toast; only
                        // onFailure reports an error.
                        if (data != null) {
                            BaseResponseEntity<NewShareEntity> entity = GsonHelper.getGson()
                                    .fromJson(data.toString(), new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                                    }.getType());
                            // these two items are shared as a mini program
                            if (item.getItemId().equals("1271267839379845120")||item.getItemId().equals("1274883691838918656")){
                                ShareHelper.shareMiniProgram(activity, entity.getDatas().setId(item.getItemId()));
                            }else{
                                // The share entity gets the item id set on it first. The board is
                                // told the type plus one, so type 1 becomes 2 and type 0 becomes
                                // 1.
                                ShareHelper.openShareBoard(activity, entity.getDatas().setId(item.getItemId()), item.getItemType() + 1);
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException error,@Nullable Object data) {
                        // Any request failure shows one fixed error message, whatever error or
                        // data came back.
                        ToastUtils.showToastRes(R.string.error_tip_033);
                    }
                }).execute();
    }

    private void copyShareLink(MySellListBean item, View view){
        // The link is built from the item id, the item type and the signed-in user's id from
        // SessionManager.
        String shareUrl = UrlUtils.buildShareUrl(item.getItemId(), item.getItemType(), SessionManager.getInstance().getUserId());
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When no clipboard service is returned, nothing is copied and the error toast is shown
        // instead.
        if (manager != null) {
            manager.setText(shareUrl);
            ToastUtils.showToast(context.getString(R.string.copy_success));
        } else {
            ToastUtils.showToast(context.getString(R.string.copy_error));
        }
    }
}
