/*
 * Lists items under one third-party authorization, each row showing a name and logo and offering
 * an unbind button. The button asks for confirmation in a dialog, then unbindAuth sends a cancel
 * request built from the type and key stored by setAuthParams plus the item's id. A reply whose
 * parsed result equals 1 posts a FavoriteRefreshEvent with code 2; failures are ignored.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.AuthDetailEntity;
import com.renmevik.oswn_android.bean.response.UnBindAuthSucceed;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.fragment.me.FavoriteListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ImageView.RoundImageView;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

public class MyAuthDetailAdapter extends BaseListAdapter<AuthDetailEntity> {

    /**
     * One Glide RequestManager is created in the constructor and reused for every row.
     */
    private RequestManager glideManager;
    /**
     * bindType and bindKey stay at 0 and null until setAuthParams is called, and are read only
     * when an unbind is confirmed.
     */
    private int bindType;
    private String bindKey;

    public MyAuthDetailAdapter(AdapterHost options) {
        super(options,2);
        glideManager = Glide.with(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_left)
        RoundImageView mImgLeft;
        @BindView(R.id.tv_unbind_auth)
        TextView mTvUnbindAuth;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final AuthDetailEntity item, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvName.setText(item.getName());
        // An empty logo starts no load, so the image view is left untouched for that row.
        if (!TextUtils.isEmpty(item.getLogo())) {
            glideManager.load(MediaUrlUtils.normalizeImageUrl(item.getLogo())).into(viewHolder.mImgLeft);
        }

        viewHolder.mTvUnbindAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.buildAlertDialog(context, "",
                        context.getString(R.string.common_confirm),
                        context.getString(R.string.common_cancel),
                        context.getString(R.string.auth_unbind_message),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // bindType and bindKey are read at click time, not bind time, so
                                // the values from the latest setAuthParams call are sent.
                                unbindAuth(bindType, bindKey, item.getId(), position);
                            }
                        }).show();
            }

        });
    }

    private void unbindAuth(final int type, final String bindKey, String id, final int position) {
        // The request carries the authorization type, the key and the id of the item being
        // unbound.
        HttpRequest request = ApiRequests2.cancelCoAuth(type, bindKey, id);
        request.setListener(new HttpCallback(){

            @Override
            public void onSuccess(HttpRequest req, Object data) {
                if (data != null) {
                    // The raw reply is turned back into a string and parsed as
                    // BaseResponseEntity<UnBindAuthSucceed>; getDatas() is then cast to
                    // UnBindAuthSucceed.
                    UnBindAuthSucceed authSucceed = (UnBindAuthSucceed) ((BaseResponseEntity) GsonHelper.getGson()
                            .fromJson(data.toString(), unbindResultType()))
                            .getDatas();
                    // Only a non-null result equal to 1 triggers the refresh event; any other
                    // value posts nothing and the list is not changed here.
                    if (authSucceed != null && authSucceed.getResult() == 1) {
                        FavoriteListFragment.FavoriteRefreshEvent event = new FavoriteListFragment.FavoriteRefreshEvent(2);
                        EventBus.getDefault().post(event);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest req, MSHttpException error, Object response) {

            }
        });
        request.execute();
    }

    private static Type unbindResultType() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds an
        // UnBindAuthSucceed for the datas field instead of a generic map.
        return new TypeToken<BaseResponseEntity<UnBindAuthSucceed>>() {}.getType();
    }

    /**
     * 第三方授信参数(哪一个第三方，哪一个key)
     */
    public void setAuthParams(int type, String bindKey) {
        this.bindType = type;
        this.bindKey = bindKey;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses item_my_auth_detail; viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_auth_detail, viewGroup, false);
        return new ViewHolder(view);
    }


}
