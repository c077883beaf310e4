/*
 * Lists directory entries, each rendering its HTML content in a WebView under a tappable level
 * title, with a fold bar that appears when the content is tall. Tapping the title opens a small
 * popup of four level choices. Choosing one writes the level into the item, restyles the title and
 * posts a DirectoryChangeEvent on the default EventBus. The expanded state is likewise stored on
 * the item through setNeedExtend, so recycled rows restore it in bindItem. levelTitles and
 * applyLevelStyle share the level index 0 to 3.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.ProjDirectoryListInfoEntity;
import com.renmevik.oswn_android.ui.activity.project.ProjDirectoryActivity;
import com.renmevik.oswn_android.ui.widget.ExpanContentLayout;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.PopupPositionUtils;

import org.greenrobot.eventbus.EventBus;

public class SetDirectoryListAdapter extends BaseListAdapter<ProjDirectoryListInfoEntity> {

    /**
     * Title text for each level, indexed by item.getLevel(). A level outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException in bindItem.
     */
    private String[] levelTitles = {"正文", "标题1", "标题2", "标题3"};

    public SetDirectoryListAdapter(AdapterHost host) {
        super(host, 0);
    }


    /**
     * Wires the four menu entries of one popup to a single row. position and titleView are
     * captured when the popup opens, so each choice updates that row's item and title view
     * directly, without notifying the adapter.
     */
    private void bindLevelOptions(PopupWindow popup, View menuView, final int position, final TextView titleView) {
        TextView mainItem = menuView.findViewById(R.id.tv_set_dir_main);
        TextView h1Item = menuView.findViewById(R.id.tv_set_dir_h1);
        TextView h2Item = menuView.findViewById(R.id.tv_set_dir_h2);
        TextView h3Item = menuView.findViewById(R.id.tv_set_dir_h3);

        mainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //到正文
                getItem(position).setLevel(0);
                titleView.setText(levelTitles[0]);

                // All four handlers post the same code 1 together with the updated item, so the
                // new level travels inside the item itself.
                EventBus.getDefault().post(new ProjDirectoryActivity.DirectoryChangeEvent(1, getItem(position)));
                applyLevelStyle(titleView, 0);
                // Each popup is built fresh in showLevelPopup, so dismissing it here discards it.
                popup.dismiss();
            }
        });

        h1Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItem(position).setLevel(1);
                titleView.setText(levelTitles[1]);
                EventBus.getDefault().post(new ProjDirectoryActivity.DirectoryChangeEvent(1, getItem(position)));

                applyLevelStyle(titleView, 1);
                popup.dismiss();
            }
        });

        h2Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getItem(position).setLevel(2);
                titleView.setText(levelTitles[2]);
                EventBus.getDefault().post(new ProjDirectoryActivity.DirectoryChangeEvent(1, getItem(position)));
                applyLevelStyle(titleView, 2);
                popup.dismiss();
            }
        });

        h3Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getItem(position).setLevel(3);

                titleView.setText(levelTitles[3]);
                EventBus.getDefault().post(new ProjDirectoryActivity.DirectoryChangeEvent(1, getItem(position)));
                applyLevelStyle(titleView, 3);
                popup.dismiss();
            }
        });
    }


    /**
     * Level 0 is 16sp plain, 1 is 18sp bold, 2 is 17sp bold and 3 is 17sp plain. Fake bold is set
     * on the view's Paint, so levels 0 and 3 must turn it off explicitly, or a recycled title
     * would stay bold. Any other value leaves the previous style untouched.
     */
    private void applyLevelStyle(TextView titleView, int level) {

        if (level == 0) {
            titleView.setTextSize(16f);
            titleView.getPaint().setFakeBoldText(false);
        } else if (level == 1) {
            titleView.setTextSize(18f);
            titleView.getPaint().setFakeBoldText(true);
        } else if (level == 2) {
            titleView.setTextSize(17f);
            titleView.getPaint().setFakeBoldText(true);
        } else if (level == 3) {
            titleView.setTextSize(17f);
            titleView.getPaint().setFakeBoldText(false);
        }

    }

    /**
     * Builds a new popup on every title tap: wrap-content wide, 40dp tall and focusable, so it
     * takes touches until it is dismissed.
     */
    private void showLevelPopup(View view, final int position, final TextView titleView) {
        View menuView = LayoutInflater.from(context).inflate(R.layout.lay_set_dir_window, null);
        PopupWindow popup = new PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(40), true);
        popup.setBackgroundDrawable(new ColorDrawable());
        // The helper computes the offsets from the anchor and the menu view. The x offset is then
        // reduced by 36dp before the popup is shown with TOP|END gravity.
        int position2[] = PopupPositionUtils.calculatePopupLocation(view, menuView);
        int xoff = DensityUtils.dpToPx(36);
        position2[0] = position2[0] - xoff;
        popup.showAtLocation(view, Gravity.TOP | Gravity.END, position2[0], position2[1]);
        bindLevelOptions(popup, menuView, position, titleView);
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder holder, final ProjDirectoryListInfoEntity item, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // These settings are reapplied on every bind, including on recycled holders. JavaScript
        // and DOM storage are on, and form data is not saved.
        WebSettings webSettings = viewHolder.mWv.getSettings();
        webSettings.setAllowContentAccess(true);

        // 使用localStorage则必须打开
        webSettings.setDatabaseEnabled(true);

        // 使用localStorage则必须打开
        webSettings.setDomStorageEnabled(true);

        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);

        //content 切换WebViewClient
        viewHolder.mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        String bodyStr6 = String.format("<!DOCTYPE html><html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\"></head><body class='main-content'>%s</body></html>", MediaUrlUtils.fixMediaUrls(item.getContent()));

        // The WebView's tag holds the raw content it last loaded, so a recycled holder showing the
        // same content skips the reload and keeps its rendered page. equals is called on
        // item.getContent(), so the content must not be null.
        String tag = (String) viewHolder.mWv.getTag();
        if (tag == null || !item.getContent().equals(tag)) {
            viewHolder.mWv.setTag(item.getContent());
            viewHolder.mWv.loadDataWithBaseURL("", bodyStr6, "text/html", "UTF-8", "");
        }


        viewHolder.mTvDirTitle.setText(levelTitles[item.getLevel()]);
        applyLevelStyle(viewHolder.mTvDirTitle, item.getLevel());
        viewHolder.mLlSetDirTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevelPopup(v, position, viewHolder.mTvDirTitle);
            }
        });

        // 226dp is both the collapsed height set here and the threshold in the size listener
        // below, so the fold bar shows only when the content reaches that height.
        viewHolder.mRlContainer.setDefaultMaxHeight(DensityUtils.dpToPx(226));
        viewHolder.mRlContainer.setExpanded(item.isNeedExtend());

        // The label and icon follow the stored state: proj_management_069 with set_dir_sq when
        // expanded, and proj_management_068 with set_dir_zk when collapsed.
        if (item.isNeedExtend()) {
            viewHolder.mTvOprLabel.setText(R.string.proj_management_069);
            viewHolder.mIvOpr.setImageDrawable(context.getResources().getDrawable(R.mipmap.set_dir_sq));
        } else {
            viewHolder.mTvOprLabel.setText(R.string.proj_management_068);
            viewHolder.mIvOpr.setImageDrawable(context.getResources().getDrawable(R.mipmap.set_dir_zk));
        }
        viewHolder.mLlOprBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the container, then copies its new state into the item so that a later
                // rebind restores it.
                viewHolder.mRlContainer.setExpanded(!viewHolder.mRlContainer.isExpanded());
                item.setNeedExtend(viewHolder.mRlContainer.isExpanded());
                if (viewHolder.mRlContainer.isExpanded()) {
                    viewHolder.mTvOprLabel.setText(R.string.proj_management_069);
                    viewHolder.mIvOpr.setImageDrawable(context.getResources().getDrawable(R.mipmap.set_dir_sq));
                } else {
                    viewHolder.mTvOprLabel.setText(R.string.proj_management_068);
                    viewHolder.mIvOpr.setImageDrawable(context.getResources().getDrawable(R.mipmap.set_dir_zk));
                    // Collapsing drops the bottom padding at once. The size listener restores the
                    // 30dp padding on the next size change that reaches 226dp.
                    viewHolder.mRlContainer.setPadding(0, 0, 0, 0);
                }
            }
        });

        //显示或者隐藏展开收起模块
        viewHolder.mRlContainer.setOnSizeChangedListener(new ExpanContentLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // At or above 226dp the bar shows, and 30dp of bottom padding leaves room for it.
                // Below that the bar is INVISIBLE, which still keeps its layout space, and the
                // padding returns to 0. For example, a height exactly equal to dpToPx(226) counts
                // as tall.
                if (h >= (DensityUtils.dpToPx(226))) {
                    viewHolder.mLlOprBar.setVisibility(View.VISIBLE);
                    viewHolder.mRlContainer.setPadding(0, 0, 0, DensityUtils.dpToPx(30));
                } else {
                    viewHolder.mLlOprBar.setVisibility(View.INVISIBLE);
                    viewHolder.mRlContainer.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false, leaving the RecyclerView to attach the row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_directory_list, parent, false));
    }


    /**
     * Holder for one directory row. ButterKnife.bind fills the annotated fields through
     * SetDirectoryListAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wv_content)
        WebView mWv;

        @BindView(R.id.tv_directory_title)
        TextView mTvDirTitle;

        @BindView(R.id.tv_opr_label)
        TextView mTvOprLabel;

        @BindView(R.id.iv_opr)
        ImageView mIvOpr;

        @BindView(R.id.rl_opr_bar)
        LinearLayout mLlOprBar;

        @BindView(R.id.rl_container)
        ExpanContentLayout mRlContainer;

        @BindView(R.id.ll_set_dir_title)
        LinearLayout mLlSetDirTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder with only the toggle view, bound the same way through its own ViewBinding class.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tb_set_directory)
        ToggleButton mTbSetDir;
    }

}
