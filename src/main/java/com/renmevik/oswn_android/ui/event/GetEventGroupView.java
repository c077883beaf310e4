/*
 * Builds event group filter views in code. createDropdownMenu builds a hidden panel with one
 * option row per group. It keeps each group's current choice in selectedValues, keyed by itemId,
 * and hands a copy to the commit listener on confirm. createGroupView builds one row for the group
 * passed to the constructor and reports each change to the select listener at once. Both paths
 * build their rows with createOptions. showDropdown and hideDropdown do nothing until
 * createDropdownMenu has set the panel, and they notify the visibility listener.
 */
package com.renmevik.oswn_android.ui.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.EventGroupInfoEntity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Group filter of an event's lists. Either a dropdown panel with one row of options per group and
 * a confirm button, or the option row of a single group. A group's options are its
 * comma-separated actFormItemValue, preceded by "All" at index 0; choices are reported under the
 * group's itemId.
 */
public class GetEventGroupView {

    public interface DropdownVisibilityListener {
        void onShow();

        void onHide();
    }

    public interface FilterCommitListener {
        void onCommit(Map<String, Map<Integer, String>> selectedValues);
    }

    public interface GroupSelectListener {
        void onGroupSelected(int selectedIndex, String selectedItem, String groupName);
    }

    private final Context context;
    private EventGroupInfoEntity group;
    private View dropdown;
    /**
     * Insertion order follows the groups list, so the committed map lists groups in that order.
     * Each value is a single index-to-text entry, and a repeated itemId overwrites the earlier
     * one.
     */
    private final Map<String, Map<Integer, String>> selectedValues = new LinkedHashMap<>();
    private DropdownVisibilityListener visibilityListener;
    private FilterCommitListener commitListener;
    private GroupSelectListener selectListener;

    /**
     * Leaves group null, so createGroupView needs the three-argument constructor.
     */
    public GetEventGroupView(Context context, View anchor) {
        this.context = context;
    }

    public GetEventGroupView(EventGroupInfoEntity group, Context context, View anchor) {
        this(context, anchor);
        this.group = group;
    }

    /**
     * The dropdown panel, hidden until showDropdown. Confirming hands every group's choice to the
     * commit listener and closes the panel.
     */
    public View createDropdownMenu(List<EventGroupInfoEntity> groups) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        for (EventGroupInfoEntity entity : groups) {
            final String key = entity.getItemId();
            // Every group starts at "All", index 0, matching the radio button checked by default,
            // so untouched groups still appear in the commit. selectedValues is never cleared, so
            // a second call adds to the keys left by the first.
            selectedValues.put(key, single(0, context.getString(R.string.event_group_all)));
            // The lambda captures key, so each row updates only its own group's entry.
            panel.addView(createOptions(entity, (index, text) -> selectedValues.put(key, single(index, text))));
        }
        Button confirm = new Button(context);
        confirm.setText(R.string.common_confirm);
        confirm.setOnClickListener(v -> {
            if (commitListener != null) {
                // Only the outer map is copied; the inner single-entry maps are the same objects.
                commitListener.onCommit(new LinkedHashMap<>(selectedValues));
            }
            // The panel closes after confirm even when no commit listener is set.
            hideDropdown();
        });
        panel.addView(confirm);
        panel.setVisibility(View.GONE);
        dropdown = panel;
        return panel;
    }

    /**
     * The option row of the single group this view was made for; each choice goes to the select
     * listener at once.
     */
    public View createGroupView() {
        // group must be non-null; its itemId is read each time a choice is made.
        return createOptions(group, (index, text) -> {
            if (selectListener != null) {
                selectListener.onGroupSelected(index, text, group.getItemId());
            }
        });
    }

    /**
     * onShow is called again even if the panel is already visible.
     */
    public void showDropdown() {
        if (dropdown != null) {
            dropdown.setVisibility(View.VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onShow();
            }
        }
    }

    /**
     * The visibility check makes onHide fire only when the panel actually hides.
     */
    public void hideDropdown() {
        if (dropdown != null && dropdown.getVisibility() == View.VISIBLE) {
            dropdown.setVisibility(View.GONE);
            if (visibilityListener != null) {
                visibilityListener.onHide();
            }
        }
    }

    public boolean isDropdownShowing() {
        return dropdown != null && dropdown.getVisibility() == View.VISIBLE;
    }

    public void setVisibilityListener(DropdownVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setCommitListener(FilterCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    public void setSelectListener(GroupSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private interface OptionChosen {
        void chosen(int index, String text);
    }

    private View createOptions(EventGroupInfoEntity entity, OptionChosen chosen) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setText(entity.getItemName());
        row.addView(name);
        RadioGroup options = new RadioGroup(context);
        options.setOrientation(RadioGroup.HORIZONTAL);
        String values = entity.getActFormItemValue();
        // A null or empty value gives only the "All" option. For "A,B" the loop runs to
        // items.length inclusive and builds All (0), A (1) and B (2). split drops trailing empty
        // strings, but "A,,B" gives an empty middle option.
        String[] items = TextUtils.isEmpty(values) ? new String[0] : values.split(",");
        for (int i = 0; i <= items.length; i++) {
            RadioButton option = new RadioButton(context);
            // RadioGroup tracks its checked button by id, so each button needs its own generated
            // id for check() and the change callback.
            option.setId(View.generateViewId());
            option.setTag(i);
            option.setText(i == 0 ? context.getString(R.string.event_group_all) : items[i - 1]);
            options.addView(option);
            if (i == 0) {
                // "All" is checked before the change listener is attached, so the default
                // selection reports no choice.
                options.check(option.getId());
            }
        }
        options.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton option = group.findViewById(checkedId);
            // The tag gives the index; for index 0 the text is the localised "All" string.
            chosen.chosen((Integer) option.getTag(), option.getText().toString());
        });
        row.addView(options);
        return row;
    }

    /**
     * A fresh map each time, so each group's choice stands alone.
     */
    private static Map<Integer, String> single(int index, String text) {
        Map<Integer, String> value = new HashMap<>();
        value.put(index, text);
        return value;
    }
}
