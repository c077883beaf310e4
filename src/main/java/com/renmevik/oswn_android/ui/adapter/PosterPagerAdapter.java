/*
 * Builds one share-poster page per SharePosterCustomBean in a ViewPager, each showing a header
 * image, background, title, a role line and a QR code of the poster's path URL. The host calls
 * saveImage, shareToWeixin or shareToWeixinCircle, and each of these renders the rl_all layout of
 * the primary page to a bitmap through captureView. Saving writes a PNG to external storage and
 * broadcasts a media scan, while sharing hands the bitmap to a Umeng ShareAction. These actions
 * depend on setPrimaryItem having already run, since allLayout stays null until then.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fenmeren.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.SharePosterCustomBean;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.QrCodeUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Only one set of view references is kept: each instantiateItem overwrites them. The layout used
 * for saving and sharing is the page on screen, set in setPrimaryItem.
 */
public class PosterPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<SharePosterCustomBean> posters;

    private ImageView headerPic;
    private ImageView bgPic;
    private TextView nameText;
    private TextView adminText;
    private ImageView qrCode;
    private RelativeLayout allLayout;
    /**
     * Holds the poster most recently passed to instantiateItem, which may not be the page on
     * screen.
     */
    private SharePosterCustomBean currentPoster;
    /**
     * Replaced on every instantiateItem, so save and share use the dialog created for the last
     * page built.
     */
    private ProgressDialogFragment progressDialog;

    /**
     * Both storage permissions are checked and requested together by ensureStoragePermission.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .READ_EXTERNAL_STORAGE};

    /**
     * Every callback dismisses the progress dialog, and onStart does so as soon as sharing begins,
     * so the dialog is gone before a result arrives.
     */
    private class ShareListener implements UMShareListener{

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            progressDialog.dismiss();
        }

        /**
         * 分享成功的时候调用此方法
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            progressDialog.dismiss();
            ToastUtils.showToast("分享成功啦");
        }

        /**
         * 分享失败的时候调用此方法，throwable为失败的异常信息
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            progressDialog.dismiss();
            ToastUtils.showToast("分享失败啦");
        }

        /**
         * 分享取消的时候调用此方法
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            progressDialog.dismiss();
            ToastUtils.showToast("分享取消了");
        }
    }

    public PosterPagerAdapter(Activity activity, List<SharePosterCustomBean> posters){
        this.activity = activity;
        this.posters = posters;
    }

    /**
     * Returns false after starting a request with code 1 when either permission is missing; the
     * result is not handled here, so the user has to trigger the action again once it is granted.
     */
    private boolean ensureStoragePermission() {
        if(!EasyPermissions.hasPermissions(activity, permissions)) {
            EasyPermissions.requestPermissions(activity, "下载图片需要存储权限", 1, permissions);
            return false;
        }
        return true;
    }

    /**
     * Sums the heights of all children to get the full scrolled content height, so the bitmap can
     * be taller than the visible area. As a side effect it also paints each child's background
     * white and leaves it that way. A zero width or a zero total height makes Bitmap.createBitmap
     * throw IllegalArgumentException.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.layout(scrollView.getLeft(), scrollView.getTop(), scrollView.getRight(), scrollView.getBottom());
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the view at its current measured size onto a white canvas. A view that has not been
     * laid out has zero size, and then Bitmap.createBitmap throws IllegalArgumentException.
     */
    private Bitmap captureView(View v) {
        //获取View的宽高
        int width = v.getWidth();
        int height = v.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //设置Canvas背景颜色
        canvas.drawColor(Color.WHITE);
        //给View设置四边距
        v.layout(0, 0, width, height);
        //将View内容绘制到Canvas上
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Encodes the poster's path URL as a 500 by 500 QR bitmap with the app logo passed in,
     * decoding that logo resource again on each call.
     */
    private void loadQrCode(SharePosterCustomBean poser){
        Bitmap QR_Code = QrCodeUtils.createQrCode(poser.getPathUrl(), 500, 500,
                BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo_f));
        qrCode.setImageBitmap(QR_Code);
    }

    /**
     * Returns with a toast when the target app is missing. Otherwise it shows the dialog and
     * captures allLayout without saving. The QUALITY compress style is then applied before the
     * image goes to the share action.
     */
    private void share2(SHARE_MEDIA share_media){
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        boolean isInstall = umShareAPI.isInstall(activity, share_media);
        if(!isInstall){
            ToastUtils.showToast("没安装微信");
            return;
        }
        progressDialog.setMessage("加载中，请稍后...");
        progressDialog.showDefault();
        Bitmap bitmap = captureBitmap(allLayout, false);
        UMImage image = new UMImage(activity, bitmap);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(activity)
            .withMedia(image)
            .setCallback(new ShareListener())
            .setPlatform(share_media).share();
    }

    /**
     * Sets drawing-cache options on the view, but the bitmap itself comes from captureView drawing
     * straight onto a new canvas. The drawing cache is destroyed only on the save path.
     */
    private Bitmap captureBitmap(View view, boolean save){
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        Bitmap bitmap = captureView(view);
        if(save) {
            try {
                String bitmapPath;
                // If external storage is not mounted, nothing is written and the branch below
                // throws into the catch.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    //获取内置sdcard指定文件路径
                    File sdcard = Environment.getExternalStorageDirectory();
                    // The file goes in the external storage root, named poster followed by the
                    // current epoch milliseconds, so each save gets a distinct name.
                    File file = new File(sdcard, "poster" + Calendar.getInstance().getTimeInMillis
                            () + ".png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmapPath = file.getAbsolutePath();
                    // PNG is lossless, so the quality value 90 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The media scan broadcast and the dialog dismissal are posted to the view's
                    // message queue, so they run after this method returns.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            activity.sendBroadcast(intent);
                            progressDialog.dismiss();
                        }
                    });
                    // Shown at once, before the posted scan broadcast has run.
                    ToastUtils.showToast("图片保存成功，请到相册查看");
                } else {
                    // If storage is not mounted, this exception is caught; the dialog is dismissed
                    // and a failure message is shown.
                    throw new Exception("创建文件失败!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
                ToastUtils.showToast("图片保存失败");
            }
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    @Override
    public int getCount() {
      // A null poster list gives zero pages.
      return posters == null ? 0 : posters.size();
    }

    /**
     * When permission is missing it returns before showing any dialog; otherwise the dialog opened
     * here is closed by captureBitmap on either success or failure.
     */
    public void saveImage(){
        if(!ensureStoragePermission()){
            return;
        }
        progressDialog.setMessage("加载中，请稍后...");
        progressDialog.showDefault();
        captureBitmap(allLayout, true);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because the page is added to the container explicitly before
        // it is returned.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_viewpager_share,
                container, false);
        progressDialog = new ProgressDialogFragment();
        headerPic = view.findViewById(R.id.iv_header_pic);
        bgPic = view.findViewById(R.id.img_bg);
        nameText = view.findViewById(R.id.tv_item_name);
        adminText = view.findViewById(R.id.tv_admin_name);
        qrCode = view.findViewById(R.id.iv_QR_code);
        WindowManager w = activity.getWindowManager();
        Display display = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int phoneWidth = metrics.widthPixels;//屏幕宽度
        int icon_bg_hight = metrics.heightPixels;
        LinearLayout.LayoutParams layoutPrams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The header image takes 66% of screen width and 17% of screen height; on a 1080 by 1920
        // display that is (int)712.8 = 712 by (int)326.4 = 326 pixels. The margins are raw pixels,
        // not dp.
        layoutPrams.width = (int) (phoneWidth * 0.66);
        layoutPrams.height = (int) (icon_bg_hight * 0.17);
        layoutPrams.setMargins(8, 10, 8, 0);
        headerPic.setLayoutParams(layoutPrams);
        currentPoster = posters.get(position);
        if(!TextUtils.isEmpty(currentPoster.getShareProPicUrl())){//左上角项目头像
            Glide.with(activity).load(MediaUrlUtils.normalizeImageUrl(currentPoster.getShareProPicUrl()))
                    .into(headerPic);
        }

        if(!TextUtils.isEmpty(currentPoster.getImageUrl())){//背景图片
            Glide.with(activity).load(MediaUrlUtils.normalizeImageUrl(currentPoster.getImageUrl()))
                    .into(bgPic);
        }
        // Type 0 is the article form. A second Glide load into headerPic replaces any project
        // picture loaded above, using the article image when present or a fixed default image
        // otherwise.
        if(currentPoster.getType() == 0){//文章标题显示
            nameText.setText(currentPoster.getTitle());
            if (!TextUtils.isEmpty(currentPoster.getArticleImg())) {//左上角项目头像
                Glide.with(activity).load(MediaUrlUtils.normalizeImageUrl(currentPoster.getArticleImg()))
                        .into(headerPic);
            } else {
                Glide.with(activity).load(MediaUrlUtils.normalizeImageUrl("//cdn.poster-host.example/project_title_poster.png"))
                        .into(headerPic);
            }
        } else {//项目标题显示
            nameText.setText(currentPoster.getShareProjectName());
        }
        // The prefixes read manager for type 1, organizer for type 2 and author for type 0; for
        // any other type adminText keeps its layout text.
        if(currentPoster.getType() == 1){
            adminText.setText("管理者：" + currentPoster.getFirstMgrName());
        }else if(currentPoster.getType() == 2){
            adminText.setText("主办方：" + currentPoster.getFirstMgrName());
        }else if(currentPoster.getType() == 0){
            adminText.setText("作者：" + currentPoster.getCreatorName());
        }
        loadQrCode(currentPoster);
        container.addView(view);
        return view;
    }

    /**
     * ViewPager calls this with the page in front, so allLayout follows the visible page for
     * saving and sharing even though the other view fields point at the last page instantiated.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        allLayout = ((View) object).findViewById(R.id.rl_all);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only removes the view; the adapter's view fields may still refer to views from a
        // destroyed page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Valid because instantiateItem returns the page view itself as its key object.
        return view == o;
    }
    
    /**
     * Both share methods pass the platform through to share2, which checks that the matching app
     * is installed.
     */
    public void shareToWeixin(){
        share2(SHARE_MEDIA.WEIXIN);
    }

    public void shareToWeixinCircle(){
        share2(SHARE_MEDIA.WEIXIN_CIRCLE);
    }
}
