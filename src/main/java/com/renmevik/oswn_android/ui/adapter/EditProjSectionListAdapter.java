/*
 * Lists editable sections, each showing its HTML in a web view beside a checkbox, and reports
 * checkbox taps to an OnSectionCheckListener. bindItem sets up the web view, sets the checkbox's
 * listener and state again, and reloads the HTML only when the content differs from what that web
 * view last loaded. The checked state is kept on each EditSectionEntity, so it survives row
 * recycling.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.EditSectionEntity;
import com.renmevik.oswn_android.ui.widget.UnClickableWebView;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

public class EditProjSectionListAdapter extends BaseListAdapter<EditSectionEntity> {

    /**
     * This must be set through setCheckListener before any checkbox is clicked, because onClick
     * calls it without a null check.
     */
    private OnSectionCheckListener checkListener;

    public interface OnSectionCheckListener {

        void onSectionChecked(boolean checked, EditSectionEntity entity);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wv_content)
        UnClickableWebView mWv;
        @BindView(R.id.cb_check_single)
        CheckBox mCbSingle;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public EditProjSectionListAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 0);
    }

    public void setCheckListener(OnSectionCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_create_proj_section, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder1, final EditSectionEntity entity, int position) {

        final ViewHolder holder = (ViewHolder) holder1;
        // The settings are applied on every bind, so a recycled web view ends up configured the
        // same way, with JavaScript turned off.
        WebSettings settings = holder.mWv.getSettings();
        settings.setAllowContentAccess(false);
        //设置数据库
        settings.setDatabaseEnabled(true);
        //设置允许DOM存储
        settings.setDomStorageEnabled(true);
        //禁止保存表单数据在浏览器中;
        settings.setSaveFormData(false);


        settings.setJavaScriptEnabled(false);

        // The listener is replaced on each bind so that it captures this row's entity rather than
        // the one the recycled holder showed before.
        holder.mCbSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The entity is updated before the listener runs, so a listener that reads
                // entity.isChecked() sees the new value.
                entity.setChecked(holder.mCbSingle.isChecked());

                checkListener.onSectionChecked(holder.mCbSingle.isChecked(), entity);
            }
        });

        // setChecked does not fire an OnClickListener, so restoring the saved state here never
        // reports a change.
        holder.mCbSingle.setChecked(entity.isChecked());

        holder.mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from navigating when a link inside the row is
                // tapped.
                return true;
            }
        });
        String htmlData = String.format(
                "<!DOCTYPE html><html><head>" +
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\">" +
                        "</head><body class='main-content'>%s</body></html>",
                MediaUrlUtils.fixMediaUrls(entity.getContent())
        );
        // The tag holds the raw content last loaded into this web view; for example, rebinding an
        // unchanged section skips loadDataWithBaseURL, while a recycled holder that showed another
        // section reloads.
        String tag = (String) holder.mWv.getTag();
        if (tag == null || !entity.getContent().equals(tag)) {
            holder.mWv.setTag(entity.getContent());
            holder.mWv.loadDataWithBaseURL("", htmlData, "text/html", "UTF-8", "");
        }
    }

}
