package com.renmevik.oswn_android.ui.richtext;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;

import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;

import jp.wasabeef.richeditor.RichEditor;

public class LinkInsertBridge {
    private Context context;
    private RichEditor editor;
    private EditInputBar inputBar;

    public LinkInsertBridge(Context context, RichEditor editor, EditInputBar inputBar) {
        this.context = context;
        this.editor = editor;
        this.inputBar = inputBar;
    }

    private static void focusEditText(String html, EditText content_et, EditText url_et, DialogInterface dialog) {
        // The URL field gets focus when selected HTML already filled the content field, which is
        // then unfocusable. Otherwise the content field gets focus.
        EditText viewById = !TextUtils.isEmpty(html) ? url_et : content_et;
        KeyboardUtils.showSoftInput(viewById);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onLinkDialogPositive(String html, EditText content_et, EditText title_et, EditText url_et, DialogInterface dialog, int which) {
        if (insertLink(html, content_et, title_et, url_et)) {
            dialog.dismiss();
        }
    }

    private boolean insertLink(String html, EditText et_content, EditText et_title, EditText et_url) {
        final String url = et_url.getText().toString().trim();
        final String title = et_title.getText().toString().trim();
        // Selected HTML takes precedence, and the typed content is read only when no HTML was
        // passed.
        String content = TextUtils.isEmpty(html)
                ? et_content.getText().toString().trim() : html;
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastRes(R.string.error_tip_045);
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToastRes(R.string.error_tip_046);
            return false;
        }
        final String url2 = url.startsWith("http") || url.startsWith("https")
                ? url : "http://" + url;
        final String content2 = content;
        // Checks run in the caller. Only the editor changes are posted, in this order: insert,
        // refresh the height, move the cursor to the end, then set the input bar image.
        AppExecutors.getInstance().post(new Runnable() {
            @Override
            public void run() {
                editor.insertLink(url2, title, content2);
                editor.refreshHeight();
                editor.moveCursorToEnd();
                inputBar.setSettingImg(true);
            }
        });
        // True means the link was queued, not yet inserted.
        return true;
    }

    /**
     * Called from page script. It passes the URL to the editor's upload listener as a
     * cancellation, and does nothing without an editor or listener.
     */
    @JavascriptInterface
    public void deleteFileJS(String url) {
        if (editor != null) {
            if (editor.getOnUpFileListener() != null) {
                editor.getOnUpFileListener().onUpFileCancel(url);
            }
        }
    }

    @JavascriptInterface
    public void showSelection(final String html, String tagName) {
        // A null or empty tag name counts as a non-anchor and opens the dialog. Only a tag name of
        // exactly A clears the link.
        if (TextUtils.isEmpty(tagName) || !tagName.equals("A")) {
            // The bridge runs off the UI thread, so the dialog is built and shown on the UI thread.
            AppExecutors.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    View layout = LayoutInflater.from(context).inflate(R.layout.item_insert_link, null);
                    final EditText content_et = (EditText) layout.findViewById(R.id.et_link_content);
                    final EditText url_et = (EditText) layout.findViewById(R.id.et_link_url);
                    final EditText title_et = (EditText) layout.findViewById(R.id.et_link_title);
                    // Pre-filled content is made unfocusable so the selected HTML is what gets
                    // linked.
                    if (!TextUtils.isEmpty(html)) {
                        content_et.setFocusable(false);
                        content_et.setText(html);
                    }
                    // Same value as html, captured for the positive-button lambda.
                    final String html2 = html;
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setCancelable(true)
                            .setView(layout)
                            .setNegativeButton("取消", (dialog1, which) -> {
                                dismissDialog(dialog1, which);
                            })
                            .setPositiveButton("确认", (dialog1, which) -> {
                                onLinkDialogPositive(html2, content_et, title_et, url_et, dialog1, which);
                            }).create();
                    // The keyboard is requested only once the dialog is showing, so the chosen
                    // field is already displayed.
                    dialog.setOnShowListener(dialog1 -> {
                        focusEditText(html, content_et, url_et, dialog1);
                    });
                    dialog.show();
                }
            });
        } else {
            AppExecutors.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (editor != null) {
                        // The link is removed by the page's own RE.clearLink function.
                        editor.loadUrl("javascript:RE.clearLink();");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void slelectError() {
        // The toast is skipped only when the bridge was built with a null context, and ToastUtils
        // is called without it.
        if (context != null) {
            ToastUtils.showToast("请点击光标");
        }
    }
}
