/*
 * Fills a GridView with 40 ProfessionTypeEntity items that share one icon. Once the grid has been
 * laid out and its column count is known, the list is shortened if it would need more than three
 * rows. The trim refills professionList in place and then calls notifyDataSetChanged so the grid
 * redraws.
 */
package com.renmevik.oswn_android.ui.activity;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import butterknife.BindView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.ui.adapter.GroupMemberAdapter;

import java.util.ArrayList;

public class TestAdapterActivity extends BaseTitleActivity {
    @BindView(R.id.gv_data)
    GridView mGvData;

    private ArrayList<ProfessionTypeEntity> professionList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_test_adapter;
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
    protected int getTitleRes() {
        return 0;
    }

    private void initProfessionList() {
        professionList = new ArrayList<>();
        // Every entity gets the same remote icon; no other field is set.
        for (int i = 0; i < 40; i++) {
            ProfessionTypeEntity entity = new ProfessionTypeEntity();
            entity.setIcon("http://img-test.example/89e97aad-e311-4061-b80b-324a47580a05?imageMogr2/auto-orient/strip|imageView2/1/w/100/h/100");
            professionList.add(entity);
        }
    }

    /**
     * 设置可显示行
     *
     * @param list 列表
     * @param col  可显示个数
     */
    private void trimProfessionList(ArrayList<ProfessionTypeEntity> list, int col) {
        // Keeps the first col - 1 entries, so list must hold at least that many or get throws
        // IndexOutOfBoundsException. The only caller passes professionList itself, so the entries
        // are copied to temp before the clear.
        ArrayList<ProfessionTypeEntity> temp = new ArrayList<>();
        for (int i = 0; i < col - 1; i++) {
            temp.add(list.get(i));
        }
        professionList.clear();
        professionList.addAll(temp);
    }

    @Override
    protected void initData() {
        initProfessionList();
        GroupMemberAdapter adapter = new GroupMemberAdapter(this, professionList);
        mGvData.setAdapter(adapter);

        // The column count is known only after layout, so the check runs in a global layout
        // listener that removes itself first and therefore runs once.
        mGvData.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGvData.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.e("columns", mGvData.getNumColumns() + "----------------->");
                int columns = mGvData.getNumColumns();
                // Rows are the ceiling of size / columns: 40 items in 4 columns give 10 rows,
                // which is over 3, so the list is cut to 4 * 3 - 1 = 11 items.
                int row = 0;
                if (professionList.size() % columns == 0) {
                    row = professionList.size() / columns;
                } else {
                    row = professionList.size() / columns + 1;
                }

                if (row > 3) {
                    trimProfessionList(professionList, columns * 3);
                    adapter.notifyDataSetChanged();
                }
            }
        });



        super.initData();
    }
}
