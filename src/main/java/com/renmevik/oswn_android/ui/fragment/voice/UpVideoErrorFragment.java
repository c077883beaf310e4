/*
 * Shows a non-cancelable dialog strip at the top of the screen for a video upload, with a
 * first-frame thumbnail, a status line, and close and restart icons. One factory stores a bitmap
 * and the other an image path in the arguments. onCreate reads both back, and initViews shows the
 * bitmap when present and otherwise loads the path through Glide. Callers push progress through
 * updateUploadProgress, which keeps the last percent so that showUploadPaused can repeat it in its
 * paused text. Taps on the two icons go to the UpVideoErrorListener that was set, and do nothing
 * when none was set.
 */
package com.renmevik.oswn_android.ui.fragment.voice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UpVideoErrorFragment extends DialogFragment {
    /**
     * Argument keys shared by the two factories and onCreate. A fragment built by one factory
     * lacks the other key, so the matching field stays null.
     */
    private static String KEY_BITMAP = "video_first_bitmap";
    private static String KEY_IMG_PATH = "video_first_img";
    private ImageView closeView, firstFrameView, restartView;
    private Bitmap firstBitmap;
    /**
     * Last percent passed to updateUploadProgress. It starts at 0, so a pause shown before any
     * progress reads 0%.
     */
    private int uploadPercent;
    private TextView statusText;
    private String videoImgPath;
    private UpVideoErrorListener listener;

    private void initViews(View view) {
        // Back presses and outside taps do not dismiss this dialog.
        setCancelable(false);
        firstFrameView = view.findViewById(R.id.iv_video_first);
        closeView = view.findViewById(R.id.iv_error_close);
        restartView = view.findViewById(R.id.iv_error_restart);
        statusText = view.findViewById(R.id.tv_video_sum);
        statusText.setText("上传准备中...");

        // The bitmap wins when both arguments exist. With neither, the path handed to
        // normalizeImageUrl is null.
        if (firstBitmap != null) {
            firstFrameView.setImageBitmap(firstBitmap);
        } else {
            Glide.with(this).load(MediaUrlUtils.normalizeImageUrl(videoImgPath)).into(firstFrameView);
        }

        restartView.setOnClickListener(
                this::onRestartClicked);
        closeView.setOnClickListener(this::onCloseClicked);
    }

    public void showUploadPaused() {
        // Returns early under the same statusText and isDetached() checks as updateUploadProgress, so
        // the views are left alone when either holds.
        if (statusText == null || isDetached()) {
            return;
        }
        statusText.setText("已上传" + uploadPercent + "%，点击继续上传...");
        closeView.setVisibility(View.VISIBLE);
        restartView.setVisibility(View.VISIBLE);
    }


    /**
     * Both the stored percent and the text change only when the view exists and the fragment is
     * attached. For example, updateUploadProgress(42) shows 已上传42%, and a later pause repeats 42
     * in its text.
     */
    public void updateUploadProgress(int percent) {
        if (statusText == null || isDetached()) {
            return;
        }
        uploadPercent = percent;
        statusText.setText("已上传" + percent + "%");
    }

    public static UpVideoErrorFragment newInstanceFromPath(String videoPath) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMG_PATH, videoPath);
        UpVideoErrorFragment fragment = new UpVideoErrorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public static UpVideoErrorFragment newInstanceFromBitmap(Bitmap bitmap) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(
                KEY_BITMAP, bitmap);
        UpVideoErrorFragment fragment = new UpVideoErrorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoImgPath = getArguments()
                .getString(KEY_IMG_PATH);
        firstBitmap = getArguments().getParcelable(
                KEY_BITMAP);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_up_video_error, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up here, after the dialog exists. It spans the full width, is pinned
        // to the top and is 60 dp tall, and its background drawable is cleared so only the
        // layout's own background shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(60f));
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    private void onRestartClicked(View view) {
        if (listener != null) {
            listener.onRestart();
        }
    }


    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setListener(UpVideoErrorListener l) {
        this.listener = l;
    }


    /**
     * Has no view check, unlike the progress methods, so initViews must have run first.
     */
    public void hideRestartButton() {
        restartView.setVisibility(View.GONE);
    }

    /**
     * Callbacks for the two icons, invoked only while a listener is set.
     */
    public interface UpVideoErrorListener {
        void onRestart();

        void onClose();
    }
}
