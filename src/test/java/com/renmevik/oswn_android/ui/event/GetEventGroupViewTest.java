/*
 * Builds group filters from entities that Gson parses out of small JSON strings, then drives their
 * radio buttons. In the dropdown test, two groups fill a panel. Showing and hiding are reported to
 * a visibility listener, and the panel's button commits one map per group key, whose single entry
 * maps the chosen index to its option. In the single-group test, every checked button is reported
 * at once as its index, option and group key.
 */
package com.renmevik.oswn_android.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.renmevik.oswn_android.bean.response.EventGroupInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The group filter of the event's manuscript, vote and sign-up lists: a choice is reported under
 * the group's field key with its option, and "All" (index 0) clears the group.
 */
@RunWith(RobolectricTestRunner.class)
public class GetEventGroupViewTest {

    /**
     * Robolectric's application context is enough, because the views are never attached to an
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The item id also serves as the group's display name, and the options are one comma-separated
     * string; the concatenated JSON needs quote-free values.
     */
    private static EventGroupInfoEntity group(String itemId, String options) {
        return new Gson().fromJson("{\"itemId\":\"" + itemId + "\",\"itemName\":\"" + itemId + "\",\"actFormItemValue\":\""
                + options + "\"}", EventGroupInfoEntity.class);
    }

    /**
     * Depends on the options being the row's second child and being a RadioGroup.
     */
    private static RadioGroup options(View groupRow) {
        return (RadioGroup) ((ViewGroup) groupRow).getChildAt(1);
    }

    @Test
    public void dropdownReportsEachGroupsChoice() {
        GetEventGroupView view = new GetEventGroupView(context, null);
        List<Map<String, Map<Integer, String>>> commits = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        view.setCommitListener(commits::add);
        view.setVisibilityListener(new GetEventGroupView.DropdownVisibilityListener() {
            @Override
            public void onShow() {
                shown.add("show");
            }

            @Override
            public void onHide() {
                shown.add("hide");
            }
        });
        // The test uses panel child 0 as the first group's row and child 2 as the commit button.
        ViewGroup panel = (ViewGroup) view.createDropdownMenu(new ArrayList<>(Arrays.asList(
                group("grade", "Junior,Senior"), group("area", "North,South"))));
        assertFalse(view.isDropdownShowing());
        view.showDropdown();
        assertTrue(view.isDropdownShowing());

        RadioGroup grades = options(panel.getChildAt(0));
        // Two options plus the leading "All" give 3 buttons.
        assertEquals(3, grades.getChildCount());
        ((RadioButton) grades.getChildAt(2)).setChecked(true);
        ((Button) panel.getChildAt(2)).performClick();

        assertEquals(1, commits.size());
        // Index 2 holds "Senior", because index 0 is "All" and "Junior" is at 1.
        assertEquals("Senior", commits.get(0).get("grade").get(2));
        // The second group was never touched, so its map holds key 0.
        assertTrue("an untouched group stays on All", commits.get(0).get("area").containsKey(0));
        assertFalse(view.isDropdownShowing());
        // Exactly one show and one hide are reported, in that order.
        assertEquals(Arrays.asList("show", "hide"), shown);
    }

    @Test
    public void singleGroupReportsAllAsIndexZero() {
        GetEventGroupView view = new GetEventGroupView(group("grade", "Junior,Senior"), context, null);
        List<Object[]> picks = new ArrayList<>();
        view.setSelectListener((index, item, key) -> picks.add(new Object[]{index, item, key}));
        // The single group view is built on its own here, without a dropdown panel.
        RadioGroup options = options(view.createGroupView());

        ((RadioButton) options.getChildAt(1)).setChecked(true);
        ((RadioButton) options.getChildAt(0)).setChecked(true);

        // Both checks are reported, including the switch back to "All".
        assertEquals(2, picks.size());
        assertEquals(Arrays.asList(1, "Junior", "grade"), Arrays.asList(picks.get(0)));
        // Only the index and key are checked for "All"; its reported option text is not asserted.
        assertEquals(0, picks.get(1)[0]);
        assertEquals("grade", picks.get(1)[2]);
    }
}
