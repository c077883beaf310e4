/*
 * Handles a tap on one category tag. It marks the tapped entity as selected, redraws every child
 * of the grid so that only the tapped one shows the selected background and check icon, and stores
 * the tapped entity's tid as the activity's categoryId for the confirm request. The position comes
 * from the index that TagGridAdapter stores as each view's tag.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;
import android.widget.ImageView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;

class TagClickListener implements View.OnClickListener {
    final TagGridAdapter tagGridAdapter;

    /**
     * Relies on child i of the grid being the view that getView built for data index i. The
     * Integer tag is unboxed for the comparison with i.
     */
    private void updateSelection(Integer tag) {
        View view;
        ImageView imageView;
        for (int i = 0; i < tagGridAdapter.categoryLoadCallback.activity.myGridLayout.getChildCount(); i++) {
            view = tagGridAdapter.categoryLoadCallback.activity.myGridLayout.getChildAt(i);
            imageView = view.findViewById(R.id.iv_config_tag_selected);
            if (i == tag) {
                view.setBackground(tagGridAdapter.categoryLoadCallback.activity.getResources().getDrawable(R.drawable.shape_config_tag_selected));
                imageView.setVisibility(View.VISIBLE);
                tagGridAdapter.categoryLoadCallback.activity.categoryId = ((ProfessionTypeEntity) tagGridAdapter.entity.getDatas().get(0)).getTid();
            } else {
                view.setBackground(tagGridAdapter.categoryLoadCallback.activity.getResources().getDrawable(R.drawable.shape_config_tag_normal));
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // getTag returns the Integer index set in TagGridAdapter.getView, and a view without that
        // tag would fail at this cast.
        int currentPosition = (int) v.getTag();
        ((ProfessionTypeEntity) tagGridAdapter.entity.getDatas().get(currentPosition)).setSelected(true);

        updateSelection((int) v.getTag());
        // Runs after updateSelection, so the tapped entity's tid is the value categoryId holds
        // once the click is done.
        tagGridAdapter.categoryLoadCallback.activity.categoryId = ((ProfessionTypeEntity) tagGridAdapter.entity.getDatas().get((int) v.getTag())).getTid();
    }

    TagClickListener(TagGridAdapter tagGridAdapter) {
        this.tagGridAdapter = tagGridAdapter;
    }
}
