// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: the view
// a chart keeps to mark a highlighted value; its layout is inflated into it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the entry to show; subclasses fill their views from it. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Where the marker is drawn relative to the value's point. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
