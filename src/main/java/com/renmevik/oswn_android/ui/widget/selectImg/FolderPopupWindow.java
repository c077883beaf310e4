/*
 * Shows a RecyclerView in a full-width popup and sends three events to the one listener given at
 * construction: folder taps from the adapter, opening through showAsDropDown, and dismissal
 * however it happens. setAdapter has to be called before showing, because it both installs the
 * click handler and attaches the adapter. The listener must not be null, since each event calls it
 * directly.
 */
package com.renmevik.oswn_android.ui.widget.selectImg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.ui.adapter.ImageFolderAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

/**
 * Drop-down list of the picker's image folders. A tapped folder goes to the listener, which also
 * hears when the list opens and closes.
 */
public class FolderPopupWindow extends PopupWindow {

    public interface FolderSelectListener {
        void onFolderSelected(FolderPopupWindow popupWindow, com.renmevik.oswn_android.bean.ImageFolder imageFolder);

        void onOpen();

        void onDismiss();
    }

    private final FolderSelectListener listener;
    private final RecyclerView recyclerView;

    public FolderPopupWindow(Context context, FolderSelectListener listener) {
        super(context);
        this.listener = listener;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.WHITE);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside touch so that outside taps dismiss
        // the popup. It is transparent, so only the list's white background shows.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                FolderPopupWindow.this.listener.onDismiss();
            }
        });
    }

    public void setAdapter(final ImageFolderAdapter adapter) {
        adapter.setOnItemClickListener(new LoadMoreRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int location, long id) {
                // location is the tapped position, mapped back to its folder through the adapter.
                // The popup is passed along, e.g. so the listener can dismiss it.
                listener.onFolderSelected(FolderPopupWindow.this, adapter.getItem(location));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // onOpen is called before the popup appears. The other show methods are not overridden and
        // do not call it.
        listener.onOpen();
        super.showAsDropDown(anchor);
    }
}
