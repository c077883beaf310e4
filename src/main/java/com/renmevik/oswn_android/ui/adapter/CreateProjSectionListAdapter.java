/*
 * Shows a RecyclerView list of project sections, each as read-only HTML in a WebView with a
 * checkbox. bindItem configures the WebView, wires the checkbox to write its state into the entity
 * and report it through OnCheckListener, and reloads HTML only when the content differs from what
 * the view last loaded. The entity's checked flag is the source of truth, so recycled rows restore
 * their state from it.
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
import com.renmevik.oswn_android.bean.response.ProjAddSectionEntity;
import com.renmevik.oswn_android.ui.widget.UnClickableWebView;

public class CreateProjSectionListAdapter extends BaseListAdapter<ProjAddSectionEntity> {

    private OnCheckListener listener;

    /**
     * WebView settings are reapplied on every bind, so a recycled view always has JavaScript and
     * DOM storage enabled.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final ProjAddSectionEntity entity, int position) {
        final ViewHolder vh=(ViewHolder)holder;
        WebSettings webSettings =((ViewHolder) holder).mWv.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);

        vh.mCbSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                entity.setChecked(vh.mCbSingle.isChecked());
                // listener is used without a null check, so setOnCheckListener must be called
                // before a checkbox can be tapped.
                listener.onCheckChanged(vh.mCbSingle.isChecked(),entity);

            }
        });
        // A programmatic setChecked does not fire the OnClickListener, so binding restores state
        // without reporting a change.
        vh.mCbSingle.setChecked(entity.isChecked());

        // Returning true keeps every link navigation inside this WebView from loading.
        vh.mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 返回true，拦截所有链接跳转
                return true;
            }
        });
        // The section content is wrapped in a full HTML page that links the stylesheet from the
        // app's assets.
        String content = String.format("<!DOCTYPE html><html>" +
                "<head>" +
                "<link rel=\"stylesheet\" type=\"text/css\" " +
                "href=\"file:///android_asset/sort.css\">" +
                "</head>" +
                "<body class='main-content'>%s</body></html>", entity.getContent());

        // The tag holds the content last loaded into this WebView; a rebind with the same content
        // skips reloading, while a recycled view with other content reloads.
        String tag=(String)vh.mWv.getTag();
        if(tag==null||!entity.getContent().equals(tag)) {
            vh.mWv.setTag(entity.getContent());
            vh.mWv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        }

    }

    /**
     * Passes a header count of 0, so list positions map directly onto items.
     */
    public  CreateProjSectionListAdapter(AdapterHost listener) {
        super(listener, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_create_proj_section,parent,false));
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener=listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wv_content)
        UnClickableWebView mWv;
        @BindView(R.id.cb_check_single)
        CheckBox mCbSingle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the new checked state together with the entity, which has already been updated when
     * the callback runs.
     */
    public interface OnCheckListener{
        void onCheckChanged(boolean isChecked,ProjAddSectionEntity entity);
    }
}
