package uk.co.telnetro.fiveMinPilates.repositories.remote;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.RemotePurchase;
import uk.co.telnetro.fiveMinPilates.repositories.remote.entity.ConcessionField;
import uk.co.telnetro.fiveMinPilates.repositories.remote.entity.ReceiptField;

/**
 * Remote storage of the signed-in user. Every call schedules itself and never fails: without a
 * user, or on a failed request, it gives false or an empty value.
 */
public interface RemoteRepository {

    Single<Boolean> addResult(Result result);

    /**
     * Uploads the local results the remote lacks and stores the remote ones the device lacks.
     */
    Single<Boolean> syncResults();

    Single<Boolean> saveEmail();

    Single<Boolean> deleteData();

    Single<ConcessionField> fetchConcession();

    Single<Boolean> saveConcession(ConcessionField concession);

    Single<Boolean> pushPurchases(List<PurchaseRecord> records);

    /**
     * Remote purchases whose token is not stored on this device.
     */
    Single<List<RemotePurchase>> fetchMissingPurchases();

    Single<ReceiptField> fetchReceipt();
}
