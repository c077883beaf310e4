/*
 * Handles the category list response for ConfigTagActivity. It parses the JSON with Gson into a
 * list entity, sizes the activity's grid for rows of four and hands the list to
 * ProfessionTagGridAdapter. A null entity or a null data list leaves the grid untouched.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.widget.LinearLayout;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.utils.DensityUtils;

import json.GsonHelper;

class ProfessionListCallback extends HttpCallback {
    final ConfigTagActivity activity;

    ProfessionListCallback(ConfigTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpRequest request, Object source) {
        BaseResponseListEntity<ProfessionTypeEntity> entity = GsonHelper.getGson().fromJson(source.toString(), new ProfessionListTypeToken(this).getType());
        if (null == entity || null == entity.getDatas())
            return;

        // 每行4个，不足一行按一行计
        int numColumns = entity.getDatas().size() % 4 == 0 ? entity.getDatas().size() / 4
                : entity.getDatas().size() / 4 + 1;

        // numColumns holds the row count, rounded up: 9 categories give 9 / 4 + 1 = 3 rows, so the
        // grid is set to 3 × 60dp = 180dp tall.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.myGridLayout.getLayoutParams();
        // 此处相当于设置了布局的高度
        params.height = (int) (numColumns * DensityUtils.dpToPx(60));
        // 提交后使生效
        activity.myGridLayout.setLayoutParams(params);

        // 设置Item高度
        activity.myGridLayout.setItemHeight(DensityUtils.dpToPx(40));
        // 设置间隔,纵向和横向都设置
        activity.myGridLayout.setVerticalSpacing(DensityUtils.dpToPx(20));
        activity.myGridLayout.setHorizontalSpacing(DensityUtils.dpToPx(15));
        // 设置适配
        activity.myGridLayout.setGridAdapter(new ProfessionTagGridAdapter(this, entity));
    }
}
