// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: the
// chart's description label (kept, not drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
