/*
 * A consent dialog that the user can leave only through its two buttons. setupWindow turns off
 * cancelling and outside touches and installs this class as the key listener. The body text gets
 * two clickable spans that each open GeneraldutyWebActivity with a page address in the "webUrl"
 * extra. Agree dismisses the dialog and then calls the AffirmCallback with an empty string. Refuse
 * finishes the host activity. onStart resizes the window to wrap content with a transparent
 * background, which overrides the full-width setting made earlier.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.GeneraldutyWebActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.AffirmCallback;

public class PrivacyDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Raw-typed callback; only its onAffirm is called, with an empty string.
     */
    private AffirmCallback callback;

    public static PrivacyDialog newInstance() {

        Bundle args = new Bundle();

        PrivacyDialog fragment = new PrivacyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation and needs getDialog() to already hold the dialog window.
        setupWindow();
        View view = inflater.inflate(R.layout.dialog_fragment_privacy_hint, container, false);

        bindViews(view);

        return view;
    }

    /**
     * 设置窗口
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        /**
         * 设置点击空白区域不让退出窗口
         */
        setCancelable(false);
        // Together with setCancelable(false), touches outside the dialog do not close it, and the key
        // listener below blocks Back, so only the buttons can close it.
        getDialog().setCanceledOnTouchOutside(false); // 点击空白区域不关闭dialog
        // Routes key events to onKey, which consumes Back.
        getDialog().setOnKeyListener(this);
    }

    /**
     * 绑定视图
     *
     * @param view View
     */
    private void bindViews(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        Button okButton = view.findViewById(R.id.but_ok);
        Button cancelButRefuse = view.findViewById(R.id.but_refuse);

        okButton.setOnClickListener(this::onAgreeClick);
        cancelButRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing closes the whole host activity rather than just the dialog, and the
                // dialog goes with it.
                getActivity().finish();
            }
        });

        // Both spans are placed by offsets from the end of this string resource: the first covers
        // length-21 to length-15 and the second length-14 to length-8, six characters each. For a
        // 50-character string that is 29–35 and 36–42. Any edit to the end of the string shifts
        // both ranges.
        SpannableString spannableString = new SpannableString(getString(R.string.group_110));
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the in-app web screen; the page address travels in the "webUrl" extra.
                Intent intent = new Intent(getActivity(), GeneraldutyWebActivity.class);
                intent.putExtra("webUrl", "https://www.site.example/projects/892780669644513280?mod=agreement&client=android");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super sets only the colour, so the default link
                // underline is not applied.
                ds.setColor(getResources().getColor(R.color.blue_base));
            }
        };
        //添加超链接内容
        spannableString.setSpan(clickableSpan, spannableString.length() - 21, spannableString.length() - 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), GeneraldutyWebActivity.class);
                intent.putExtra("webUrl", "https://site.example/article/detail/1204725903343411200?mod=agreement&client=android");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_base));
            }
        };
        //添加超链接内容
        spannableString.setSpan(clickableSpan2, spannableString.length() - 14, spannableString.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpans; without
        // it, the links do not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
    }

    @Override
    public void onStart() {
        super.onStart();

        // In onStart, WRAP_CONTENT for both sizes replaces the MATCH_PARENT width set in
        // setupWindow. A null background makes the window behind the layout see-through.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only Back is consumed; every other key returns false and is handled normally.
        return (keyCode == KeyEvent.KEYCODE_BACK); // true为拦截
    }

    private void onAgreeClick(View view) {
        // With no callback set, the agree button does nothing and the dialog stays open; otherwise
        // it dismisses first and then notifies.
        if (callback != null) {
            dismiss();
            callback.onAffirm("");
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public PrivacyDialog setCallback(AffirmCallback callback) {
        this.callback = callback;
        return this;
    }
}
