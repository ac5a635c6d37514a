/*
 * ViewPager that ignores swipe paging until setScrollable(true), and that switches pages without
 * animation when setCurrentItem(int) is called.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

public class UnScrollViewPager extends ViewPager {
    private Context mContext;
    /**
     * Starts false, so a new pager cannot be swiped.
     */
    private boolean isScrollable = false;

    public UnScrollViewPager(Context context) {
        super(context);
        mContext = context;
        new Scroller(mContext);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onTouchEvent(ev);
        }
        // Still let the pager see the event, but report it as unhandled
        super.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While paging is off the pager never intercepts, so touches go straight to its child
        // views; the short-circuit skips super entirely.
        return isScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll off, so the one-argument call jumps directly to the page.
        super.setCurrentItem(item, false);
    }


}
