// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the callback of the
// time picker, given the chosen date when OK is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
