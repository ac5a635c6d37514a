// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a date picker shown
// as a dialog with a DatePicker that starts on the given date and keeps to the given range; OK hands the
// chosen day (with the start date's time of day) to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shows a platform DatePicker in an AlertDialog rather than the library's wheel panel, so only the
 * year, month and day can be picked; the hour, minute and second are never shown.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Integer submitColor;
    private final Integer cancelColor;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, Integer submitColor, Integer cancelColor) {
        this.context = context;
        this.listener = listener;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void show() {
        final Calendar selected = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        final DatePicker picker = new DatePicker(context);
        picker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH), null);
        if (startDate != null) {
            picker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (listener != null) {
                            listener.onTimeSelect(selected.getTime(), null);
                        }
                    }
                })
                .show();
        if (submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
