/*
 * Converts purchases from the billing library and from the remote sync service into PurchaseRecord
 * entries. It also finds the record matching a sync response and marks records as permanently
 * verified or dropped. The conversions set a record's origin flags, and permanent or drop then
 * update its verification state in place.
 */
package uk.co.telnetro.fiveMinPilates.utils;

import com.android.billingclient.api.Purchase;

import java.util.LinkedList;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.RemotePurchase;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.SyncResponse;

public final class PurchaseUtils {

    /**
     * Each purchase must list at least one product; only the first product id is used for the
     * record's id and type. Records are marked local, and the verified flag is not set here.
     */
    public static List<PurchaseRecord> asLocal(List<Purchase> purchases) {
        List<PurchaseRecord> synchronizations = new LinkedList<>();

        for (Purchase purchase : purchases) {
            List<String> products = purchase.getProducts();
            String productId = products.get(0);
            String type = PurchaseType.defineType(productId);

            PurchaseRecord local = new PurchaseRecord();
            local.setPurchaseTime(purchase.getPurchaseTime());
            local.setType(type);
            local.setProductId(productId);
            local.setToken(purchase.getPurchaseToken());
            local.setAutoRenewing(purchase.isAutoRenewing());
            local.setLocal(true);

            synchronizations.add(local);
        }

        return synchronizations;
    }

    /**
     * Remote purchases become draft records with only product id, type and token set; every time
     * is 0 and every flag is false until a sync response fills them.
     */
    public static List<PurchaseRecord> asDraftSync(List<RemotePurchase> purchases) {
        List<PurchaseRecord> synchronizations = new LinkedList<>();

        for (RemotePurchase purchase : purchases) {
            String productId = purchase.getProductId();
            String type = PurchaseType.defineType(productId);

            PurchaseRecord record = new PurchaseRecord();
            record.setPurchaseTime(0L);
            record.setType(type);
            record.setProductId(productId);
            record.setToken(purchase.getToken());
            record.setAutoRenewing(false);
            record.setLocal(false);
            record.setVerified(false);
            record.setIOS(false);
            record.setOffline(false);
            record.setStartTime(0L);
            record.setExpiryTime(0L);
            record.setNextSyncPeriod(0L);

            synchronizations.add(record);
        }

        return synchronizations;
    }

    /**
     * Returns the first record whose token equals the response token, ignoring case, or null;
     * every record in the list must have a non-null token.
     */
    public static PurchaseRecord find(SyncResponse response,
                                                   List<PurchaseRecord> syncList) {
        PurchaseRecord record = null;

        for (PurchaseRecord recordSearch : syncList) {
            boolean tokenMatch = recordSearch.getToken().equalsIgnoreCase(response.getToken());
            if (tokenMatch) {
                record = recordSearch;
                break;
            }
        }

        return record;
    }

    /**
     * Marks the record verified and permanent and sets its next sync period to 0; via is only
     * logged.
     */
    public static void permanent(PurchaseRecord record, String via) {
        record.setVerified(true);
        record.setPermanent(true);
        record.setNextSyncPeriod(0L);
        Logger.i("Permanent verified with %s", via);
    }

    /**
     * Unverifies the record and turns off auto-renewal, leaving the permanent flag unchanged;
     * reason is only logged.
     */
    public static void drop(PurchaseRecord record, String reason) {
        record.setVerified(false);
        record.setAutoRenewing(false);
        record.setNextSyncPeriod(0L);
        Logger.i("Drop item: %s. Type: %s. Reason: %s",
                record.getProductId(), record.getType(), reason);
    }

}
