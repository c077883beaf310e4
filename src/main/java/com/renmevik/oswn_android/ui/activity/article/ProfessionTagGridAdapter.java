/*
 * Supplies MyGridLayout with one inflated cell per category entity. Each cell shows the class
 * name, carries its position as its tag and gets its own ProfessionTagClickListener, which reads
 * the entity back through that tag. A cell whose tid matches the activity's firstClassId is drawn
 * selected and the others normal. In contributed mode every cell is shown normal, grey and
 * non-clickable. getCount follows the size of the entity's data list.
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

/**
 * Builds one cell per category. The cell index is stored as the view tag so ProfessionTagClickListener can
 * find the matching entity.
 */
class ProfessionTagGridAdapter implements MyGridLayout.GridAdapter {
    /**
     * Gives access to the activity, whose firstClassId, isContributed flag and resources drive the
     * styling.
     */
    final ProfessionListCallback callback;
    /**
     * Its data list is read as ProfessionTypeEntity items by both this adapter and the click
     * listener.
     */
    final BaseResponseListEntity entity;

    ProfessionTagGridAdapter(ProfessionListCallback callback, BaseResponseListEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public View getView(int position) {

        // Inflated with no parent, so the layout params on the item's root element are not
        // applied.
        View convertView = LayoutInflater.from(callback.activity).inflate(R.layout.item_config_tag, null);

        TextView textView = (TextView) convertView.findViewById(R.id.tv_tag_name);
        ImageView ivSelected = (ImageView) convertView.findViewById(R.id.iv_config_tag_selected);

        textView.setText(((ProfessionTypeEntity) entity.getDatas().get(position)).getClassName());

        // The tag is the only link from a tapped cell back to its entity; the listener casts it to
        // Integer.
        convertView.setTag(position);
        // A new listener per cell, all sharing this adapter.
        convertView.setOnClickListener(new ProfessionTagClickListener(this));

        // With no category chosen, cells keep the layout's default background and no mark.
        if (!TextUtils.isEmpty(callback.activity.firstClassId)) {
            // firstClassId has already been checked non-empty, so calling equals on it never hits
            // null, and a null tid simply compares unequal. With firstClassId "7", only the cell
            // whose tid is "7" gets the mark.
            if ((callback.activity.firstClassId).equals(((ProfessionTypeEntity) entity.getDatas().get(position)).getTid())) {
                ivSelected.setVisibility(View.VISIBLE);
                convertView.setBackground(callback.activity.getResources().getDrawable(R.drawable.shape_config_tag_selected));
            } else {
                ivSelected.setVisibility(View.GONE);
                convertView.setBackground(callback.activity.getResources().getDrawable(R.drawable.shape_config_tag_normal));
            }
        }

        // In contributed mode every cell is greyed out and made non-clickable, which overrides the
        // selected style set above.
        if (callback.activity.isContributed) {
            convertView.setBackground(callback.activity.getResources().getDrawable(R.drawable.shape_config_tag_normal));
            // This has to come after setOnClickListener, which makes the view clickable again; in
            // the other order the cell would stay clickable.
            convertView.setClickable(false);
            textView.setTextColor(callback.activity.getResources().getColor(R.color.text_color_999));
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // The data list must be non-null, or counting throws.
        return entity.getDatas().size();
    }


}
