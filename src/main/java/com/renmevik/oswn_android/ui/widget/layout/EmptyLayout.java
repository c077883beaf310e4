/*
 * Status view for a list that shows one of four states using a progress bar, an image and a text
 * in a centred column. setErrorType is the single place where the state changes: it stores the
 * type, shows or hides the whole view and each child, and sets the image and text for that state.
 * Taps on the view reach the listener from setOnLayoutClickListener in every state except loading,
 * so the list can retry.
 */
package com.renmevik.oswn_android.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

/**
 * 列表的状态布局：1 加载失败（点击重试），2 加载中，3 暂无数据，4 隐藏
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar mLoading;
    private final ImageView mImage;
    private final TextView mText;
    private int mErrorType = NETWORK_LOADING;
    private View.OnClickListener mListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.white));
        mLoading = new ProgressBar(context);
        mImage = new ImageView(context);
        mImage.setId(R.id.img_error_layout);
        mText = new TextView(context);
        mText.setTextColor(getResources().getColor(R.color.text_color_999));
        mText.setGravity(Gravity.CENTER);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        // a layout that declares the view gone starts it hidden
        setErrorType(getVisibility() == GONE ? HIDE_LAYOUT : NETWORK_LOADING);
    }

    /**
     * A value other than the four constants shows the view, hides both the progress bar and the
     * image, and leaves the text as it was.
     */
    public void setErrorType(int type) {
        mErrorType = type;
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
        mLoading.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
        mImage.setVisibility(type == NETWORK_ERROR || type == NODATA ? View.VISIBLE : View.GONE);
        switch (type) {
            case NETWORK_ERROR:
                mImage.setImageResource(R.mipmap.page_icon_network);
                mText.setText(R.string.error_view_load_error_click_to_refresh);
                break;
            case NETWORK_LOADING:
                // No image is set here; the image view is already hidden, so the last error or
                // empty image stays in it unseen.
                mText.setText(R.string.error_view_loading);
                break;
            case NODATA:
                mImage.setImageResource(R.mipmap.page_icon_empty);
                // Text from setNoDataContent takes precedence; otherwise the default no-data
                // string is used.
                if (mNoDataContent != null) mText.setText(mNoDataContent); else mText.setText(R.string.error_view_no_data);
                break;
            default:
                break;
        }
    }

    /**
     * Takes effect the next time NODATA is set; a layout already showing no data keeps its current
     * text.
     */
    public void setNoDataContent(String content) {
        mNoDataContent = content;
    }

    private String mNoDataContent;

    public int getErrorType() {
        return mErrorType;
    }

    public void dismiss() {
        setErrorType(HIDE_LAYOUT);
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // 加载中不响应点击，其余状态交给列表重新加载
        if (mErrorType != NETWORK_LOADING && mListener != null) {
            mListener.onClick(v);
        }
    }
}
