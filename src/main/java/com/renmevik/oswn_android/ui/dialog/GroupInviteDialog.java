/*
 * Shows one of two prompt variants, chosen by an integer type passed at creation, and reports that
 * type to an optional callback when the main button is tapped. newInstance stores the type in the
 * arguments, and onCreate reads it into a field. setupViews then uses the type to pick the texts,
 * image and button styling. The close icon dismisses without calling back. The listener is set
 * through setListener and is not kept in the arguments.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renmevik.oswn_android.R;

import callback.AffirmCallback;

public class GroupInviteDialog extends DialogFragment {

    private static final String TYPE_FIRST_KEY = "type_first";

    /**
     * Read from the arguments in onCreate, which runs before onCreateView calls setupViews.
     */
    private int type;
    private AffirmCallback<Integer> listener;

    private void setupViews(View view) {
        ImageView mImgView = (ImageView) view.findViewById(R.id.iv_img);
        TextView tvCreateSucceed = (TextView) view.findViewById(R.id.tv_create_succeed);
        TextView tvCreateHint = (TextView) view.findViewById(R.id.tv_create_hint);
        Button mButInvite = (Button) view.findViewById(R.id.but_invite);

        // Only 1 and 2 are handled. Any other value leaves the texts, image and button as the
        // layout defines them, while the button still reports that value.
        if (1 == type) {
            tvCreateSucceed.setText(R.string.group_055);
            tvCreateHint.setText(R.string.group_056);
            mImgView.setBackgroundResource(R.mipmap.ic_group_first_bg_yaoq);
            mButInvite.setBackgroundResource(R.drawable.bg_group_first_create);
            mButInvite.setText(R.string.group_057);
        } else if (2 == type) {
            tvCreateSucceed.setText(R.string.group_058);
            tvCreateHint.setText(R.string.group_059);
            mImgView.setBackgroundResource(R.mipmap.ic_group_first_bg);
            mButInvite.setBackgroundResource(R.drawable.bg_button_blue_ok);
            mButInvite.setText(R.string.group_060);
        }

        // The type is handed to the listener before the dialog is dismissed. With no listener set,
        // the tap just closes the dialog.
        mButInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAffirm(type);
                }
                dismiss();
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Kept only in a field, so a recreated fragment has no listener until this is called again.
     */
    public void setListener(AffirmCallback<Integer> listener) {
        this.listener = listener;
    }

    public static GroupInviteDialog newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(TYPE_FIRST_KEY, type);
        GroupInviteDialog fragment = new GroupInviteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(TYPE_FIRST_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_fragment_first_group, container, false);
        setupViews(rootView);

        return rootView;
    }
}
