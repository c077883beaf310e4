/*
 * Lets the user pick one or more images from the device media store, or take a new photo, and
 * hands the chosen paths back through the picker configuration's callback. initData seeds the
 * selection from the configured paths and starts a cursor loader; ImageCursorCallbacks turns each
 * row into an Image, groups images by parent directory into folders, marks selected ones and
 * refreshes the grid and the folder popup. Grid taps go through onItemClick, which sends position
 * 0 to the camera when the camera tile is shown and every other position to selectImage. The
 * config sits in a static field set by newInstance, so newInstance must run before the fragment
 * initialises its data and views. A captured photo is announced to the media scanner, and the next
 * load picks it up by file name and, in single-select mode, completes the selection.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.bean.Image;
import com.renmevik.oswn_android.bean.ImageFolder;
import com.renmevik.oswn_android.ui.activity.me.CropActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ImageFolderAdapter;
import com.renmevik.oswn_android.ui.adapter.ImageGridAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.selectImg.FolderPopupWindow;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.GridSpacingItemDecoration;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import contract.CameraCallback;
import contract.ImageSelectContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the host's data view (registered in onAttach), as the click handler for the bound
 * buttons, as the camera callback and as the grid's item listener.
 */
public class SelectFragment extends BaseFragment implements ImageSelectContract.ImageSelectView, View.OnClickListener,
        CameraCallback, LoadMoreRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.rv_image)
    RecyclerView mContentView;///图片总布局
    @BindView(R.id.btn_done)
    Button mDoneView; //完成
    @BindView(R.id.btn_preview)
    Button mPreviewView;
    @BindView(R.id.btn_title_select)
    Button mSelectFolderView; ///选择目录
    @BindView(R.id.iv_title_select)
    ImageView mSelectFolderIcon; ///选择目录图标
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    private ImageSelectContract.ImageSelectHost imageSelectHost;
    /**
     * Static, so every instance reads the config from the most recent newInstance call; it is null
     * until then and is read here without a null check.
     */
    private static ImagePicker selectConfig; ///选择参数配置类
    private ImageGridAdapter imageAdapter; /// 图片adapter
    private ImageFolderAdapter folderAdapter; ///图片夹adapter
    private FolderPopupWindow folderPopup;
    /**
     * Current selection: created in initData, filled from configured paths, taps and a
     * just-captured photo, and pruned of missing files after each load.
     */
    private List<Image> selectedImages; ///选择图片列表
    /**
     * File name of the photo being captured; set in openCamera, checked in onActivityResult,
     * matched against DISPLAY_NAME rows in onLoadFinished and cleared once found.
     */
    private String cameraImageName;

    /**
     * Kept in a field so initData and the retry click hand the same callbacks to the loader
     * manager.
     */
    private ImageCursorCallbacks loaderCallbacks = new ImageCursorCallbacks();

    /**
     *  刷新界面，用于创建/更新图片列表
     */
    private void refreshImages(ArrayList<Image> images) {
        // Clears before rebuilding, so when the camera tile is shown it is the first item and
        // every image sits one position later; onItemClick depends on this offset.
        imageAdapter.clearData();

        if (selectConfig.isShowCamera()) {
            // An empty Image stands in for the camera tile.
            Image imgCamera = new Image();
            imageAdapter.appendItem(imgCamera);
        }

        //更新列表
        imageAdapter.appendItems(images);
    }
    /**
     *  完成图片选择
     */
    private void completeSelection() {
        // With nothing selected the call does nothing; updateDoneButton also disables Done and
        // Preview in that state.
        if (selectedImages.size() == 0) { ///未选择图片
            return;
        }
        //判断是否剪切
        if (selectConfig.isCrop()) {
            //单选 跳转到裁剪页面..
            List<String> paths = selectConfig.getSelectedPaths();
            // Crop mode uses only the first selected image: the config's path list is cut down to
            // that one path and the local selection is cleared before the crop screen opens; its
            // result is handled under request code 4 in onActivityResult.
            paths.clear();
            paths.add(selectedImages.get(0).getPath());
            selectedImages.clear();

            CropActivity.show(this, selectConfig);
        } else {
            //不裁剪 直接返回选择图片
            selectConfig.getCallback().onResult(ScreenUtils.toPathArray(selectedImages));
            // The host activity closes once the paths have been delivered.
            getActivity().finish();
        }
    }


    /**
     *  选择图片操作
     *
     * @param position
     */
    private void selectImage(int position) {
        //超过20M的图片直接提示
        Image image = imageAdapter.getItem(position);
        // File.length() is in bytes, so dividing by 1024 twice gives megabytes: a 26,214,400-byte
        // file is 25 MB, over the 20 MB limit, so a toast is shown and the tap is ignored.
        if (image != null && new File(image.getPath()).length() / 1024f / 1024f > 20f) { ////如果选择的图片超过最大上传值 则提示
            com.luck.picture.lib.tools.ToastManage.s(context, getString(R.string.picture_max_size));
            return;
        }
        //检查是否是单选还是多选
        int maxCount = selectConfig.getMaxCount();
        // A maxCount above 1 toggles the tapped image in and out of the selection; 1 or less
        // selects it and completes at once.
        if (maxCount > 1) {
            if (image.isSelect()) { ///选择状态则取消
                //取消选择
                image.setSelect(false);
                selectedImages.remove(image);
                imageAdapter.notifyItemChangedSafely(position);
            } else {
                //数量判断
                if (selectedImages.size() == maxCount) {
                    ToastUtils.showToast(getString(R.string.settings_006, maxCount));
                } else {
                    //选择状态则添加
                    image.setSelect(true);
                    selectedImages.add(image);
                    //刷新指定的列表
                    imageAdapter.notifyItemChangedSafely(position);
                }
            }
            // Runs after both adding and removing so the count on the Done button stays in step.
            updateDoneButton(selectedImages.size());
        } else {
            //单选直接返回
            selectedImages.add(image);
            // Single-select completes straight away; in crop mode completeSelection reads index 0
            // of the list.
            completeSelection();
        }
    }
    
    private void updateDoneButton(int selectCount) {
        if (selectCount > 0) {
            mPreviewView.setEnabled(true);
            mDoneView.setEnabled(true);
            // With 3 selected the label becomes the done text followed by (3); at 0 both buttons
            // are disabled and the plain text is restored.
            mDoneView.setText(String.format("%s(%s)", getText(R.string.common_done), selectCount));
        } else {
            mPreviewView.setEnabled(false);
            mDoneView.setEnabled(false);
            mDoneView.setText(getText(R.string.common_done));
        }
    }

    public static SelectFragment newInstance(ImagePicker config) {
        SelectFragment fragment = new SelectFragment();
        // Stored in the static field rather than in the fragment's arguments, so the last call
        // decides the config for all instances.
        selectConfig = config;
        return fragment;
    }
    /**
     *  处理显示目录图标
     */
    private void showFolderPopup() {
        // Built on first open and reused afterwards; it shares folderAdapter, whose contents
        // onLoadFinished replaces after each load.
        if (folderPopup == null) {
            FolderPopupWindow popup = new FolderPopupWindow(getActivity(), new FolderPopupWindow.FolderSelectListener() {
                @Override
                public void onFolderSelected(FolderPopupWindow popupWindow, ImageFolder imageFolder) {
                    //刷新
                    refreshImages(imageFolder.getImages());
                    // Scrolls back to the top because the grid now holds a different folder's
                    // images.
                    mContentView.scrollToPosition(0);
                    //消失
                    popupWindow.dismiss();
                    //修改选中按钮
                    mSelectFolderView.setText(imageFolder.getName());
                }

                ///菜单弹出
                @Override
                public void onOpen() {
                    // The arrow icon mirrors the popup state: pointing up while open, down after
                    // dismissal.
                    mSelectFolderIcon.setImageResource(R.mipmap.ic_arrow_top);
                }

                ///选中菜单消失
                @Override
                public void onDismiss() {
                    mSelectFolderIcon.setImageResource(R.mipmap.ic_arrow_bottom);
                }
            });
            ///设置文件夹的adapter
            popup.setAdapter(folderAdapter);
            folderPopup = popup;
        }
        // Drops the popup down directly below the toolbar.
        folderPopup.showAsDropDown(mToolbar);
    }

    ////打开摄像机
    private void openCamera() {
        // Cleared first so an early return leaves no stale name for onActivityResult or the loader
        // to act on.
        cameraImageName = null;
        String dirPath = "";
        //判断sd卡是否存在
        if (ScreenUtils.isSdcardExist()) {
            dirPath = ScreenUtils.getSdcardPath();
            //创建文件目录对象
            File dirFile  = new File(dirPath);
            if (!dirFile.exists()) {
                //不存在就创建
               dirFile.mkdirs();
            }
        }
        
        // An empty dirPath means no SD card was found, so a toast is shown and the camera is not
        // launched.
        if (TextUtils.isEmpty(dirPath)) {
            // SD卡不可用
            ToastUtils.showToastRes(R.string.error_tip_015);
            return;
        }

        cameraImageName = ScreenUtils.getImageFileName();
        File file = new File(dirPath, cameraImageName);

        //拉起相机拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);///拉起照相机操作
        Uri photoUri = null;
		
		 //7.0以上和以下是不一样的写法
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(context,context.getPackageName()+".provider",file);
        }else{
            photoUri = Uri.fromFile(file);
        }
		
        //android.os.Build.VERSION.SDK_INT 获取的是当前运行该程序的 设备的api，这里指向api24，刚好也是7.0的代号，
        intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
        // Grants the camera app read and write access to the Uri so it can store the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		//请求码
		startActivityForResult(intent, 3);
		
    }

    /**
     * 拍照与裁剪结果回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from the camera or the crop screen are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 3 matches openCamera. The photo is not added here: the scan broadcast
            // updates the media store, and the CursorLoader re-query delivers the new row to
            // onLoadFinished.
            if (requestCode == 3) {

                // No pending name means openCamera returned early or the photo was already
                // handled.
                if (cameraImageName == null) return;
                //拍摄了显示
                File imageFile = new File(ScreenUtils.getSdcardPath() + cameraImageName);
                //通知图库更新
                Uri localUri = Uri.fromFile(imageFile);
                Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                getActivity().sendBroadcast(localIntent);

            } else if (requestCode == 4) {
                // A crop result without an intent carries no path, so nothing is delivered.
                if (data == null) {
                    return;
                }
                String path = data.getStringExtra("crop_path");
                // The cropped file is delivered as a one-element path array, then the host
                // activity closes.
                selectConfig.getCallback().onResult(new String[]{path});
                getActivity().finish();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException unless the host context implements ImageSelectHost; the
        // fragment registers itself as the host's data view before the superclass runs.
        imageSelectHost = (ImageSelectContract.ImageSelectHost) context;
        imageSelectHost.setDataView(this);
        super.onAttach(context);
    }


    /**
     * 加载图片
     */
    @Override
    public void loadImage2(ImageView imageView, String imgPath) {
        // Used by the adapters (the grid adapter is given this fragment) to show thumbnails
        // centre-cropped, with a fallback drawable if loading fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.ic_split_graph)
                ;
        Glide.with(context)
                .load(imgPath)
                .apply(options)
                .into(imageView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_image;
    }

    @Override
    protected void initData() {
        // Must exist before the load starts, because onLoadFinished adds to and reads from it.
        selectedImages = new ArrayList<>();

        //如果是多选，预置选中行
        if (selectConfig.getMaxCount() > 1 && selectConfig.getSelectedPaths() != null) {
            List<String> paths = selectConfig.getSelectedPaths();
            
            for (String path : paths) {
                if (path == null) continue;

                //判断路径的图片是否真实存在
                File imgFile = new File(path);
                if (!imgFile.exists()) continue;

                //创建图片对象。并且设置为默认选择状态
                Image image = new Image();
                image.setSelect(true);
                image.setPath(path);
                selectedImages.add(image);
            }
        }
        //查询媒体库中的图片，结果在 ImageCursorCallbacks 中处理
        getLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    protected void initView(View root) {
        
        //初始化展示器
        mContentView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Four columns with 1dp spacing between cells.
        mContentView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dpToPx(1)));
        //图片adapter
        imageAdapter = new ImageGridAdapter(getContext(), this);
        //单选模式，不显示多选框
        imageAdapter.setHideCheckBox(selectConfig.getMaxCount() <= 1 );
        mContentView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
        //底部按钮 是否显示
        View bottomButton = rootView.findViewById(R.id.lay_button);
        // The Done and Preview bar is hidden only when maxCount is exactly 1.
        bottomButton.setVisibility(selectConfig.getMaxCount() == 1 ? View.GONE : View.VISIBLE);
        //folder adapter
        folderAdapter = new ImageFolderAdapter(getActivity());
        folderAdapter.setListener(this);

        //关闭动画
        mContentView.setItemAnimator(null);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sets the error layout state and asks the loader manager again with the
                // same id and callbacks.
                mErrorLayout.setErrorType(2);
                getLoaderManager().initLoader(0, null, loaderCallbacks);
            }
        });

        ////重新加载toolbar ，增加顶部高度
        android.widget.RelativeLayout.LayoutParams lp_5 = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // If dpToPx(48) gives 144 and the status bar is 72, the toolbar becomes 216 tall with 72
        // of top padding, leaving 144 for its content below the status bar.
        int original_toolbar_h = DensityUtils.dpToPx(48);
        int add_toolbar_h = StatusBarUtils.getStatusBarHeight(getContext());
        lp_5.height = add_toolbar_h+original_toolbar_h;
        mToolbar.setLayoutParams(lp_5);
        mToolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
    }

    @OnClick({R.id.btn_done, R.id.btn_preview, R.id.btn_title_select, R.id.icon_back})
    @Override
    public void onClick(View v) {
        // One handler serves every view listed in @OnClick above.
        switch (v.getId()) {
            case R.id.btn_done:
                ///完成选择
                onDone();
                break;
            case R.id.btn_preview:
                ///点击预览，跳转到图片 预览
                if (selectedImages.size() > 0) {
                    // Preview opens the gallery over the selected paths starting at index 0, and
                    // only when something is selected.
                    ImageGalleryActivity.show(getActivity(), ScreenUtils.toPathArray(selectedImages),0,false);
                }
                break;
            case R.id.btn_title_select:
                ///目录选择
                showFolderPopup();
                break;
            case R.id.icon_back:
                // Back navigation is left to the host.
                imageSelectHost.onBack();
                break;
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Position 0 is the camera tile only when the camera is shown; otherwise it is an ordinary
        // image.
        if (selectConfig.isShowCamera()) {
            if (position == 0) { ///相机项
                // The camera is allowed only while the selection is below the maximum: with
                // maxCount 1 and nothing selected, 0 < 1 lets it through.
                if ((selectedImages.size()) < selectConfig.getMaxCount()) {
                    // The host is asked for the camera; onRequestCamera below is the
                    // CameraCallback entry that actually opens it.
                    imageSelectHost.requestCamera();
                } else {
                    ToastUtils.showToast(getString(R.string.settings_006, selectConfig.getMaxCount()));
                }
                return;
            }
            //选择图片动作
            selectImage(position);
        } else {
            selectImage(position);
        }
    }

     ////点击完成
    public void onDone() {
        // Done only delegates, so the empty-selection and crop rules of completeSelection apply.
        completeSelection();
    }

    

    @Override
    public void onRequestCamera() {
        //请求摄像机
        openCamera();
    }

    /**
     * Nothing to undo when the camera request is cancelled.
     */
    @Override
    public void onCancel() {}


    /**
     *  数据库图片查询 - 回调
     */
    private class ImageCursorCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        /**
         * Columns are read by array index, both for the sort order (index 2) and in
         * onLoadFinished, so reordering the array changes what each value means.
         */
        private final String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MINI_THUMB_MAGIC,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };



        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            // Only loader id 0 is known; any other id gets no loader.
            if (id == 0) {
                // All external images with no filter, newest first by date added.
                return new CursorLoader(getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, projection[2] + " DESC");
            }
            return null;
        }


        /**
         * 查询完成回调
         * @param loader
         * @param data
         */
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null cursor is ignored entirely: grid, buttons and error layout are left as they
            // were.
            if (data != null) {
                ArrayList<Image> imageList = new ArrayList<>();
                boolean cameraImageFound = false;
                List<ImageFolder> imageFolderList = new ArrayList<>();
                // The all-photos folder is added first so it heads the popup list; its images are
                // filled in after the loop.
                ImageFolder allImagesFolder = new ImageFolder();

                allImagesFolder.setName("全部照片");
                allImagesFolder.setPath("");

                imageFolderList.add(allImagesFolder);
                ////下面是对mediastore中的图片进行扫描
                if (data.getCount() > 0) {
                    // Rows are walked from the first one; an empty cursor skips the loop but still
                    // refreshes to an empty grid.
                    data.moveToFirst();

                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                        //MediaStore._ID
                        int id = data.getInt(data.getColumnIndexOrThrow(projection[3]));
                        //MINI_THUMB_MAGIC
                        String thumbPath = data.getString(data.getColumnIndexOrThrow(projection[4]));
                        //BUCKET_DISPLAY_NAME
                        String folderName = data.getString(data.getColumnIndexOrThrow(projection[5]));

                        Image imageFile = new Image();
                        imageFile.setPath(path);
                        imageFile.setName(name);
                        imageFile.setDate(dateTime);
                        imageFile.setId(id);
                        imageFile.setThumbPath(thumbPath);
                        imageFile.setFolderName(folderName);
                        imageList.add(imageFile);
                        //刚拍摄的图片设为选中
                        if (cameraImageName != null && cameraImageName.equals(imageFile.getName())) {
                            cameraImageFound = true;
                            imageFile.setSelect(true);
                            selectedImages.add(imageFile);
                        }
                        // Marks the row selected if its path equals any selected path, so the work
                        // grows with rows times selected images.
                        if (selectedImages.size() > 0) {
                            //标记已选中的图片
                            for (Image selectedImage : selectedImages) {
                                if (selectedImage.getPath().equals(imageFile.getPath())) {
                                    imageFile.setSelect(true);
                                }
                            }
                        }

                        //每一个图片都扫描出来所在文件夹下面的路径
                        File imageFolderFile = new File(path).getParentFile();
                        ImageFolder imageFolder = new ImageFolder();
                        imageFolder.setName(imageFolderFile.getName());
                        imageFolder.setPath(imageFolderFile.getAbsolutePath());

                        // contains and indexOf rely on ImageFolder.equals to find an existing
                        // folder for this directory.
                        if (!imageFolderList.contains(imageFolder)) {
                            imageFolder.getImages().add(imageFile);
                            imageFolder.setAlbumPath(imageFile.getPath());
                            imageFolderList.add(imageFolder);
                        } else {
                            imageFolderList.get(imageFolderList.indexOf(imageFolder)).getImages().add(imageFile);
                        }
                    } while (data.moveToNext());
                    
                }
                //先刷新
                refreshImages(imageList);
                //把所有图片放入所有照片图片夹内
                allImagesFolder.getImages().addAll(imageList);
                // Cover for the all-photos folder: the second image when the camera is shown,
                // otherwise the first; a one-image list with the camera shown gives null.
                allImagesFolder.setAlbumPath(selectConfig.isShowCamera() ? (imageList.size() > 1 ? imageList.get(1).getPath() : null) : (imageList.size() > 0 ? imageList.get(0).getPath() : null));
                //更新图片夹
                folderAdapter.replaceAll2(imageFolderList);
				///检查选中的数据是否都还存在
                if (selectedImages.size() > 0) {
                    //移除已选择列表中文件已不存在的图片
                    List<Image> deleteImages = new ArrayList<>();
                    // Missing files are collected first and removed afterwards, since removing
                    // while iterating would throw ConcurrentModificationException.
                    for (Image selectedImage : selectedImages) {
                        File imageFile = new File(selectedImage.getPath());
                        if (!imageFile.exists()) {
                            deleteImages.add(selectedImage);
                        }
                    }
                    selectedImages.removeAll(deleteImages);
                }
                //检查是否需要打开摄像机并且为单选，如果是直接返回该图片文件
                if (selectConfig.getMaxCount() == 1 && cameraImageName != null) {
                    // Single-select with a captured photo returns it straight away, before the
                    // pending name is cleared.
                    completeSelection();
                }
                // Cleared only when the photo was found, so a later reload can still select it if
                // the scan had not landed yet.
                if (cameraImageFound) {
                    cameraImageName = null;
                }

                //初始化按钮
                updateDoneButton(selectedImages.size());

                //隐藏加载布局
                mErrorLayout.setErrorType(4);

            }
        }

        /**
         * The cursor is never stored, so there is nothing to release.
         */
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }
}
