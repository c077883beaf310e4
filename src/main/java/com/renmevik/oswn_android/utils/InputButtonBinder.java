/*
 * Keeps a button disabled and grey until every given EditText holds non-blank text and, when
 * length is positive, until each trimmed text has exactly that many characters. Each field gets a
 * watcher that updates a shared map of trimmed texts keyed by view id and then reevaluates the
 * whole set.
 */
package com.renmevik.oswn_android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.renmevik.oswn_android.R;

import java.util.HashMap;
import java.util.Map;

public class InputButtonBinder {
    public static void bindInputsToButton(final Context context, Button button, int length, EditText... edittextsAndButton) {
        // Nothing is evaluated until a field's text changes, so the button starts disabled even if
        // the fields already hold text.
        button.setEnabled(false);
        button.setBackground(context.getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
        // Holds one entry per field that currently has non-blank text; its size is compared with
        // the number of fields, so each field needs a distinct id.
        Map<Integer, String> map = new HashMap<>();
        for (EditText input : edittextsAndButton) {

            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Because of the trim, a field holding only spaces counts as empty and its
                    // entry is removed.
                    String trim = s.toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        map.remove(input.getId());
                    } else {
                        map.put(input.getId(), trim);
                    }

                    // Any field without text disables the button, whatever the length setting.
                    if (map.size() != edittextsAndButton.length) {
                        button.setEnabled(false);
                        button.setBackground(context.getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                        button.setTextColor(context.getResources().getColor(R.color.color_text_un_click));
                    }else {
                        // A length of 0 or less skips the exact-length test, so any non-blank text
                        // enables the button; with a length of 6, a five-character entry keeps it
                        // disabled.
                        if (length > 0){
                            boolean allFull = true;
                            for (Map.Entry<Integer, String> integerStringEntry : map.entrySet()) {
                                if (integerStringEntry.getValue().length() != length){
                                    allFull = false;
                                    break;
                                }
                            }
                            if (allFull){
                                button.setEnabled(true);
                                button.setBackground(context.getResources().getDrawable(R.drawable.selector_button_bg_default));
                                button.setTextColor(context.getResources().getColor(R.color.white));
                            }else {
                                button.setEnabled(false);
                                button.setBackground(context.getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                                button.setTextColor(context.getResources().getColor(R.color.color_text_un_click));
                            }
                        }else {
                            button.setEnabled(true);
                            button.setBackground(context.getResources().getDrawable(R.drawable.selector_button_bg_default));
                            button.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }
                }
            });
        }
    }
}
