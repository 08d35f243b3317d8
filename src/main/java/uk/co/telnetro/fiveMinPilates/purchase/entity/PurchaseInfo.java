/*
 * Bundles a purchase type with its billing-library product details and a price string, so callers
 * can pass them around together. All three are fixed at construction.
 */
package uk.co.telnetro.fiveMinPilates.purchase.entity;

import com.android.billingclient.api.ProductDetails;

import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;

public class PurchaseInfo {
    private final PurchaseType purchaseType;
    private final ProductDetails productDetails;
    private final String price;

    public PurchaseInfo(PurchaseType purchaseType, ProductDetails productDetails, String price) {
        this.purchaseType = purchaseType;
        this.productDetails = productDetails;
        this.price = price;
    }
    
    public PurchaseType getPurchaseType() {
        return purchaseType;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }
    
    /**
     * Emptiness depends only on purchaseType, so an instance that has product details and a price
     * but a null type still counts as empty.
     */
    public boolean isEmpty() {
        return purchaseType == null;
    }

    public String getPrice() {
        return price;
    }
}
