/*
 * Shows an event's notice as read-only rich text and opens the editor for it. The notice is
 * fetched from the server using the id in the huodongId extra, parsed from the JSON response, and
 * rendered into a RichEditor loaded from a local page that has no toolbar. The right button starts
 * SetAnnouncementEditActivity with the last loaded content and the id. Whenever that screen
 * returns under this request code, the notice is fetched again.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.EventNoticeBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import json.GsonHelper;

import java.lang.reflect.Type;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;

public class SetAnnouncementActivity extends BaseActivity {
    @BindView(R.id.article_editor)
    RichEditor mWvNotice;
    @BindView(R.id.ll_multiply)
    LinearLayout llMultiply;

    private String noticeContent;
    private String eventId;
    /**
     * Matched in onActivityResult to tell that the editor screen has closed; any result code
     * triggers a reload.
     */
    private int requestCode = 100;
    private String editorUrl = "file:///android_asset/edit/editor_no.html";

    /**
     * Builds the full generic type so Gson fills in the nested EventNoticeBean instead of a plain
     * map.
     */
    private static Type getType() {
        return new TypeToken<BaseResponseEntity<EventNoticeBean>>() {
        }.getType();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_btn:
                Intent intent = new Intent(this, SetAnnouncementEditActivity.class);
                intent.putExtra("noticeContent",noticeContent);
                intent.putExtra("eventId",eventId);
                startActivityForResult(intent,requestCode);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        eventId = getIntent().getStringExtra("huodongId");
        // Top padding equal to the status bar height keeps the content below the status bar.
        llMultiply.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0,0);
        // Keeps focus from reaching the editor's children, so the notice cannot be focused or
        // typed into on this screen.
        mWvNotice.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        //无编辑栏编辑界面
        mWvNotice.setUrl(editorUrl);
        loadNotice();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_set_announcement;
    }

    /**
     * 获取活动公告
     */
    private void loadNotice() {
        ApiRequests2.getActivityNotice(eventId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        // The content is kept so the edit button can pass the latest version to
                        // the editor screen.
                        EventNoticeBean noticeBean = (EventNoticeBean) ((BaseResponseEntity) GsonHelper.getGson()
                                .fromJson(result.toString(), SetAnnouncementActivity.getType())).getDatas();
                        noticeContent = noticeBean.getContent();
                        // Empty content leaves whatever the editor is already showing unchanged.
                        if(!TextUtils.isEmpty(noticeContent)){
                            mWvNotice.setHtml(MediaUrlUtils.fixMediaUrls(noticeContent));
                            mWvNotice.refreshHeight();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                        super.onFailure(request, e, result);
                    }
                }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the editor closes, whether or not it submitted, so the notice shown
        // matches the server's copy.
        if(this.requestCode == requestCode){
            loadNotice();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
