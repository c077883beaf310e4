/*
 * Shows a bundled HTML error page in a WebView, chosen by the "code" string extra of the launching
 * intent. The left icon finishes the screen.
 */
package com.renmevik.oswn_android.ui.activity;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;

public class WebErrorPageActivity extends BaseTitleActivity {
    @BindView(R.id.wv_error)
    WebView mWvError;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_error_page;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        // This icon's click is bound to click(), which closes the activity.
        return R.mipmap.fanhui;
    }

    @Override
    protected void initData() {
        String code = getIntent().getStringExtra("code");
        // Only "403" and "404" load a page; any other code leaves the WebView empty.
        if(code.equals("403")){
            mWvError.loadUrl("file:///android_asset/errorPage/403.html");
        }else if(code.equals("404")){
            mWvError.loadUrl("file:///android_asset/errorPage/404.html");
        }
        super.initData();
    }

    @OnClick(R.id.iv_left_icon)
    void click(){
        finish();
    }
}
