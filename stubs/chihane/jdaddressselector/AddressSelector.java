// Stand-in for JD address selector (chihane.jdaddressselector, not served here): a cascading picker of up to four levels, with a tab per level and a list of the current level's choices.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector {

    public interface OnCloseListener {
        void onClose();
    }

    private static final int SELECTED = Color.rgb(0xE6, 0x5C, 0x2E);

    private final Context context;
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[4];
    private final String[] tabNames;
    private final ListView listView;
    private final List<List<?>> levels = new ArrayList<>();
    private final int[] selected = {-1, -1, -1, -1};
    private int current;
    private AddressProvider provider;
    private OnAddressSelectedListener selectedListener;
    private OnCloseListener closeListener;
    private OldDataBean oldData;

    public AddressSelector(Context context, TitleAndTagNameBean names) {
        this.context = context;
        tabNames = new String[]{names.getName1(), names.getName2(), names.getName3(), ""};
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text(names.getTitle());
        head.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        TextView close = text("×");
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
        head.addView(close);
        view.addView(head);
        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < tabs.length; i++) {
            final int level = i;
            tabs[i] = text(tabNames[i]);
            tabs[i].setOnClickListener(v -> show(level));
            tabs[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            tabRow.addView(tabs[i]);
        }
        view.addView(tabRow);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, item, position, id) -> pick(current, position));
        view.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        for (int i = 0; i < 4; i++) {
            levels.add(null);
        }
    }

    private TextView text(String value) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        textView.setPadding(30, 30, 30, 30);
        return textView;
    }

    public View getView() {
        return view;
    }

    public void setAddressProvider(AddressProvider provider) {
        this.provider = provider;
        provider.provideProvinces(data -> {
            received(0, data);
            show(0);
        });
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /** Shows an earlier choice again: each level's item is found by its code. */
    public void setInitOldData(OldDataBean oldData) {
        this.oldData = oldData;
        restore(0);
    }

    private void restore(int level) {
        OldDataBean.OldDataSigleBean bean = oldData == null ? null
                : level == 0 ? oldData.getOneBean() : level == 1 ? oldData.getTwoBean() : level == 2 ? oldData.getThreeBean() : null;
        List<?> items = levels.get(level);
        if (bean == null || items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (idOf(items.get(i)) == bean.getCode()) {
                selected[level] = i;
                tabs[level].setText(nameOf(items.get(i)));
                tabs[level].setTextColor(SELECTED);
                request(level + 1, idOf(items.get(i)), true);
                return;
            }
        }
    }

    private void received(int level, List<?> data) {
        levels.set(level, data == null ? null : new ArrayList<>(data));
        for (int i = level + 1; i < 4; i++) {
            levels.set(i, null);
            selected[i] = -1;
            tabs[i].setText(tabNames[i]);
            tabs[i].setTextColor(Color.rgb(0x33, 0x33, 0x33));
            tabs[i].setVisibility(View.GONE);
        }
        tabs[level].setVisibility(data == null || data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void request(int level, int parentId, boolean restoring) {
        if (level > 3) {
            finish(3);
            return;
        }
        AddressProvider.AddressReceiver<Object> receiver = data -> {
            received(level, data);
            if (data == null || data.isEmpty()) {
                if (!restoring) {
                    finish(level - 1);
                } else {
                    show(level - 1);
                }
            } else {
                show(level);
                if (restoring) {
                    restore(level);
                }
            }
        };
        if (level == 1) {
            provider.provideCitiesWith(parentId, cast(receiver));
        } else if (level == 2) {
            provider.provideCountiesWith(parentId, cast(receiver));
        } else {
            provider.provideStreetsWith(parentId, cast(receiver));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> AddressProvider.AddressReceiver<T> cast(AddressProvider.AddressReceiver<Object> receiver) {
        return (AddressProvider.AddressReceiver<T>) (AddressProvider.AddressReceiver<?>) receiver;
    }

    private void show(int level) {
        List<?> items = levels.get(level);
        if (items == null) {
            return;
        }
        current = level;
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(nameOf(item));
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (selected[level] >= 0) {
            listView.setItemChecked(selected[level], true);
            listView.setSelection(selected[level]);
        }
    }

    private void pick(int level, int position) {
        Object item = levels.get(level).get(position);
        selected[level] = position;
        tabs[level].setText(nameOf(item));
        tabs[level].setTextColor(SELECTED);
        request(level + 1, idOf(item), false);
    }

    private void finish(int deepest) {
        if (selectedListener == null) {
            return;
        }
        Object[] picked = new Object[4];
        for (int i = 0; i <= deepest && i < 4; i++) {
            picked[i] = selected[i] >= 0 && levels.get(i) != null ? levels.get(i).get(selected[i]) : null;
        }
        selectedListener.onAddressSelected((Province) picked[0], (City) picked[1], (County) picked[2], (Street) picked[3]);
    }

    private static int idOf(Object item) {
        return item instanceof Province ? ((Province) item).id : item instanceof City ? ((City) item).id
                : item instanceof County ? ((County) item).id : ((Street) item).id;
    }

    private static String nameOf(Object item) {
        String name = item instanceof Province ? ((Province) item).name : item instanceof City ? ((City) item).name
                : item instanceof County ? ((County) item).name : ((Street) item).name;
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
