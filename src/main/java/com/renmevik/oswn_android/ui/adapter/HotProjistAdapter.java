/*
 * Fills each row of the hot-project list from a HotProjEntity, and turns avatars and names into
 * links to a user's profile page. onBindDefaultViewHolder picks one of two layouts by entity type:
 * type 3 shows the creator's title, content and name, and any other type shows the project fields
 * and up to three manager names. Both paths end in getUserInfo, which starts the user-center
 * activity with the chosen id. Because holders are recycled, every bind resets the visibility and
 * text that the other path may have changed.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.response.HotProjEntity;
import com.renmevik.oswn_android.ui.widget.glideUtils.RoundedCornersTransform;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.utils.DateUtils;

import java.util.List;

/***
 * 热门项目列表
 */

public class HotProjistAdapter extends BaseGeneralRecyclerAdapter<HotProjEntity>
        implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory{
    private int mCatalogType;
    /**
     * Created once from mContext and used only for the cover image, while avatars go through
     * Glide.with(mContext) on each bind.
     */
    private RequestManager glideRequest;
    public HotProjistAdapter(Callback callback, int mode) {
        super(callback, mode);
        glideRequest = Glide.with(mContext);
        // Registers this adapter as the factory for the extra row, so that createExtraViewHolder
        // is what wraps mHeaderView.
        setExtraViewCreator(this);
    }

    /**
     * Drops the header row: MODE_HEADER becomes MODE_NONE and MODE_BOTH becomes MODE_FOOTER.
     */
    public void removeHeader() {
        if (mode == MODE_HEADER) {
            mode = MODE_NONE;
        } else if (mode == MODE_BOTH) {
            mode = MODE_FOOTER;
        }
        // Forces a full rebind so the list is laid out again under the new mode.
        notifyDataSetChanged();
    }

    public void setDataType(int catalogType) {
        this.mCatalogType = catalogType;
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        // Ignores parent and wraps the adapter's existing mHeaderView, so the header view is set
        // up elsewhere and not inflated here.
        return new HeaderViewHolder(mHeaderView);
    }

    /**
     * Left empty, so the header's content is never refreshed through the adapter.
     */
    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_hot_proj_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder baseHolder, final HotProjEntity hotProjEntity, int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        holder.mTvDate.setText(DateUtils.formatTime(mContext, hotProjEntity.getCreateTimeStamp()));
        // Type 3 rows take their title, intro and name from the creator fields and hide the
        // participant count, while every other type takes them from the project fields.
        if(hotProjEntity.getType() == 3){
            holder.mTvName.setText(hotProjEntity.getTitle());
            holder.mTvUserName.setText(hotProjEntity.getCreatorName());
            holder.mTvIntro.setText(hotProjEntity.getContent());
            holder.mTvActorNum.setVisibility(View.GONE);
            // The query suffix asks the image server for a 48 by 48 auto-oriented, stripped
            // thumbnail, and the default avatar is shown while loading and on error.
            Glide.with(mContext).load(hotProjEntity.getCreatorAvatar() + "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48")
                    .placeholder(R.mipmap.morentouxiang).error(R.mipmap.morentouxiang).into(holder.mCivIcon);
            // Replaces the plain name set a few lines above with a clickable span that opens the
            // creator's profile.
            processCreatorName(hotProjEntity.getCreatorName(), holder.mTvUserName,hotProjEntity.getCreatorId());
        }else{
            // With no managers, the avatar and user name are reset to their defaults.
            if(hotProjEntity.getManagers() != null && hotProjEntity.getManagers().size() > 0){
                Glide.with(mContext).load(hotProjEntity.getManagers().get(0).getAvatar() + "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48")
                        .placeholder(R.mipmap.morentouxiang).error(R.mipmap.morentouxiang).into(holder.mCivIcon);
                processManagerName(hotProjEntity.getManagers(), holder.mTvUserName);
            }else{
                // The default avatar is loaded explicitly, and the name is cleared, because a
                // recycled holder would otherwise still show the previous row's manager.
                Glide.with(mContext).load(R.mipmap.morentouxiang).into(holder.mCivIcon);
                holder.mTvUserName.setText("");
            }
            holder.mTvName.setText(hotProjEntity.getProjectName());
            holder.mTvIntro.setText(hotProjEntity.getProjectIntro());
            // Made visible again because a type 3 row bound earlier to this holder may have hidden
            // it.
            holder.mTvActorNum.setVisibility(View.VISIBLE);
            holder.mTvActorNum.setText(String.valueOf(hotProjEntity.getInvolverNum()));
        }
        holder.mTvReadNum.setText(String.valueOf(hotProjEntity.getReadNum()));
        holder.mTvProfression.applyBorder();
        holder.mTvProfression.setVisibility(View.VISIBLE);

        holder.mTvProfression.setText(hotProjEntity.getSecondClassName());

        // Rows without a first image hide the image view, so a recycled holder does not keep
        // showing an older cover.
        if (!TextUtils.isEmpty(hotProjEntity.getFirstImage())){
            holder.mIvImage.setVisibility(View.VISIBLE);
            // Requests a 200 by 152 version of the cover and rounds its corners with a radius
            // argument of 2.
            glideRequest.load(hotProjEntity.getFirstImage() + "?imageMogr2/auto-orient/strip|imageView2/1/w/200/h/152")
                    .transform(new RoundedCornersTransform(2))
                    .into(holder.mIvImage);
        } else {
            holder.mIvImage.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so that it captures this row's entity; with no
        // managers the click does nothing.
        holder.mCivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hotProjEntity.getType() == 3){
                    getUserInfo(hotProjEntity.getCreatorId());
                }else{
                    if(hotProjEntity.getManagers() != null && hotProjEntity.getManagers().size() > 0) {
                        getUserInfo(hotProjEntity.getManagers().get(0).getId());
                    }
                }

            }
        });
    }

    /**
     * Makes the whole creator name a single clickable span that opens the profile for id.
     */
    private void processCreatorName(String name,TextView tvName,final String id){

        SpannableString ss = new SpannableString(name);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.text_color_666));
            }
            @Override
            public void onClick(View widget) {
                getUserInfo(id);
            }
        }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(ss);
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpan.
        tvName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Joins at most the first three nicknames with a full-width comma and gives each one its own
     * clickable span. For example, "Ann" and "Bo" build "Ann，Bo，", which is trimmed to "Ann，Bo".
     * The spans then cover [0,3) and [4,6). Callers must pass a non-empty list, or the trim would
     * call substring with an end of -1.
     */
    private void processManagerName(final List<ProjectMembersInfo> list, TextView tvName) {
        StringBuffer sb = new StringBuffer();
        String []tmp = new String[Math.min(list.size(), 3)];
        for (int i = 0;i < list.size(); i ++) {
            if (i == 3){
                break;
            }
            // String.valueOf turns a null nickname into the text "null", so the span lengths below
            // still match the joined string.
            tmp[i] = String.valueOf(list.get(i).getNickname());
            sb.append(tmp[i]).append("，");
        }
        // Removes the trailing separator, which is a single character.
        String name = sb.toString().substring(0,sb.toString().length() -1);
        int startPosition = 0;
        int endPosition = 0 ;

        SpannableString ss = new SpannableString(name);
        for(int j = 0 ; j < tmp.length ; j ++) {
            // The +1 skips the one-character separator that follows the previous name.
            startPosition = j == 0 ? 0 : endPosition + 1;
            endPosition = startPosition + tmp[j].length();
            // Span j maps to list item j, since each piece is one nickname.
            final int finalI = j;
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.text_color_666));
                }
                @Override
                public void onClick(View widget) {
                    getUserInfo(list.get(finalI).getId());
                }
            }, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvName.setText(ss);
        tvName.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Passes the id under the key "intent_key_user_id" and starts the user-center activity by its
     * path name instead of by class.
     */
    private void getUserInfo(String userId){
        Intent intent = new Intent();
        intent.putExtra("intent_key_user_id", userId);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
    }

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
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class, which throws if
            // the inflated layout lacks any of these ids.
            ButterKnife.bind(this, itemView);
        }
    }



}
