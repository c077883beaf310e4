/*
 * Handles the response of the category request that ChangeArticleTypeActivity starts. It parses
 * the JSON into a list of ProfessionTypeEntity, sizes the activity's MyGridLayout to hold the tags
 * in rows of four, and installs a TagGridAdapter that builds one tag view per entity. It does
 * nothing when the parse yields null or a null list.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.widget.LinearLayout;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.utils.DensityUtils;

import json.GsonHelper;

class CategoryLoadCallback extends HttpCallback {
    /**
     * The activity whose grid and categoryId the adapter and click listener reach through this
     * field.
     */
    final ChangeArticleTypeActivity activity;

    @Override
    public void onSuccess(HttpRequest request, Object obj) {
        BaseResponseListEntity<ProfessionTypeEntity> entity = GsonHelper.getGson().fromJson(
                obj.toString(), new ProfessionTypeListToken(this).getType());
        if (entity != null && entity.getDatas() != null) {
            // four tags per row
            int lineCount;
            // This is the ceiling of size/4. For example, 9 tags give 9/4+1 = 3 rows and 8 tags
            // give 2, while an empty list gives 0 rows and a zero-height grid.
            if (entity.getDatas().size() % 4 == 0) {
                lineCount = entity.getDatas().size() / 4;
            } else {
                lineCount = entity.getDatas().size() / 4 + 1;
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.myGridLayout.getLayoutParams();
            // Each row gets 60dp, which equals the 40dp item height plus the 20dp vertical spacing
            // set below.
            layoutParams.height = (int) (lineCount * DensityUtils.dpToPx(60f));
            activity.myGridLayout.setLayoutParams(layoutParams);
            activity.myGridLayout.setItemHeight(DensityUtils.dpToPx(40f));
            activity.myGridLayout.setVerticalSpacing(DensityUtils.dpToPx(20f));
            activity.myGridLayout.setHorizontalSpacing(DensityUtils.dpToPx(15f));

            activity.myGridLayout.setGridAdapter(new TagGridAdapter(this, entity));
        }
    }

    CategoryLoadCallback(ChangeArticleTypeActivity articleTypeActivity) {
        this.activity = articleTypeActivity;
    }
}
