/*
 * Supplies MyGridLayout with one tag view per category entity from the parsed response. Each view
 * shows the class name and carries its index as a tag for TagClickListener. A view is drawn as
 * selected when its tid equals the activity's categoryId, or, when categoryId is empty, when it is
 * the first tag. The entity is held as a raw BaseResponseListEntity, so each item is cast to
 * ProfessionTypeEntity when read.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.ui.widget.MyGridLayout;

class TagGridAdapter implements MyGridLayout.GridAdapter {
    final CategoryLoadCallback categoryLoadCallback;
    /**
     * Shared with TagClickListener, which reads the same list by the index stored on each view.
     */
    final BaseResponseListEntity entity;

    @Override
    public int getCount() {
        return entity.getDatas().size();
    }

    @Override
    public View getView(int index) {
        // Inflated with no parent, so the layout attributes of the item's root are not applied
        // here.
        View view = LayoutInflater.from(categoryLoadCallback.activity).inflate(R.layout.item_config_tag, null);
        TextView tagName = view.findViewById(R.id.tv_tag_name);
        ImageView imageView = view.findViewById(R.id.iv_config_tag_selected);
        tagName.setText(((ProfessionTypeEntity) entity.getDatas().get(index)).getClassName());
        // This boxed index is read back by TagClickListener to find the matching entity and child
        // view.
        view.setTag(index);

        view.setOnClickListener(new TagClickListener(this));

        // An empty or null categoryId highlights the first tag. categoryId is not set here, so it
        // stays empty until a tag is tapped.
        if (TextUtils.isEmpty(categoryLoadCallback.activity.categoryId)) {
            if (index == 0) {
                imageView.setVisibility(View.VISIBLE);
                view.setBackground(categoryLoadCallback.activity.getResources().getDrawable(R.drawable.shape_config_tag_selected));
            } else {
                imageView.setVisibility(View.GONE);
                view.setBackground(categoryLoadCallback.activity.getResources().getDrawable(R.drawable.shape_config_tag_normal));
            }
        } else {
            // categoryId is non-empty on this branch. If no tid matches it, for example when the
            // intent's id is absent from the list, no tag is highlighted.
            if (categoryLoadCallback.activity.categoryId.equals(((ProfessionTypeEntity) entity.getDatas().get(index)).getTid())) {
                imageView.setVisibility(View.VISIBLE);
                view.setBackground(categoryLoadCallback.activity.getResources().getDrawable(R.drawable.shape_config_tag_selected));
            } else {
                imageView.setVisibility(View.GONE);
                view.setBackground(categoryLoadCallback.activity.getResources().getDrawable(R.drawable.shape_config_tag_normal));
            }
        }
        return view;
    }

    TagGridAdapter(CategoryLoadCallback categoryLoadCallback, BaseResponseListEntity entity) {
        this.categoryLoadCallback = categoryLoadCallback;
        this.entity = entity;
    }
}
