/*
 * Holds the upgrade page's offer data: a price map keyed by purchase type, the page variant, the
 * annual or monthly toggle, and a purchased flag. Changes are made by building a new instance from
 * an old one, with either a new toggle or a new purchased flag, and both copies share the same
 * map. getButtonInfo picks the purchase for the main button, first by page variant and otherwise
 * by toggle.
 */
package uk.co.telnetro.fiveMinPilates.purchase.state;

import java.util.Map;

import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.purchase.entity.PurchaseInfo;
import uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradePageState;
import uk.co.telnetro.fiveMinPilates.ui.toggle.UpgradeToggle;

public class PurchaseOfferState {
    private final Map<PurchaseType, PurchaseInfo> infoMap;
    private final EndUpgradePageState pageState;
    private final UpgradeToggle toggle;
    private final boolean purchased;

    public PurchaseOfferState(UpgradeToggle toggle, EndUpgradePageState pageState, Map<PurchaseType, PurchaseInfo> infoMap) {
        this.toggle = toggle;
        this.pageState = pageState;
        this.infoMap = infoMap;
        this.purchased = false;
    }

    /**
     * Switching the toggle resets purchased to false, even if the source instance was purchased.
     */
    public PurchaseOfferState(PurchaseOfferState purchaseOfferState, UpgradeToggle toggle) {
        this.infoMap = purchaseOfferState.infoMap;
        this.pageState = purchaseOfferState.pageState;
        this.toggle = toggle;
        this.purchased = false;
    }

    /**
     * Keeps the toggle and replaces only the purchased flag.
     */
    public PurchaseOfferState(PurchaseOfferState purchaseOfferState, boolean purchased) {
        this.infoMap = purchaseOfferState.infoMap;
        this.pageState = purchaseOfferState.pageState;
        this.toggle = purchaseOfferState.toggle;
        this.purchased = purchased;
    }

    public EndUpgradePageState getPageState() {
        return pageState;
    }

    /**
     * A purchase type missing from the map yields the fixed text "$0.00" rather than null.
     */
    public String getPrice(PurchaseType purchaseType) {
        PurchaseInfo info = infoMap.get(purchaseType);
        if (info == null) return "$0.00";
        return info.getPrice();
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * For example, SPECIAL_MONTHLY returns the monthly offer entry whatever the toggle is. Any
     * result is null when the map lacks that key, and a null pageState makes the switch throw
     * NullPointerException.
     */
    public PurchaseInfo getButtonInfo() {
        switch (pageState) {
            case TRIAL_FINAL:
            case TRIAL_7_DAYS:
                return infoMap.get(PurchaseType.ANNUAL_TRIAL_SUBSCRIPTION);
            case SPECIAL_ANNUAL:
                return infoMap.get(PurchaseType.ANNUAL_OFFER_SUBSCRIPTION);
            case SPECIAL_MONTHLY:
                return infoMap.get(PurchaseType.MONTHLY_OFFER_SUBSCRIPTION);
            default:
                // Any toggle other than ANNUAL, including null, falls back to the monthly
                // subscription.
                return toggle == UpgradeToggle.ANNUAL ? infoMap.get(PurchaseType.ANNUAL_SUBSCRIPTION) : infoMap.get(PurchaseType.MONTHLY_SUBSCRIPTION);
        }

    }
}
