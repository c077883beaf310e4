/*
 * Shows a list of page numbers in a half-width window anchored at the top end of the screen, and
 * reports the chosen page. initData builds the numbers 1 to pageNum from the intent and fills the
 * list through the inner adapter. A tap posts a ProjDetailContentFragment.PageEvent with that
 * number on the default EventBus, then closes the screen. initWidget sizes and places the window.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 页码显示
 */
public class ProjShowPageActivity extends BaseTitleActivity {
    @BindView(R.id.lv_page_num)
    ListView mLvPageNum;
    /**
     * Row count for the adapter; it equals pageNumbers.size() once initData has run.
     */
    private int pageCount;
    private List<Integer> pageNumbers;

    @Override
    protected int getTitleRes() {
        return R.string.project_011;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_show_page;
    }

    @Override
    protected void initData() {
        // With no pageNum extra, or 0, the list is empty. For pageNum 3 the list holds 1, 2 and 3.
        pageCount = getIntent().getIntExtra("pageNum", 0);
        pageNumbers = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            pageNumbers.add(i + 1);
        }
        mLvPageNum.setAdapter(new PageNumAdapter());
        mLvPageNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The page number is read from pageNumbers by position, because the adapter's
                // getItem returns null. Tapping position 0 posts page 1.
                EventBus.getDefault().post(new ProjDetailContentFragment.PageEvent(
                        1,
                        pageNumbers.get(position)
                ));
                finish();
            }
        });

        super.initData();
    }

    @Override
    protected void initWidget() {
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is half the display width in pixels, for example 540 on a 1080-pixel-wide screen.
        // The height is left as the window already has it.
        p.width = (int) (d.getWidth() * 0.5); // 宽度设置为屏幕的0.5
        p.alpha = 1.0f; // 设置本身透明度
        p.dimAmount = 0.5f; // 设置黑暗度
        getWindow().setAttributes(p);     //设置生效
        // END instead of RIGHT puts the window on the layout's end side, which flips for
        // right-to-left layouts.
        getWindow().setGravity(Gravity.TOP | Gravity.END);
        super.initWidget();
    }

    /**
     * Reads pageCount and pageNumbers from the enclosing activity, so it is created only after
     * initData has filled them.
     */
    private class PageNumAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public PageNumAdapter() {
            inflater = LayoutInflater.from(ProjShowPageActivity.this);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call. Its text is the project_012 format string
            // applied to the page number.
            convertView = inflater.inflate(R.layout.item_page_num, parent, false);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_num);
            textView.setText(getString(R.string.project_012, pageNumbers.get(position)));
            return convertView;
        }
    }
}
