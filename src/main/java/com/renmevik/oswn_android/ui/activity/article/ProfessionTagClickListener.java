/*
 * Handles a tap on one category cell of the article settings grid. It marks the tapped entity
 * selected and restyles every cell so that only the tapped one looks chosen. It then stores the
 * entity's tid as the activity's firstClassId and posts the changed settings on EventBus. It
 * reaches the activity through adapter.callback.activity, and it relies on each cell's tag holding
 * its adapter position.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;
import android.widget.ImageView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;

import org.greenrobot.eventbus.EventBus;

class ProfessionTagClickListener implements View.OnClickListener {
    /**
     * Shared with the adapter that built the cell; the adapter's entity list is indexed by the
     * cell tag.
     */
    final ProfessionTagGridAdapter adapter;

    ProfessionTagClickListener(ProfessionTagGridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Highlights only the child at index and resets every other child. This assumes the grid's
     * children are in the same order as the adapter positions.
     */
    private void updateTagSelection(Integer index) {
        // Child i gets the selected style exactly when i equals index. With cells 0, 1 and 2 and
        // index 1, cell 1 gets the mark and cells 0 and 2 go back to normal. index is unboxed in
        // the comparison, so it must not be null.
        for (int i = 0; i < adapter.callback.activity.myGridLayout.getChildCount(); i++) {
            View child = adapter.callback.activity.myGridLayout.getChildAt(i);
            ImageView ivSelected = (ImageView) child.findViewById(R.id.iv_config_tag_selected);
            if (i == index) {
                child.setBackground(adapter.callback.activity.getResources().getDrawable(R.drawable.shape_config_tag_selected));
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                child.setBackground(adapter.callback.activity.getResources().getDrawable(R.drawable.shape_config_tag_normal));
                ivSelected.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Turns the confirm button to its active colour once a category is picked, since initData
        // showed it as inactive without one.
        adapter.callback.activity.mBtConfirm.setBackground(adapter.callback.activity.getResources().getDrawable(R.drawable.bg_4484f8_r22));

        ((ProfessionTypeEntity) adapter.entity.getDatas().get((Integer) v.getTag())).setSelected(true);
        // The tag is the position that the adapter's getView stored on the cell.
        updateTagSelection((Integer) v.getTag());

        // The chosen category's tid becomes firstClassId, which submitArticle requires.
        adapter.callback.activity.firstClassId = ((ProfessionTypeEntity) adapter.entity.getDatas().get((Integer) v.getTag())).getTid();

        // The event carries the config-changed code together with the current status, the new
        // category and the image URL, so a subscriber receives the full set of settings in one
        // post.
        EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, adapter.callback.activity.articleStatus,
                adapter.callback.activity.firstClassId, adapter.callback.activity.articleImgUrl));
    }
}
