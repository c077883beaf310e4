package com.geetest.gt3unbindsdk.Bind;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.gt3unbindsdk.GT3GtWebView;
import com.geetest.gt3unbindsdk.ScreenUtils;
import com.geetest.sdk.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a waiting layout first, then swaps in a web view with the challenge page once the page
 * reports ready through the JavaScript bridge.
 */
public class GtWebDialog extends Dialog {
    Context context;
    RelativeLayout layout;
    private RelativeLayout successLayout;
    private View successView;
    TextView titleText;
    TextView subtitleText;
    private GT3GifView loadingGif;
    private View waitView;
    private RelativeLayout waitLayout;
    View placeholderView;
    private String language = "zh-cn";
    private String embedMode = "embed";
    private String gt;
    private String challenge;
    private String product;
    private String apiServer;
    private String staticServers;
    private String urlParams;
    private String productValue;
    int widthPercent;
    GT3GtWebView webView;
    private int webHeight;
    int webWidth;
    Listener listener;
    private Boolean falseFlag = Boolean.valueOf(false);
    Dialog dialog = this;
    public Boolean showing = this.falseFlag;
    /**
     * While true, show() and gtReady do nothing. loadWebView, hide and dismiss reset it to false.
     */
    boolean blocked = false;
    boolean ready = false;
    boolean pending = true;

    public interface Listener {
        void onOpen();

        void onHide();

        void onClose();

        void onResult(String code, Boolean success);

        void onDisplay(boolean display, String result);

        void onTick();

        void onRetry();
    }

    public GtWebDialog(Context context) {
        super(context);
        this.context = context;
        GtLog.log("Timessss","进了webview");
    }

    /**
     * Copies the challenge parameters and starts loading at once, so the page can become ready
     * before the dialog is shown.
     */
    public void configure(VerifyParams params, int timeout, String cookie) {
        this.gt = params.getGt();
        this.challenge = params.getChallenge();
        // An empty api server falls back to the default host.
        if ("".equals(params.getApiServer()) || params.getApiServer().length() == 0) {
            this.apiServer = "api.geetest.com";
        } else {
            this.apiServer = params.getApiServer();
        }
        // Brackets are stripped so a list such as "[a,b]" travels as "a,b" in the query string.
        this.staticServers = params.getStaticServers().replace("[", "").replace("]", "");
        this.product = params.getProduct();
        this.productValue = params.getProductValue();
        this.widthPercent = params.getWidthPercent();
        loadWebView(timeout, cookie);
    }

