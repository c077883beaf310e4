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
import com.renmevik.oswn_android.ui.activity.editor.EditInputManuscriptBar;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;

import jp.wasabeef.richeditor.RichEditor;

public class ManuscriptLinkBridge {
    private Context context;
    private RichEditor editor;
    private EditInputManuscriptBar manuscriptBar;

    public ManuscriptLinkBridge(Context context, RichEditor editor, EditInputManuscriptBar manuscriptBar) {
        this.context = context;
        this.editor = editor;
        this.manuscriptBar = manuscriptBar;
    }

    private static void focusEditText(String html, EditText content_et, EditText url_et, DialogInterface dialog) {
        // Focus goes to the URL field when the content field was pre-filled and locked, and to the
        // content field otherwise.
        EditText viewById = !TextUtils.isEmpty(html) ? url_et : content_et;
        KeyboardUtils.showSoftInput(viewById);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * insertLink's result decides whether dismiss is called here.
     */
    private void onLinkDialogPositive(String html, EditText content_et, EditText title_et, EditText url_et, DialogInterface dialog, int which) {
        if (insertLink(html, content_et, title_et, url_et)) {
            dialog.dismiss();
        }
    }

    private boolean insertLink(String html, EditText et_content, EditText et_title, EditText et_url) {
        final String url = et_url.getText().toString().trim();
        final String title = et_title.getText().toString().trim();
        // Passed-in HTML wins, and the content field is read only when html is null or empty.
        String content = TextUtils.isEmpty(html)
                ? et_content.getText().toString().trim() : html;
        // Content is checked before the URL, so when both are empty only the content error toast
        // appears.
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
        // The four editor and bar calls run in one posted task, in insert, height, cursor and bar
        // order.
        AppExecutors.getInstance().post(new Runnable() {
            @Override
            public void run() {
                editor.insertLink(url2, title, content2);
                editor.refreshHeight();
                editor.moveCursorToEnd();
                manuscriptBar.setSettingImg(true);
            }
        });
        // Returning true only means the task was queued.
        return true;
    }

    /**
     * Page script reports a removed file by URL, and it is passed to the upload listener's
     * onUpFileCancel when both editor and listener exist.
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
        // Any tag other than exactly A, including null or empty, leads to the dialog branch.
        if (TextUtils.isEmpty(tagName) || !tagName.equals("A")) {
            AppExecutors.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    View layout = LayoutInflater.from(context).inflate(R.layout.item_insert_link, null);
                    final EditText content_et = (EditText) layout.findViewById(R.id.et_link_content);
                    final EditText url_et = (EditText) layout.findViewById(R.id.et_link_url);
                    final EditText title_et = (EditText) layout.findViewById(R.id.et_link_title);
                    // With selected HTML the content field shows it and cannot take focus, so the
                    // user edits only the title and URL.
                    if (!TextUtils.isEmpty(html)) {
                        content_et.setFocusable(false);
                        content_et.setText(html);
                    }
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
                    // Uses html directly while the confirm button uses the html2 copy, and both
                    // hold the same string.
                    dialog.setOnShowListener(dialog1 -> {
                        focusEditText(html, content_et, url_et, dialog1);
                    });
                    dialog.show();
                }
            });
        } else {
            // The anchor branch is also posted, and it skips the call when no editor was given.
            AppExecutors.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (editor != null) {
                        editor.loadUrl("javascript:RE.clearLink();");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void slelectError() {
        // Shows the cursor hint toast whenever a context was provided.
        if (context != null) {
            ToastUtils.showToast("请点击光标");
        }
    }
}
