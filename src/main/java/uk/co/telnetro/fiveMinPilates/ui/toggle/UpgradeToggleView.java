/*
 * A two-button selector that highlights either the annual or the monthly option and reports each
 * tap to an optional listener. Every constructor inflates the bound layout into this horizontal,
 * centred row and starts with annual selected. config must be called afterwards to fill in both
 * price labels and register the listener. Until then, taps only restyle the buttons.
 */
package uk.co.telnetro.fiveMinPilates.ui.toggle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.databinding.LayoutUpgradeToggleBinding;

public class UpgradeToggleView extends LinearLayout {

    LayoutUpgradeToggleBinding binding;
    /**
     * Stays null until config is called, so both click handlers check for null before notifying.
     */
    OnUpgradeToggleChanged listener;

    public UpgradeToggleView(Context context) {
        super(context);
        attachView();
    }

    public UpgradeToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachView();
    }

    public UpgradeToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attachView();
    }

    private void attachView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The two-argument inflate attaches the layout's views directly to this row as its
        // children.
        binding = LayoutUpgradeToggleBinding.inflate(LayoutInflater.from(getContext()), this);
        // Annual is the starting selection, and no listener exists yet to be told about it.
        update(UpgradeToggle.ANNUAL);
        binding.upgradeToggleAnnual.setOnClickListener(view -> {
            // The view is restyled before the listener hears of the change, and tapping the option
            // that is already selected still notifies.
            update(UpgradeToggle.ANNUAL);
            if (listener != null) listener.onChanged(UpgradeToggle.ANNUAL);
        });
        binding.upgradeToggleMonthly.setOnClickListener(view -> {
            update(UpgradeToggle.MONTHLY);
            if (listener != null) listener.onChanged(UpgradeToggle.MONTHLY);
        });
    }

    /**
     * Each price is formatted into its period string resource. A later call replaces the earlier
     * listener and labels.
     */
    public void config(String annualPrice, String monthlyPrice, OnUpgradeToggleChanged listener) {
        this.listener = listener;
        this.binding.upgradeToggleMonthlyText.setText(getResources().getString(R.string.a_month_period, monthlyPrice));
        this.binding.upgradeToggleAnnualText.setText(getResources().getString(R.string.a_year_period, annualPrice));
    }

    /**
     * Styles the two options as mirror images. The chosen one gets the filled button, inverted
     * text colour and selected check, and the other gets the stroked button, normal text colour
     * and unselected check. Any value other than ANNUAL is shown as monthly.
     */
    private void update(UpgradeToggle upgradeToggle) {
        boolean isAnnual = upgradeToggle == UpgradeToggle.ANNUAL;
        binding.upgradeToggleAnnual.setBackgroundResource(isAnnual ? R.drawable.shape_round_btn : R.drawable.shape_round_stroke_btn);
        binding.upgradeToggleAnnualText.setTextColor(ContextCompat.getColor(getContext(), isAnnual ? R.color.invertedTextColor : R.color.textColor));
        binding.upgradeToggleAnnualCheck.setImageResource(isAnnual ? R.drawable.ic_check_toggle_selected : R.drawable.ic_check_toggle_unselected);
        binding.upgradeToggleMonthly.setBackgroundResource(isAnnual ? R.drawable.shape_round_stroke_btn : R.drawable.shape_round_btn);
        binding.upgradeToggleMonthlyText.setTextColor(ContextCompat.getColor(getContext(), isAnnual ? R.color.textColor : R.color.invertedTextColor));
        binding.upgradeToggleMonthlyCheck.setImageResource(isAnnual ? R.drawable.ic_check_toggle_unselected : R.drawable.ic_check_toggle_selected);
    }

    public interface OnUpgradeToggleChanged {
        void onChanged(UpgradeToggle upgradeToggle);
    }
}
