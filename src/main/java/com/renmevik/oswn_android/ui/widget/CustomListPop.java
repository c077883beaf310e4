/*
 * PopupWindow listing items in a vertical RecyclerView, with a done button that dismisses it and a
 * set-directory button handed to the caller. The constructor inflates lay_show_dir and sets size
 * and focus. The list stays empty until setAdapter plugs in a BaseListAdapter. The adapter's item
 * clicks then reach the OnPopItemClickListener by position only.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.utils.DensityUtils;

/**
 * 列表pop
 */

public class CustomListPop extends PopupWindow {
    private View rootView;
    private Context context;
    private BaseListAdapter adapter;//base列表适配器
    private TextView doneView;
    private TextView setDirView;
    private RecyclerView recyclerView;
    private OnPopItemClickListener itemClickListener;

    public CustomListPop(Context context) {
        super(context);
        this.context = context;
        initViews(context);
        setupPopup();
    }

    private void initViews(Context context) {
        //加载布局内容
        rootView = LayoutInflater.from(context).inflate(R.layout.lay_show_dir, null);

        doneView = (TextView) rootView.findViewById(R.id.tv_show_done);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));

        setDirView = (TextView) rootView.findViewById(R.id.tv_set_dir);

        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomListPop.this.dismiss();
            }
        });

    }

    //给pop填充布局
    private void setupPopup() {
        setContentView(rootView);
        // Full screen width and a fixed 317dp height; the popup is focusable and has no background
        // drawable.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DensityUtils.dpToPx(317.0F));
        setFocusable(true);
        setBackgroundDrawable(null);
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        this.adapter.setOnItemClickListener(new LoadMoreRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                if (itemClickListener != null) {
                    itemClickListener.popItemClickListener(position);
                }
            }
        });
    }

    //获取设置目录按钮
    public TextView getSetDirView() {
        return setDirView;
    }

    public void setOnPopItemClickListener(OnPopItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnPopItemClickListener {
        void popItemClickListener(int position);
    }

}
