package uk.co.telnetro.fiveMinPilates.ui.wheel;

/**
 * Told which item of a wheel was tapped.
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelVerticalView wheel, int itemIndex);
}
