/*
 * Shows a share poster filled from a SharePosterResponseBean: a header image, the user's avatar
 * and name, the project and manager names, and a QR code for the poster's path URL. onCreate reads
 * the bean from the arguments and sets the style. onCreateView then inflates the layout, runs
 * initViews and anchors the window at the bottom. Tapping the preview image draws the current
 * poster layout into a bitmap and shows that bitmap in the preview.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.SharePosterResponseBean;
import com.renmevik.oswn_android.utils.QrCodeUtils;

public class SharePosterDialog extends DialogFragment {

    /**
     * Kept as a field so the click handler can capture it after initViews returns.
     */
    private LinearLayout posterLayout;
    //头部图片
    private ImageView headerPic;
    //用户头像
    private ImageView userPic;
    //名称
    private TextView nameText;
    //项目名称
    private TextView itemNameText;
    //管理者名称
    private TextView adminNameText;

    /**
     * Read from the arguments in onCreate. initViews depends on it being non-null.
     */
    private SharePosterResponseBean poster;

    private static final String ARG_DATA_KEY = "key_data";

    private void initViews(View v) {
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);

        ImageView posterWeixin = (ImageView) v.findViewById(R.id.iv_share_poster_weixin);
        ImageView posterWeixinQuan = (ImageView) v.findViewById(R.id.iv_share_poster_weixin_quan);
        //长图的显示
        ImageView imageView = (ImageView) v.findViewById(R.id.lv_share_poster_pic);
        posterLayout = (LinearLayout) v.findViewById(R.id.ll_share_poster);
        // Forced visible, because captureView draws this layout.
        posterLayout.setVisibility(View.VISIBLE);

        //头部图片
        headerPic = (ImageView) v.findViewById(R.id.iv_header_pic);
        //用户头像
        userPic = (ImageView) v.findViewById(R.id.iv_user_pic);
        //名称
        nameText = (TextView) v.findViewById(R.id.tv_name);
        //项目名称
        itemNameText = (TextView) v.findViewById(R.id.tv_item_name);
        //管理者名称
        adminNameText = (TextView) v.findViewById(R.id.tv_admin_name);
        //二维码
        ImageView qrCodeImage = (ImageView) v.findViewById(R.id.iv_QR_code);


        Bitmap defaultLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.morentouxiang);
        // The QR code encodes poster.getPathUrl(), with the bitmap decoded from
        // R.mipmap.morentouxiang passed as the last argument.
        Bitmap codeBitmap = QrCodeUtils.createQrCode(poster.getPathUrl(), 500, 500, defaultLogo);
        qrCodeImage.setImageBitmap(codeBitmap);

        // The header and avatar are loaded only for non-empty URLs. Otherwise they keep the image
        // set in the layout.
        if (!TextUtils.isEmpty(poster.getShareProPicUrl())) {
            Glide.with(getActivity())
                    .load(poster.getShareProPicUrl())
                    .into(headerPic);
        }
        if (!TextUtils.isEmpty(poster.getShareUserAvator())) {
            com.renmevik.oswn_android.utils.ImageLoader.load(poster.getShareUserAvator(), "", userPic);
        }
        nameText.setText(poster.getShareUserNickname());
        itemNameText.setText(poster.getShareProjectName());

        // String concatenation turns a null manager name into the text "null" after the label.
        adminNameText.setText("管理者："+poster.getFirstMgrName());

        ivClose.setOnClickListener(this::onCloseClick);

        posterWeixin.setOnClickListener(SharePosterDialog::onWeixinClick);
        posterWeixinQuan.setOnClickListener(SharePosterDialog::onWeixinQuanClick);

        // Capturing waits for this tap, after the poster has been laid out and has a real size.
        imageView.setOnClickListener((view) -> {
            loadPosterBitmap(imageView, view);
        });
    }

    private void loadPosterBitmap(ImageView imageView, View view) {
        Bitmap bitmap = captureView(posterLayout);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Copies the view at its current size into an ARGB_8888 bitmap at 4 bytes per pixel, so 1080
     * by 1920 takes about 8.3 MB. A width or height of 0, as before the first layout, makes
     * createBitmap throw.
     */
    private static Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap bm = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bm);
        // The white fill comes first so transparent parts of the poster show as white in the
        // snapshot.
        c.drawColor(Color.WHITE);

        // Re-positions the view at the origin with its current size, so it draws from the canvas
        // corner.
        view.layout(0, 0, width, height);
        view.draw(c);

        return bm;
    }

    public static SharePosterDialog newInstance(SharePosterResponseBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA_KEY, bean);
        SharePosterDialog dialog = new SharePosterDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is created.
        poster = getArguments().getParcelable(ARG_DATA_KEY);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.NoticeActivityTheme2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_share_poster, container, false);
        initViews(view);
        // Runs after inflation, once getDialog() returns the dialog whose window is adjusted.
        setupWindow();
        return view;
    }

    /**
     * The window sits at the bottom, full width, only as tall as its content.
     */
    private void setupWindow() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private static void onWeixinClick(View view) {
    }

    private static void onWeixinQuanClick(View view) {
    }

    private void updateLayout(LinearLayout posterLayout) {

    }
}
