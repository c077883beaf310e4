// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): the choice while it is being turned.
package com.bigkoo.pickerview.listener;

public interface OnOptionsChangeListener {
    void onOptionsChanged(int options1, int options2, int options3);
}
