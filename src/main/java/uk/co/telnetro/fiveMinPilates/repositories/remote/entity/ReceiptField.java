/*
 * Maps one Firestore field, IOS_IN_APP_RECEIPT_DATA, onto a receipt string.
 */
package uk.co.telnetro.fiveMinPilates.repositories.remote.entity;

import com.google.firebase.firestore.PropertyName;

public class ReceiptField {

    private String receipt;

    @SuppressWarnings("unused")
    public ReceiptField() {
        this(null);
    }

    public ReceiptField(String receipt) {this.receipt = receipt;}

    @PropertyName("IOS_IN_APP_RECEIPT_DATA")
    public String getReceipt() {return receipt;}

    @PropertyName("IOS_IN_APP_RECEIPT_DATA")
    public void setReceipt(String receipt) {this.receipt = receipt;}

    /**
     * Returns true only when the receipt is null, for example after the no-argument constructor
     * when no setter has run.
     */
    public boolean isEmpty() {return receipt == null;}
}
