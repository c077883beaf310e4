/*
 * A hint dialog that shows either video-upload or audio-upload text, chosen by a boolean stored in
 * its arguments. newInstance stores the flag, onCreate reads it into isVideo, and bindViews picks
 * the texts from it. The phone button opens the dialer with a fixed number and dismisses, and
 * close only dismisses.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renmevik.oswn_android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoHintDialog extends DialogFragment {

    /**
     * Filled in onCreate, which runs before onCreateView, so bindViews sees the right value.
     */
    private boolean isVideo;

    public interface Listener2 {
    }

    /**
     * Arguments key shared by newInstance and onCreate.
     */
    private static String ARG_IS_VIDEO_HINT = "isVideoHint";

    /**
     * The constructor is public so the framework can recreate this dialog; use newInstance to
     * create it and pass the flag through arguments.
     */
    @SuppressLint("ValidFragment")
    public VideoHintDialog() {
    }

    public static VideoHintDialog newInstance(boolean isVideo) {
        Bundle args = new Bundle();
        // Keeping the flag in the arguments lets a recreated instance restore the same mode.
        args.putBoolean(ARG_IS_VIDEO_HINT, isVideo);
        VideoHintDialog fragment = new VideoHintDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The style is set in onAttach, which runs before onCreate, so it is in place before the dialog
        // is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key, the default false selects the audio texts.
        isVideo = getArguments().getBoolean(ARG_IS_VIDEO_HINT,false);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_group_video_hint, container, false);

        bindViews(view);

        return view;
    }

    /**
     * 绑定视图
     *
     * @param rootView View
     */
    private void bindViews(View rootView) {

        TextView tvClose = rootView.findViewById(R.id.tv_close);
        TextView tvNumberPhone = rootView.findViewById(R.id.tv_number_phone);
        TextView textView3 = rootView.findViewById(R.id.textView3);
        TextView textView4 = rootView.findViewById(R.id.textView4);

        // true shows the video title and the video_014 text; false shows the audio title and
        // video_014_1.
        if (isVideo){
            textView3.setText("上传视频功能");
            textView4.setText(getString(R.string.video_014));
        }else {
            textView3.setText("上传音频功能");
            textView4.setText(getString(R.string.video_014_1));
        }

        tvNumberPhone.setOnClickListener(this::onPhoneClick);
        tvClose.setOnClickListener(this::onCloseClick);

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void onAction(){
    }

    private void onPhoneClick(View view) {
        // Opens the dialer first, then dismisses the dialog.
        dialPhone("4001234567");
        dismiss();
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     * @param phoneNum 电话号码
     */
    public void dialPhone(String phoneNum) {
        // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is wrapped in a "tel:" URI, which is what the dialer accepts as data.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

}
