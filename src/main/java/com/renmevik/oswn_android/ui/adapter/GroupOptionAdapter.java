/*
 * Shows a list of CreateEventGroupOptions in an AdapterView, one row per option showing its custom
 * name in the tv_message_name text of the adapter_message layout.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;

import java.util.List;

public class GroupOptionAdapter extends BaseAdapter {
    private List<CreateEventGroupOptions> options;
    private Context context;

    class OptionHolder{
        TextView nameText;
    }

    public GroupOptionAdapter(List<CreateEventGroupOptions> options, Context context){
        this.options = options;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null option list gives zero rows instead of failing.
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position index, not the option, so callers that need the option must
        // index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parrent) {
        OptionHolder op;
        // Inflates the row and looks up its TextView only when there is no recycled view, then
        // keeps the holder as the view's tag so later binds reuse it.
        if(converView == null){
            converView = LayoutInflater.from(context).inflate(R.layout.adapter_message, null);
            op = new OptionHolder();
            op.nameText = converView.findViewById(R.id.tv_message_name);
            converView.setTag(op);
        } else {
            op = (OptionHolder)converView.getTag();
        }
        // Positions come from getCount, so the list is non-null here and the index is in range.
        op.nameText.setText(options.get(position).getCustomName());
        return converView;
    }
}
