/*
 * Maps each purchasable product to an enum constant that links its Android and iOS store IDs to a
 * store product type ("subs" or "inapp"), display string resources, and flags for monthly billing,
 * concession pricing and upfront years. The static lookups scan the constants in declaration order
 * and return the first one whose Android or iOS list contains the SKU. They differ only in what a
 * miss does: throw, give null, or give null in place of the type string. Instance methods then
 * build UI text, concession status, fixed labels and a sort order from the stored fields.
 */
package uk.co.telnetro.fiveMinPilates.api.purchase;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.concession.types.ConcessionStatus;
import uk.co.telnetro.fiveMinPilates.utils.IncrementalOrder;

public enum PurchaseType implements Serializable, Comparator<PurchaseType> {

    /**
     * Constructor arguments in order: Android IDs, iOS IDs, store product type, period string,
     * info string, type string, monthly flag, concession flag, upfront years (-1 when not upfront)
     * and the sort key from IncrementalOrder.count().
     */
    MONTHLY_SUBSCRIPTION(
            Arrays.asList("uk.co.telnetro.fiveminpilates.monthlyc", "uk.co.telnetro.fiveminpilates.monthly", "uk.co.telnetro.fiveminpilates.monthlyb"),
            Arrays.asList("uk.co.telnetro.5minpilates.monthly", "uk.co.telnetro.5minpilates.monthlya", "uk.co.telnetro.5minpilates.monthlyafull"),
            "subs",
            R.string.monthly_period,
            R.string.monthly_info,
            R.string.monthly_subscription,
            true,
            false,
            -1,
            IncrementalOrder.count()
    ),
    MONTHLY_TRIAL_SUBSCRIPTION(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.m.onboard"),
            Collections.singletonList(""),
            "subs",
            R.string.monthly_period,
            R.string.monthly_info,
            R.string.monthly_subscription,
            true,
            false,//concession
            -1,
            IncrementalOrder.count()
    ),
    MONTHLY_OFFER_SUBSCRIPTION(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.monoffera"),
            Collections.singletonList(""),
            "subs",
            R.string.monthly_period,
            R.string.monthly_info,
            R.string.monthly_subscription,
            true,
            false,//concession
            -1,
            IncrementalOrder.count()

    ),
    ANNUAL_SUBSCRIPTION(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.annafull"),
            Arrays.asList("uk.co.telnetro.5minpilates.yearly", "uk.co.telnetro.5minpilates.annual", "uk.co.telnetro.5minpilates.annual.nofree"),
            "subs",
            R.string.annual_period,
            R.string.annual_info,
            R.string.annual_subscription,
            false,
            false,//concession
            -1,
            IncrementalOrder.count()
    ),
    ANNUAL_TRIAL_SUBSCRIPTION(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.annuala"),
            Collections.singletonList(""),
            "subs",
            R.string.annual_period,
            R.string.annual_info,
            R.string.annual_subscription,
            false,
            false,//concession
            -1,
            IncrementalOrder.count()

    ),
    ANNUAL_OFFER_SUBSCRIPTION(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.annoffera"),
            Collections.singletonList(""),
            "subs",
            R.string.annual_period,
            R.string.annual_info,
            R.string.annual_subscription,
            false,
            false,//concession
            -1,
            IncrementalOrder.count()

    ),
    SIX_MONTH_SUBSCRIPTION(
            Arrays.asList("uk.co.telnetro.fiveminpilates.6monthlya", "uk.co.telnetro.fiveminpilates.yearly"),
            Collections.singletonList("uk.co.telnetro.5minpilates.6monthlya"),
            "subs",
            R.string.six_month_period,
            R.string.six_month_info,
            R.string.six_month_subscription,
            false,
            false,
            -1,
            IncrementalOrder.count()


    ),
    CON_MONTHLY_SUBSCRIPTION(
            Collections.singletonList("uk.co.telnetro.pilates.conmonthlya"),
            Collections.singletonList("uk.co.telnetro.5minpilates.monthlyaconcessions"),
            "subs",
            R.string.monthly_period,
            R.string.monthly_info,
            R.string.monthly_subscription,
            true,
            true,
            -1,
            IncrementalOrder.count()
    ),
    CON_SIX_MONTH_SUBSCRIPTION(
            Collections.singletonList("uk.co.telnetro.pilates.con6monthlya"),
            Collections.singletonList("uk.co.telnetro.5minpilates.6monthlyaconcessions"),
            "subs",
            R.string.six_month_period,
            R.string.six_month_info,
            R.string.six_month_subscription,
            false,
            true,
            -1,
            IncrementalOrder.count()

    ),
    /**
     * Upfront constants pass 0 as the period and 1 as the type value. getType never resolves that
     * 1 as a resource, because isUpfront() is true; being nonzero, it only keeps getType from
     * returning "-".
     */
    UPFRONT_2_YEARS(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.2years"),
            Collections.singletonList("uk.co.telnetro.5minpilates.2years"),
            "inapp",
            0,
            R.string.upfront_payment_info,
            1,
            false,
            false,
            2,
            IncrementalOrder.count()
    ),
    UPFRONT_3_YEARS(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.3years"),
            Collections.singletonList("uk.co.telnetro.5minpilates.3years"),
            "inapp",
            0,
            R.string.upfront_payment_info,
            1,
            false,
            false,
            3,
            IncrementalOrder.count()

    ),
    UPFRONT_5_YEARS(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.5years"),
            Collections.singletonList("uk.co.telnetro.5minpilates.5years"),
            "inapp",
            0,
            R.string.upfront_payment_info,
            1,
            false,
            false,
            5,
            IncrementalOrder.count()
    ),
    CONCESSION_2_YEARS(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.2yearsconcession"),
            Collections.singletonList("uk.co.telnetro.5minpilates.2yearsconcessions"),
            "inapp",
            0,
            R.string.upfront_payment_info,
            1,
            false,
            true,
            2,
            IncrementalOrder.count()
    ),
    CONCESSION_3_YEARS(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.3yearsconcessions"),
            Collections.singletonList("uk.co.telnetro.5minpilates.3yearsconcessions"),
            "inapp",
            0,
            R.string.upfront_payment_info,
            1,
            false,
            true,
            3,
            IncrementalOrder.count()

    ),
    CONCESSION_5_YEARS(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.5yearsconcessions"),
            Collections.singletonList("uk.co.telnetro.5minpilates.5yearsconcessions"),
            "inapp",
            0,
            R.string.upfront_payment_info,
            1,
            false,
            true,
            5,
            IncrementalOrder.count()
    ),
    /**
     * The only in-app constant whose upfrontYears is -1, so isUpfront() is false and getType
     * resolves its one_time_purchase resource; isAll tests for this constant.
     */
    UPGRADE_ALL(
            Collections.singletonList("uk.co.telnetro.fiveminpilates.full"),
            Collections.singletonList("uk.co.telnetro.5minpilates.full"),
            "inapp",
            R.string.once_period,
            R.string.once_info,
            R.string.one_time_purchase,
            false,
            false,
            -1,
            IncrementalOrder.count()
    );