    private void loadWebView(int timeout, String cookie) {
        GtLog.log("Timessss","进了webview");
        this.blocked = false;
        this.pending = true;
        // Values are concatenated as given. product is used both as a parameter name and as the
        // type value.
        this.urlParams = "?&gt=" + this.gt + "&challenge=" + this.challenge + "&lang=" + this.language + "&title=&"+this.product+"="+this.productValue+"&type="+this.product+"&api_server=" + this.apiServer + "&static_servers=" + this.staticServers + "&width=100%&timoout=" + timeout;
        // Sizes come from the Dialog's own getContext(), so they are computed even when
        // this.context is null.
        this.webWidth = computeWidth();
        this.webHeight = computeHeight();
        String url = "https://static.geetest.com/static/appweb/app3-index.html" + this.urlParams;
        GtLog.log("GtDialog", "url: " + url);
        // Without a context the URL is built but no web view is created.
        if (this.context == null) {
            return;
        }
        try {
            GtLog.log("GtDialog", "cookie: " + cookie);
            this.webView = new GT3GtWebView(this.context);
            this.webView.initSettings();
            ViewGroup.LayoutParams buildParams = new ViewGroup.LayoutParams(-2, -2);
            this.webView.setLayoutParams(buildParams);
            this.webView.loadUrl(url);
            this.webView.buildLayer();
            this.webView.addJavascriptInterface(new JsInterface(), "JSInterface");
            this.webView.setTimeout(timeout);
            this.webView.setGtWebViewListener(new WebViewEventListener(this));
        } catch (Exception e) {
            if (this.listener != null) {
                GtLog.log("Timessss","webview加载出错 204u");
                try {
                    showError("webview丢失","204u");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                this.listener.onResult("204u", Boolean.valueOf(false));
            }
        }
    }

    /**
     * Replaces the content with the success layout. The text switches to English only for "en".
     */
    public void initSuccessView() {
        setContentView(R.layout.gt3_success_progressdialog);
        this.successView = findViewById(R.id.gt3_success_view2);
        this.successLayout = (RelativeLayout) findViewById(R.id.gt3_success_lll);
        if ("en".equals(this.language)) {
            TextView successTitle = (TextView) findViewById(R.id.gt3_success_tv1);
            TextView successSubtitle = (TextView) findViewById(R.id.gt3_success_tvvv);
            successTitle.setText("Success");
            successSubtitle.setText("Geetest provides technical support");
        }
        // The branding views are visible only when the network check passes.
        if (new NetworkChecker().isAvailable()) {
            successLayout.setVisibility(View.VISIBLE);
            successView.setVisibility(View.VISIBLE);
        } else {
            successLayout.setVisibility(View.INVISIBLE);
            successView.setVisibility(View.INVISIBLE);
        }
        GT3View svgView = (GT3View) findViewById(R.id.gt3_success_iv);
        svgView.startDrawing();
        svgView.setGtListener(new SuccessViewListener(this));
    }

    public void shake() {
        // Offsets are in pixels: two swings of ±4 px over 500 ms.
        ObjectAnimator shakeAnimation = ObjectAnimator.ofFloat(this.webView, "translationX", new float[]{0.0f, (float) 2, (float) 4, (float) 2, 0.0f, (float) (-2), (float) (-4), (float) (-2), 0.0f, (float) 2, (float) 4, (float) 2, 0.0f, (float) (-2), (float) (-4), (float) (-2), 0.0f});
        shakeAnimation.setDuration(500);
        shakeAnimation.start();
    }

    /**
     * Requires context to be an Activity, since it is cast. Posts to the UI thread because bridge
     * callbacks arrive on another thread.
     */
    public void showError(String error, String code) {
        if (this.context != null && !((Activity) this.context).isFinishing()) {
            ((Activity) this.context).runOnUiThread(new ShowErrorRunnable(this, code,error));
        }
    }

    /**
     * Methods called by the page's JavaScript. They run off the UI thread, so view work is posted
     * through runOnUiThread.
     */
    class JsInterface {
        // enclosing dialog, read by the tasks posted to the UI thread
        final GtWebDialog outer = GtWebDialog.this;

        private JsInterface() {
        }

        @JavascriptInterface
        public void gt3Error(String errorMsg) {
            JSONObject json = null;
            try {
                json = new JSONObject(errorMsg);
                showError(json.getString("user_error"), json.getString("error_code").replaceAll("[a-zA-Z]", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (listener == null) {
                return;
            }
            try {
                listener.onResult(json.getString("error_code").replaceAll("[a-zA-Z]", ""), Boolean.FALSE);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gtReady() {
            if (!blocked) {
                ready = true;
                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new ShowWebViewTask(this));
                }
                if (listener != null) {
                    listener.onResult("", Boolean.valueOf(true));
                }
            }
        }

        @JavascriptInterface
        public void gtClose() {
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new CloseRunnable(this));
            }
            if (listener != null) {
                listener.onClose();
            }
        }

        @JavascriptInterface
        public void gtCallBack(String status, String result, String jsonString) {
            try {
                int statusCode = Integer.parseInt(status);
                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new CallbackRunnable(this, statusCode, result));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Portrait (orientation 1) keeps webWidth as the width, with height at widthPercent of it; 300
     * px at 80 gives 240, and 0 means wrap content. Landscape uses webWidth as the height and
     * width = height / (widthPercent / 100).
     */
    public void adjustSize() {
        if (this.context != null && this.isShowing()==true)  {
            if (this.context.getResources().getConfiguration().orientation == 1) {
                ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
                layoutParams.width = this.webWidth;
                if (this.widthPercent != 0) {
                    layoutParams.height = (int) ((this.widthPercent / 100.0F) * layoutParams.width);
                } else {
                    layoutParams.height = -2;
                }
                this.webView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
                layoutParams.height = this.webWidth;
                if (this.widthPercent != 0) {
                    layoutParams.width = (int) (layoutParams.height / (this.widthPercent / 100.0F));
                } else {
                    layoutParams.width = -2;
                }
                this.webView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Clears context first, so later showError, gtReady and dismiss calls skip their Activity
     * work.
     */
    public void release() {
        this.context = null;
        if (this.webView != null) {
            this.webView.destroy();
        }
        this.webView = null;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.gt3_wait_progressdialog);
        this.waitLayout = (RelativeLayout) findViewById(R.id.gt3_wait_ll);
        this.loadingGif = (GT3GifView) findViewById(R.id.gt3_wait_iv);
        this.loadingGif.prepare();
        GifResourceProvider provider = new GifResourceProvider();
        this.loadingGif.setGifResource(provider.getGifResource());
        TextView textView = (TextView) findViewById(R.id.gt3_wait_tv2);
        TextView textView2 = (TextView) findViewById(R.id.gt3_wait_tvvv);
        if ("en".equals(this.language)) {
            textView.setText("Intelligent Verification");
            textView2.setText("Geetest provides technical support");
        }
        this.waitView = findViewById(R.id.gt3_wait_view1);
        if (new NetworkChecker().isAvailable()) {
            waitLayout.setVisibility(View.VISIBLE);
            waitView.setVisibility(View.VISIBLE);
        } else {
            waitLayout.setVisibility(View.INVISIBLE);
            waitView.setVisibility(View.INVISIBLE);
        }
    }

    private float getDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Portrait takes 3/4 of the screen width, landscape the screen height, and uses 4/5 of that
     * with a floor near 290 dp. At 1080x1920 and density 3 this gives 648 px (216 dp), raised to
     * 289.5 dp = 868 px.
     */
    private int computeWidth() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        float density = getDensity();
        if (screenWidth < screenHeight) {
            screenWidth = (screenWidth * 3) / 4;
        } else {
            screenWidth = screenHeight;
        }
        int width = (screenWidth * 4) / 5;
        if (((int) ((((float) width) / density) + 0.5f)) < 290) {
            width = (int) (density * 289.5f);
        }
        return width;
    }

    /**
     * Always 500 dp, e.g. 1500 px at density 3.
     */
    private int computeHeight() {
        ScreenUtils.getScreenWidth(getContext());
        ScreenUtils.getScreenHeight(getContext());
        return (int) (getContext().getResources().getDisplayMetrics().density * 500.0f);
    }

    /**
     * While blocked this does nothing and showing keeps its value.
     */
    public void show() {
        if (!this.blocked) {
            this.showing = Boolean.valueOf(true);
            super.show();
        }
    }

    /**
     * Tears down the web view and its bridge first. super.dismiss runs only if context is set and
     * its Activity is not finishing.
     */
    public void dismiss() {
        this.showing = Boolean.valueOf(false);
        this.blocked = false;
        this.ready = false;
        if (this.webView != null) {
            this.webView.removeJavascriptInterface("JSInterface");
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        if (this.context != null) {
            if (!((Activity) this.context).isFinishing()) {
                super.dismiss();
            }
        }
    }

    /**
     * Unlike dismiss, leaves the web view intact.
     */
    public void hide() {
        this.showing = Boolean.valueOf(false);
        this.blocked = false;
        this.ready = false;
        super.hide();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isShowing() {
        return super.isShowing();
    }
}
