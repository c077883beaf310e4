/*
 * Feeds a grid of picked event images followed by one "add" cell, capped at six cells in total.
 * getCount adds the add cell only while fewer than six images exist, and getView treats the last
 * position as the add cell in that case. The adapter never changes the image list itself: delete
 * and add clicks go to the OnImageChangeListener and then trigger notifyDataSetChanged, so the
 * listener must update the list passed to setData. Delete also sends a request carrying the
 * removed image's URL.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.request.ImageUrlEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateEventAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * setData replaces this reference with the caller's list, so changes the caller makes to that
     * list show up on the next redraw.
     */
    private List<String> imageList = new ArrayList<String>();
    private ImageListAdapter.OnImageChangeListener listener;
    private Context context;
    /**
     * Created lazily by showProgressDialog and reused afterwards.
     */
    private ProgressDialog progressDialog;

    private static class ImageHolder {
        private ImageView imageView;
        private ImageView deleteView;
    }

    public CreateEventAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The first call builds the dialog; later calls only change the message, keep outside taps
     * from cancelling, and show it again.
     */
    private ProgressDialog showProgressDialog(int resourceId) {
        String msg = context.getResources().getString(resourceId);
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(context,
                    msg);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ImageHolder holder;
        if (convertView == null) {
            holder = new ImageHolder();
            v = inflater.inflate(
                    R.layout.activity_create_event_adapter, parent, false);
            holder.imageView = (ImageView) v.findViewById(R.id.iv_data);
            holder.deleteView = (ImageView) v.findViewById(R.id.iv_delete);
            v.setTag(holder);
        } else {
            holder = (ImageHolder) v.getTag();
        }
        // Listeners are reassigned on every call so the captured position belongs to this row, not
        // to the row the view was recycled from.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing, not even the delete request.
                if (listener != null) {

                    //删除图片
                    ImageUrlEntity requestDelFileEntity = new ImageUrlEntity();
                    requestDelFileEntity.setUrl(imageList.get(position));
                    ApiRequests2.getOrgData(requestDelFileEntity).execute();
                    listener.onImageRemoved(position);
                    notifyDataSetChanged();
                }
            }
        });
        // The add cell exists only while there are at most five images. Example: 3 images give 4
        // cells and position 3 is the add icon; with 6 images there are 6 cells and position 5
        // shows the sixth image.
        if (position == getCount() - 1 && imageList.size() <= 5) {
            Glide.with(OSWNApplication.getContext())
                    .load(R.mipmap.activity_create_add_img)
                    .into(holder.imageView);
            holder.deleteView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(imageList.get(position))) {
            Glide.with(OSWNApplication.getContext()).load(MediaUrlUtils.normalizeImageUrl(imageList.get(position)))
                    .into(holder.imageView);
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same add-cell test as above (`< 6` equals `<= 5` for ints); it opens a
                // single-image picker with the camera allowed, while any other cell opens the
                // full-screen gallery.
                if (position == getCount() - 1 && imageList.size() < 6) {


                    //选择新图片
                    SelectImageActivity.show(new ImagePicker
                            .ImagePickerBuilder()
                            .setMaxCount(1)
                            .setShowCamera(true)
                            .setCallback(new ImagePicker
                                    .ImagePickerCallback() {

                                @Override
                                public void onResult(String[] imagePathArray) {


                                    // 原图处理
                                    String imagePath = imagePathArray[0];

                                    // Picks whose file no longer exists are rejected with a toast
                                    // before the size check.
                                    File file = new File(imagePath);
                                    if (!file.exists()) {
                                        ToastUtils.showToastRes(R.string.error_tip_031);
                                        return;
                                    }

                                    // Size in megabytes. Example: 25,165,824 bytes / 1024 / 1024 =
                                    // 24.0, which is over 20 and rejected.
                                    float size = (float) file.length() / 1024 / 1024;
                                    if (size > 20) { //大于20M
                                        ToastUtils.showToastRes(R.string.error_tip_032);
                                        return;
                                    }
                                    if (listener != null) {
                                        // The add cell's position equals the current image count,
                                        // so the listener receives the index the new image will
                                        // take.
                                        listener.onImageAdded(position, imagePath);
                                        notifyDataSetChanged();
                                    }


                                }
                            })
                            .build());
                } else {
                    ImageGalleryActivity.show(context, MediaUrlUtils.normalizeImageUrl(imageList.get(position)));
                }
            }
        });
        return v;
    }

    private void reset() {
    }

    public void setItemListener(ImageListAdapter.OnImageChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getCount() {

        // Count is images + 1 up to five images, then a flat 6, so the grid never exceeds six
        // cells.
        return imageList.size() < 6 ? imageList.size() + 1 : 6;
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