    /**
     * Order matters: getActiveProduct and isActive treat only the first Android ID as current.
     */
    private final List<String> productIds;
    private final List<String> productsIOSIds;
    /**
     * Every constant stores "subs" or "inapp" here. isSub compares ignoring case, while filter
     * compares exactly.
     */
    private final String productType;
    private final int period;
    private final int info;

    /**
     * Receives the constructor's once argument, a string resource ID where 0 means no type text;
     * productType receives the constructor's type argument instead.
     */
    private final int type;

    private final boolean isMonthly;
    private final boolean isConcession;
    private final int upfrontYears;
    /**
     * Sort key used by compare, taken from IncrementalOrder.count() as each constant is built and
     * separate from ordinal().
     */
    private final int order;

    PurchaseType(
            List<String> productIds,
            List<String> productsIOSIds,
            String type,
            int period,
            int info,
            int once,
            boolean isMonthly,
            boolean isConcession,
            int upfrontYears,
            int incrementalOrder
    ) {
        this.productIds = productIds;
        this.productsIOSIds = productsIOSIds;
        this.productType = type;
        this.period = period;
        this.info = info;
        this.type = once;
        this.isMonthly = isMonthly;
        this.isConcession = isConcession;
        this.upfrontYears = upfrontYears;
        this.order = incrementalOrder;
    }

