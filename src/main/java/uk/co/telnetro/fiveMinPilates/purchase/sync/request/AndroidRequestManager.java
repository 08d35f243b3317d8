/*
 * Sends the app's Android purchases to a verification service in one JSON POST and turns the reply
 * into SyncResponse objects. sync splits the PurchaseRecords into product and subscription arrays
 * and records, per type, the order in which they were sent. onResponse runs on OkHttp's background
 * thread and matches each returned entry to the request at the same index of its type. Every
 * finishing path reports to the callback, if one is set, and then calls destroy, which drops the
 * client and callback, so an instance serves one sync.
 */
package uk.co.telnetro.fiveMinPilates.purchase.sync.request;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.SyncRequest;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.SyncResponse;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class AndroidRequestManager implements Callback {

  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private static final String REQUEST_API = "https://purchases.example/purchases/android";

  private static final String PACKAGE_NAME_KEY = "packageName";
  private static final String PACKAGE_NAME_VALUE = "uk.co.telnetro.fiveMinPilates";
  private static final String TOKEN_KEY = "token";
  private static final String PRODUCT_ID_KEY = "productId";
  private static final String SUB_ID_KEY = "subscriptionId";

  private static final String SUBS_KEY = "subscriptions";
  private static final String PRODUCTS_KEY = "products";
  private static final Object REQUEST_TAG = "request";

  /**
   * Maps each store type to the reply key whose array holds its results. onResponse iterates this
   * map, so responseItems are grouped by type in HashMap order, not in syncItems order.
   */
  private final Map<String, String> responseMap = new HashMap<String, String>() {
    {
      put("inapp", PRODUCTS_KEY);
      put("subs", SUBS_KEY);
    }
  };
  /**
   * Per type, the requests in the order they were written to the body; the index pairing in
   * onResponse depends on this order.
   */
  private final Map<String, LinkedList<SyncRequest>> requestMap = new LinkedHashMap<>();

  private final List<PurchaseRecord> syncItems;
  private OkHttpClient okHttpClient;
  private InAppSyncCallback callback;

  public AndroidRequestManager(List<PurchaseRecord> syncItems, InAppSyncCallback callback) {
    this.okHttpClient = new OkHttpClient();
    this.syncItems = syncItems;
    this.callback = callback;
  }

  public void sync() {
    Logger.i("Start request. Size: %d", syncItems.size());
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(PACKAGE_NAME_KEY, PACKAGE_NAME_VALUE);

      JSONArray products = new JSONArray();
      JSONArray subs = new JSONArray();

      List<SyncRequest> requests = new ArrayList<>();
      for (PurchaseRecord item : syncItems) {
        requests.add(new SyncRequest(item.getToken(), item.getProductId(), item.getType()));
      }

      for (SyncRequest request : requests) {
        JSONObject value = new JSONObject();
        value.put(TOKEN_KEY, request.getToken());
        // Any type other than inapp, compared case-insensitively, is sent as a subscription under
        // subscriptionId. Example: two inapp records and one subs record give a products array of
        // two and a subscriptions array of one.
        if ("inapp".equalsIgnoreCase(request.getType())) {
          value.put(PRODUCT_ID_KEY, request.getSku());
          products.put(value);
        } else {
          value.put(SUB_ID_KEY, request.getSku());
          subs.put(value);
        }

        LinkedList<SyncRequest> outList = requestMap.get(request.getType());
        if (outList == null) {
          outList = new LinkedList<>();
          requestMap.put(request.getType(), outList);
        }
        outList.add(request);
      }

      // Empty arrays are left out, so a request with no subscriptions has no subscriptions key.
      if (products.length() > 0) {
        jsonObject.put(PRODUCTS_KEY, products);
      }

      if (subs.length() > 0) {
        jsonObject.put(SUBS_KEY, subs);
      }

      Logger.i("Request items: %d:%d", products.length(), subs.length());
      Logger.i("Request body: %s", jsonObject.toString());
    } catch (JSONException e) {
      Logger.e("Error building sync request. Msg: %s", e.getMessage());
    }

    RequestBody body = RequestBody.create(JSON, jsonObject.toString());
    Request request = new Request.Builder()
        .url(AppUtils.serviceUrl(REQUEST_API))
        .tag(REQUEST_TAG)
        .post(body)
        .build();

    okHttpClient.newCall(request).enqueue(this);
  }

  @Override public void onResponse(Response response) {
    try {
      String bodyRaw = response.body().string();
      Logger.i("Response: %s", bodyRaw);

      List<SyncResponse> responseItems = new LinkedList<>();
      JSONObject responseBody = new JSONObject(bodyRaw);
      for (Map.Entry<String, String> entry : responseMap.entrySet()) {
        String type = entry.getKey();
        String key = entry.getValue();
        final JSONArray jsonArray = responseBody.optJSONArray(key);
        if (jsonArray != null && jsonArray.length() > 0) {
          Logger.i("Response. Key: %s, Size: %d", key, jsonArray.length());
          List<SyncRequest> list = requestMap.get(type);
          // Entry i pairs with the i-th request of that type. Example: requestMap {inapp: [a, b]}
          // with a products array of three makes list.get(2) throw, and the catch turns that into
          // onError.
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            // Entries for a type that was never sent are only logged, which leaves the count short
            // and triggers the mismatch check below.
            if (list == null || list.isEmpty()) {
              Logger.e("No sync items on list: %s", key);
            } else {
              // NOTE: response items should be in the same order as request items.
              SyncRequest request = list.get(i);
              SyncResponse responseSyncItem = SyncResponse.parse(object, request.getToken(), request.getSku(), type);
              responseItems.add(responseSyncItem);
            }
          }
        }
      }

      Logger.i("Response list: %d", responseItems.size());
      // Every sent record needs one result. Example: with two products and one subscription sent,
      // a reply lacking the subscriptions array gives 2 results against 3 records and ends in
      // onError.
      if (syncItems.size() != responseItems.size()) {
        Logger.e("Mismatch in response: %d to %d", syncItems.size(), responseItems.size());
        if (callback != null) {
          callback.onError(syncItems);
        }
        destroy();
        return;
      }

      if (callback != null) {
        callback.onResponse(syncItems, responseItems);
      }
      destroy();
    } catch (Exception e) {
      Logger.e("Error parsing response. Mes: %s", e.getMessage());
      if (callback != null) {
        callback.onError(syncItems);
      }
      destroy();
    }
  }

  @Override public void onFailure(Request request, IOException e) {
    Logger.e("In app request error: %s", e.getMessage());
    if (callback != null) {
      callback.onError(syncItems);
    }
    destroy();
  }

  /**
   * After this, the null checks skip any further callback calls, and sync cannot run again on this
   * instance because the client is gone.
   */
  private void destroy() {
    callback = null;
    okHttpClient = null;
  }

  /**
   * Receives the original records, either with their matched results or, after a transport, parse
   * or count error, on their own.
   */
  public interface InAppSyncCallback {
    void onResponse(List<PurchaseRecord> requests, List<SyncResponse> response);

    void onError(List<PurchaseRecord> requests);
  }
}
