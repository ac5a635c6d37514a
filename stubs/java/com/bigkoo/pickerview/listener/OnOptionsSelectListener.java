// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the callback of the
// options picker, given the chosen index of each level (only one level here) when OK is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
