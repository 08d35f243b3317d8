/*
 * Immutable snapshot of a subscription status: product id, active flag, free flag, end date string
 * and local flag. The two shorter constructors delegate to the five-argument one and fill in the
 * fields they omit.
 */
package uk.co.telnetro.fiveMinPilates.menu.pro.state;

public class ProState {
    private final boolean active;
    private final boolean local;
    private final boolean free;
    private final String endDate;
    private final String productId;

    public ProState(String productId, boolean active, String endDate, boolean local) {
        // Never free; the other four values pass through unchanged.
        this(productId, active, false, endDate, local);
    }

    public ProState(boolean free) {
        // Always active, with no product id or end date; the one flag sets both free and local, so
        // ProState(true) is free and local and ProState(false) is neither.
        this(null, true, free, null, free);
    }

    public ProState(String productId, boolean active, boolean free, String endDate, boolean local) {
        this.productId = productId;
        this.active = active;
        this.free = free;
        this.endDate = endDate;
        this.local = local;
    }

    public boolean isActive() {
        return active;
    }

    public String getProductId() {
        return productId;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isLocal() {
        return local;
    }
}