    public boolean isMonthly() {
        return isMonthly;
    }

    public boolean isConcession() {
        return isConcession;
    }

    public boolean isUpfront() {
        return upfrontYears > 0;
    }

    public int getUpfrontYears() {
        return upfrontYears;
    }

    // a "year" here is 52 weeks
    public long getUpfrontTimeline() {
        // The int product 364*24*60*60 = 31,449,600 fits in an int, and the final 1000L widens it
        // to long: 31,449,600,000 ms per year. UPFRONT_2_YEARS yields 62,899,200,000; non-upfront
        // constants (-1) yield -31,449,600,000.
        long msInYear = 364 * 24 * 60 * 60 * 1000L;
        return upfrontYears * msInYear;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * Falls back to "-" only when the info resource ID is 0; every constant passes an R.string
     * value here.
     */
    public String getInfo(Context context) {
        return info != 0
                ? context.getString(info)
                : "-";
    }

    /**
     * Returns "-" only when type is 0. Otherwise upfront constants format R.string.upfront_years
     * with their year count and the rest resolve type; concession constants then add a newline and
     * R.string.concession_rate. So CONCESSION_3_YEARS gives the upfront text for 3 followed by the
     * concession line.
     */
    public String getType(Context context) {
        return type == 0
                ? "-"
                : (isUpfront() ? context.getString(R.string.upfront_years, upfrontYears) : context.getString(type)) + (isConcession ? "\n" + context.getString(R.string.concession_rate) : "");
    }


    /**
     * Returns the first Android ID, or null when the list is null or empty; no constant has an
     * empty Android list.
     */
    public String getActiveProduct() {
        if (productIds != null && !productIds.isEmpty()) {
            return productIds.get(0);
        }
        return null;
    }

    public List<String> getProducts() {
        return productIds;
    }

    public List<String> getProductsIOS() {
        return productsIOSIds;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Case-insensitive, so "SUBS" also counts. The static overload applies the same test to a raw
     * type string and throws NullPointerException on null.
     */
    public boolean isSub() {
        return productType.equalsIgnoreCase("subs");
    }

    public int getOrder() {
        return order;
    }

    public static boolean isSub(String productType) {
        return productType.equalsIgnoreCase("subs");
    }

    /**
     * Returns the productType of the first constant listing the SKU on either platform, or null
     * when none does; an unknown SKU never throws here.
     */
    public static String defineType(String sku) {
        for (PurchaseType type : values()) {
            if (type.productIds.contains(sku) || type.productsIOSIds.contains(sku)) {
                return type.productType;
            }
        }
        return null;
    }

    /**
     * Runs the same scan as defineType but returns the constant, and throws IllegalStateException
     * for an unknown SKU; withNullable is the non-throwing variant.
     */
    public static PurchaseType with(String sku) {
        for (PurchaseType type : values()) {
            if (type.productIds.contains(sku) || type.productsIOSIds.contains(sku)) {
                return type;
            }
        }
        throw new IllegalStateException("Unexpected product ID: " + sku);
    }

    public static PurchaseType withNullable(String sku) {
        for (PurchaseType type : values()) {
            if (type.productIds.contains(sku) || type.productsIOSIds.contains(sku)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Only the purchase's first product ID is used, so a multi-product purchase is classified by
     * that ID. An empty product list fails at get(0), and an unrecognised ID throws
     * IllegalStateException.
     */
    public static PurchaseType parse(Purchase purchase) {
        List<String> skus = purchase.getProducts();
        String sku = skus.get(0);

        for (PurchaseType type : values()) {
            if (type.productIds.contains(sku) || type.productsIOSIds.contains(sku)) {
                return type;
            }
        }
        throw new IllegalStateException("Unexpected product ID: " + sku);
    }

    /**
     * Goes through with, so an unknown ID throws rather than returning false.
     */
    public static boolean isAll(String productId) {
        return with(productId) == UPGRADE_ALL;
    }

    /**
     * The ".ios" substring test ignores the loop variable, so any ID containing ".ios" returns
     * true on the first iteration. An ID listed in some constant's iOS list also returns true.
     */
    public static boolean isIOS(String productId) {
        for (PurchaseType type : PurchaseType.values()) {
            if (type.getProductsIOS().contains(productId) || productId.contains(".ios")) {
                return true;
            }
        }
        return false;
    }

    /**
     * An ID matches when a subscription constant lists it as iOS, or when it contains ".ios" at
     * all, because MONTHLY_SUBSCRIPTION is a subscription and is checked first. iOS IDs of in-app
     * constants, such as that of UPGRADE_ALL, return false.
     */
    public static boolean isIOSSubscription(String productId) {
        for (PurchaseType type : PurchaseType.values()) {
            if (type.isSub() && (type.getProductsIOS().contains(productId) || productId.contains(".ios"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive match that keeps declaration order: "subs" returns the nine
     * subscription constants, "inapp" the seven in-app ones, and any other string an empty list.
     */
    public static List<PurchaseType> filter(String type) {
        List<PurchaseType> products = new ArrayList<>();
        for (PurchaseType el : PurchaseType.values()) {
            if (el.getProductType().equals(type)) {
                products.add(el);
            }
        }
        return products;
    }

    /**
     * Resolves through with, which throws on unknown IDs, then compares ignoring case with that
     * constant's first Android ID. For example "uk.co.telnetro.fiveminpilates.monthly" maps to
     * MONTHLY_SUBSCRIPTION but returns false, because that constant's first ID ends in monthlyc.
     */
    public static boolean isActive(String product) {
        return product.equalsIgnoreCase(with(product).getActiveProduct());
    }

    /**
     * Returns null for non-concession constants. The upfront check runs before the monthly one, so
     * the CONCESSION_*_YEARS constants give CONCESSION_UPFRONT and CON_MONTHLY_SUBSCRIPTION gives
     * CONCESSION_MONTH. CON_SIX_MONTH_SUBSCRIPTION is the only constant that reaches
     * CONCESSION_MONTH_6.
     */
    public ConcessionStatus getOfferStatus() {
        if (!isConcession) {
            return null;
        }
        if (isUpfront()) {
            return ConcessionStatus.CONCESSION_UPFRONT;
        }
        if (isMonthly) {
            return ConcessionStatus.CONCESSION_MONTH;
        }
        return ConcessionStatus.CONCESSION_MONTH_6;
    }

    /**
     * Only the plain and trial annual constants count; ANNUAL_OFFER_SUBSCRIPTION returns false
     * here, although getLabel groups it with ANNUAL_SUBSCRIPTION.
     */
    public boolean isAnnual() {
        return this == ANNUAL_SUBSCRIPTION || this == ANNUAL_TRIAL_SUBSCRIPTION;
    }

    public boolean isTrial() {
        return this == MONTHLY_TRIAL_SUBSCRIPTION || this == ANNUAL_TRIAL_SUBSCRIPTION;
    }

    /**
     * Offer constants share their base plan's label; all upfront, concession-upfront and
     * UPGRADE_ALL constants fall through to "purchase".
     */
    public String getLabel() {
        switch (this) {
            case MONTHLY_SUBSCRIPTION:
            case MONTHLY_OFFER_SUBSCRIPTION:
                return "monthly-nofreetrial";
            case MONTHLY_TRIAL_SUBSCRIPTION:
                return "monthly-freetrial";
            case ANNUAL_SUBSCRIPTION:
            case ANNUAL_OFFER_SUBSCRIPTION:
                return "annual-nofreetrial";
            case ANNUAL_TRIAL_SUBSCRIPTION:
                return "annual-freetrial";
            case SIX_MONTH_SUBSCRIPTION:
                return "6monthly-nofreetrial";
            case CON_MONTHLY_SUBSCRIPTION:
                return "monthly-concession";
            case CON_SIX_MONTH_SUBSCRIPTION:
                return "6monthly-concession";
            default:
                return "purchase";
        }
    }

    /**
     * Orders by the order field, not the declaration ordinal. Because the enum is itself the
     * Comparator, any constant can serve as the comparator, e.g.
     * list.sort(PurchaseType.UPGRADE_ALL).
     */
    @Override
    public int compare(PurchaseType o1, PurchaseType o2) {
        return Integer.compare(o1.getOrder(), o2.getOrder());
    }

}
