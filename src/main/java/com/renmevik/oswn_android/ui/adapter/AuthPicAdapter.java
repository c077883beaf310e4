/*
 * Shows a grid of authentication images with an optional trailing add tile, driven by a mode flag.
 * getCount and getView agree on when the last cell is the add tile. Tapping that tile opens a
 * single-image picker, checks the file, uploads it and appends the returned url; tapping any other
 * cell opens the image in a gallery. Additions and removals notify the AdapterItemListener first,
 * then change the url list and refresh. The list comes from setImageUrls and is changed in place,
 * so the caller's list reflects every add and remove.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.ImageUrlEntity;
import com.renmevik.oswn_android.bean.response.UploadAuthPicEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import json.GsonHelper;
import callback.AdapterItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表
 *
 */
public class AuthPicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Mode 2 is view-only. getCount treats every other value as editable, while getView shows the
     * add tile and delete badges only for 1 and 3.
     */
    private int mode;
    /**
     * Starts empty so getCount works before setImageUrls; after that call it is the caller's own
     * list object, not a copy.
     */
    private List<String> imageUrls = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Created lazily by showLoadingDialog and reused for every upload; the upload's onFinish
     * dismisses it.
     */
    private ProgressDialog loadingDialog;
    private AdapterItemListener listener;

    /**
     * 图片列表
     *
     * @param context 上下文
     * @param mode    1、3：可添加、可删除，2：仅查看
     */
    public AuthPicAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps a single dialog and updates its message from the string resource on each call. It
     * blocks outside taps so the dialog stays up until the upload finishes.
     */
    private ProgressDialog showLoadingDialog(int msgId) {
        String msg = context.getResources().getString(msgId);
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createProgressDialog(context, msg);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    @Override
    public int getCount() {
        if (mode == 2) {
            return imageUrls.size();
        } else {
            // Editable grids hold at most six cells, with one extra cell for the add tile until
            // six images exist. With 3 images this gives 4 cells and the last is the add tile;
            // with 6 images it gives 6 cells and no add tile.
            int count = 6;
            return imageUrls.size() < count ? imageUrls.size() + 1 : count;
        }
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AuthPicViewHolder holder;
        // Reuses the holder stored in the view's tag, so findViewById runs only when a cell is
        // first inflated.
        if (convertView == null) {
            holder = new AuthPicViewHolder();
            convertView = inflater.inflate(R.layout.item_org_auth_data, parent, false);
            holder.imageView = convertView.findViewById(R.id.iv_data);
            holder.deleteView = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (AuthPicViewHolder) convertView.getTag();
        }

        if (mode == 1 || mode == 3) {
            // Matches getCount: the add tile is the extra last cell and exists only while there
            // are five or fewer images. With six images the last cell is an ordinary image with a
            // delete badge.
            if (position == getCount() - 1 && imageUrls.size() <= 5) {
                Glide.with(OSWNApplication.getContext())
                        .load(R.mipmap.auth_add)
                        .into(holder.imageView);
                holder.deleteView.setVisibility(View.GONE);
            } else {
                Glide.with(OSWNApplication.getContext())
                        .load(MediaUrlUtils.normalizeImageUrl(imageUrls.get(position)))
                        .into(holder.imageView);
                holder.deleteView.setVisibility(View.VISIBLE);
            }
        } else {
            // In view-only mode every cell is an image and the delete badge is hidden.
            Glide.with(OSWNApplication.getContext())
                    .load(MediaUrlUtils.normalizeImageUrl(imageUrls.get(position)))
                    .into(holder.imageView);
            holder.deleteView.setVisibility(View.GONE);
        }

        // Deleting does nothing unless a listener is set. The listener is told first, while the
        // position still refers to the image being removed. The image is then dropped from the
        // list, the grid is refreshed, and the url of the removed image is sent to the
        // server.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemRemoved(position);
                    String removedUrl = imageUrls.remove(position);
                    notifyDataSetChanged();
                    ImageUrlEntity entity = new ImageUrlEntity();
                    entity.setUrl(removedUrl);
                    ApiRequests2.getOrgData(entity).execute();
                }
            }
        });
        // Both click handlers are set again on every bind, so the captured position always matches
        // what the reused cell currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show selector
                if (position == getCount() - 1 && mode != 2 && imageUrls.size() <= 5) {
                    // Uses the same add-tile test as getView. This is the only cell whose tap
                    // picks a new image instead of opening the gallery.
                    SelectImageActivity.show(
                            new ImagePicker.ImagePickerBuilder()
                                    .setMaxCount(1)
                                    .setShowCamera(true)
                                    .setCallback(new ImagePicker.ImagePickerCallback() {
                                        @Override
                                        public void onResult(String[] img) {
                                            // The picker allows one image (max count 1), so the
                                            // first path is the whole result.
                                            String path = img[0];
                                            File file = new File(path);
                                            if (file.exists()) {
                                                // Converts bytes to megabytes and rejects files over
                                                // 20 MB before any upload. For example, 25,000,000
                                                // bytes is about 23.8 MB and stops here with a
                                                // toast.
                                                if (file.length() / 1024f / 1024f > 20) {
                                                    ToastUtils.showToastRes(R.string.error_tip_032);
                                                    return;
                                                }
                                                ApiRequests2
                                                        .uploadIdCard(file)
                                                        .setListener(new HttpCallback() {

                                                            @Override
                                                            public void onSuccess(HttpRequest request, Object result) {
                                                                // The anonymous TypeToken keeps the full generic
                                                                // type, so Gson can build the nested
                                                                // UploadAuthPicEntity inside the response wrapper.
                                                                BaseResponseEntity<UploadAuthPicEntity> entity = GsonHelper.getGson().fromJson(result.toString(),
                                                                        new TypeToken<BaseResponseEntity<UploadAuthPicEntity>>() {
                                                                        }.getType());
                                                                String url = entity.getDatas().getFileUrl();
                                                                // The grid list grows only when a listener is set.
                                                                if (listener != null) {
                                                                    // The position passed is the add tile's position.
                                                                    // That equals the list size, which is the index the
                                                                    // appended url takes.
                                                                    listener.onItemAdded(position, url);
                                                                    imageUrls.add(url);
                                                                    notifyDataSetChanged();
                                                                }
                                                            }

                                                            @Override
                                                            public void onStart(HttpRequest request) {
                                                                // Shows the shared loading dialog before the request
                                                                // runs; onFinish below hides it again.
                                                                showLoadingDialog(R.string.video_010);
                                                                super.onStart(request);
                                                            }

                                                            @Override
                                                            public void onFinish(HttpRequest request) {
                                                                // Guards against a dialog that was never created or
                                                                // has already been closed.
                                                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                                                    loadingDialog.dismiss();
                                                                }
                                                                super.onFinish(request);
                                                            }
                                                        })
                                                        .execute();
                                            } else {
                                                ToastUtils.showToastRes(R.string.error_tip_031);
                                            }
                                        }
                                    })
                                    .build());
                } else {
                    // Any other cell opens the normalised url of that image in the gallery.
                    ImageGalleryActivity.show(context, MediaUrlUtils.normalizeImageUrl(imageUrls.get(position)));
                }
            }
        });
        return convertView;
    }

    /**
     * Stores the given list itself, so later deletes and uploads change it directly. No refresh
     * happens here; the grid shows the new list only after notifyDataSetChanged.
     */
    public void setImageUrls(List<String> imageUrlData) {
        this.imageUrls = imageUrlData;
    }

    public void setListener(AdapterItemListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the two views of one cell, so reused cells skip the view lookups.
     */
    private static class AuthPicViewHolder {
        private ImageView imageView;
        private ImageView deleteView;
    }
}
