package uk.co.telnetro.fiveMinPilates.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager, used by layouts under its own name.
 */
public class StyledViewPager extends ViewPager {

    public StyledViewPager(Context context) {
        super(context);
    }

    public StyledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
