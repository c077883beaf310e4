/*
 * Reads the event id and a long list of event settings from the launching intent and hands them to
 * SelectDocumentsAdapter. BaseRecyclerViewActivity then drives the paging. Each requestData call
 * fetches one page of the event's contributions, and the response is parsed as a list of
 * SelectDocEntity using the type that getType returns. Caching is turned off through isNeedCache.
 * The back icon only finishes the screen, and no left or right title text is set.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.AudioInformationBean;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.SelectDocumentsAdapter;

import java.lang.reflect.Type;

/**
 * 选择稿件：lists the user's own documents for an event, each with a submit or withdraw button
 * (SelectDocumentsAdapter), so an existing document can be submitted as a manuscript.
 */
public class SelectDocumentsActivity extends BaseRecyclerViewActivity<SelectDocEntity> {

    /**
     * The event id read from the intent. It goes both to the adapter and into every page request.
     */
    private String eventId;
    private SelectDocumentsAdapter docsAdapter;

    /**
     * Posted when a document was submitted (CODE_EVENT_DOC_SUBMITTED), or a sign-up was withdrawn
     * (CODE_EVENT_SIGN_UP_CANCELLED), so the screens showing the event reload.
     */
    public static class DocumentSelectEvent extends Message2 {
        public DocumentSelectEvent(int what) {
            super(what);
        }
    }

    @Override
    protected void initData() {
        // The adapter is built before super.initData, so getRecyclerAdapter already has a non-null
        // adapter to return if the base setup asks for it.
        eventId = getIntent().getStringExtra("intent_key_event_id");
        docsAdapter = new SelectDocumentsAdapter(this, eventId);
        // Defaults apply when an extra is missing: no submit cost, a sign-up cash of 0, a video
        // duration of 180 and a nature of 1. The null and false arguments are fixed by this screen
        // rather than read from the intent.
        docsAdapter.setDocumentParams(getIntent().getBooleanExtra("key_is_event_submit_cost", false),
                getIntent().getLongExtra("signUpCash", 0),
                null,
                getIntent().getStringExtra("isVideoOpen"),
                getIntent().getIntExtra("videoRequired", 0),
                (AudioInformationBean) getIntent().getParcelableExtra("audio_information"),
                false,
                getIntent().getStringExtra("eventClassId"),
                null,
                getIntent().getIntExtra("videoDuration", 180),
                getIntent().getIntExtra("nature", 1),
                getIntent().getBooleanExtra("is_create", false),
                getIntent().getStringExtra("isAudioOpen"),
                getIntent().getStringExtra("introOpen"),
                getIntent().getStringExtra("introContent"));
        // The four custom-type values are passed through unchanged; any missing extra arrives as
        // null.
        docsAdapter.setCustomTypes(getIntent().getStringExtra("customType1"), getIntent().getStringExtra("customType2"),
                getIntent().getStringExtra("mThreeCode"), getIntent().getStringExtra("mThreeName"));
        super.initData();
    }

    @Override
    protected LoadMoreRecyclerAdapter<SelectDocEntity> getRecyclerAdapter() {
        return docsAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<SelectDocEntity>>() {
        }.getType();
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected void requestData(int mode) {
        // The base handling for the mode runs first. The request then reads mBasePage, so it uses
        // whatever page the base call leaves there. Results go to the base class's mCallback.
        super.requestData(mode);
        ApiRequests2.getContributions(eventId, mBasePage, "", 1).setListener(mCallback).execute();
    }

    @Override
    public RequestManager getImgLoader() {
        // No image loader is supplied to the base class.
        return null;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_118_1;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        // The back icon closes the screen without posting anything.
        return v -> finish();
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }
}
