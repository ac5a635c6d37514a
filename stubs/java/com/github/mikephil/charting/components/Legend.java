// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: the
// chart's legend (kept, not drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
