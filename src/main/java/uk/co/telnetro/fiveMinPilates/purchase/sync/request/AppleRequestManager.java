/*
 * Sends one iOS receipt to a verification service and reduces the reply to one SyncResponse per
 * sku. sync reports onEmpty at once for an empty receipt; otherwise request posts the receipt, and
 * OkHttp later calls onResponse or onFailure on a background thread. onResponse feeds every entry
 * of receipt.in_app, then of latest_receipt_info, through parseItem into one map and reports the
 * map's values. Each finishing path reports to the callback and then calls destroy, so an instance
 * serves one sync.
 */
package uk.co.telnetro.fiveMinPilates.purchase.sync.request;

import android.text.TextUtils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.telnetro.fiveMinPilates.purchase.sync.model.SyncResponse;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class AppleRequestManager implements Callback {

  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private static final String REQUEST_API = "https://purchases.example/purchases/ios";

  private static final Object REQUEST_TAG = "request";

  private final String receipt;
  private OkHttpClient okHttpClient;
  private IOSSyncCallback callback;

  public AppleRequestManager(String receipt, IOSSyncCallback callback) {
    this.callback = callback;
    this.receipt = receipt;
    this.okHttpClient = new OkHttpClient();
  }

  public void sync() {
    if (TextUtils.isEmpty(receipt)) {
      Logger.w("iOS receipt is empty. Nothing to request.");
      if (callback != null) {
        callback.onEmpty();
      }
      destroy();
      return;
    }
    Logger.i("Start request.");
    request();
  }

  @Override public void onResponse(Response response) throws IOException {
    ResponseBody body = response.body();
    String bodyRaw;
    try {
      bodyRaw = body.string();
    } catch (IOException e) {
      // A body that cannot be read is handled like a transport failure, which reports onError and
      // destroys.
      onFailure(response.request(), e);
      return;
    }
    body.close();
    Logger.i("Response: %s", bodyRaw);

    try {
      JSONObject jsonObject = new JSONObject(bodyRaw);
      // receipt.in_app is required, and its absence ends in onError; latest_receipt_info is
      // optional. in_app is processed first, so for products a matching sku in latest_receipt_info
      // replaces the earlier entry.
      JSONObject receiptData = jsonObject.getJSONObject("receipt");
      JSONArray receiptInfo = receiptData.getJSONArray("in_app");
      JSONArray receiptInfoLatest = jsonObject.optJSONArray("latest_receipt_info");

      Map<String, SyncResponse> subsMap = new HashMap<>();

      for (int i = 0; i < receiptInfo.length(); i++) {
        JSONObject item = receiptInfo.getJSONObject(i);
        parseItem(item, subsMap);
      }

      if (receiptInfoLatest != null) {
        for (int i = 0; i < receiptInfoLatest.length(); i++) {
          JSONObject item = receiptInfoLatest.getJSONObject(i);
          parseItem(item, subsMap);
        }
      }

      // The order of results follows HashMap iteration, not the receipt.
      List<SyncResponse> responseItems = new ArrayList<>(subsMap.values());
      Logger.i("Parse iOS receipt finished. Dump...");
      for (SyncResponse syncResponse : responseItems) {
        Logger.i("Sku: %s. Type: %s. Exp: %s", syncResponse.getSku(),
            syncResponse.getSkuType(), AppUtils.toDate(syncResponse.getExpiryTimeMillis()));
      }
      Logger.i("End Dump...");

      if (callback != null) {
        // A reply whose entries were all skipped (cancelled, unknown or without a product id) is
        // reported as empty, not as an error.
        if (responseItems.isEmpty()) {
          callback.onEmpty();
        } else {
          callback.onResponse(responseItems);
        }
      }
      destroy();
    } catch (Exception e) {
      Logger.e("Error parsing response. Msg: %s", e.getMessage());
      if (callback != null) {
        callback.onError();
      }
      destroy();
    }
  }

  @Override public void onFailure(Request request, IOException e) {
    Logger.e("Request error: %s", e.getMessage());
    if (callback != null) {
      callback.onError();
    }
    destroy();
  }

  private void request() {
    RequestBody body = RequestBody.create(JSON, createReceipt());
    Request request = new Request.Builder()
        .url(AppUtils.serviceUrl(REQUEST_API))
        .tag(REQUEST_TAG)
        .post(body)
        .build();

    okHttpClient.newCall(request).enqueue(this);
  }

  private String createReceipt() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("test", false);
      jsonObject.put("appname", "pilates");
      jsonObject.put("receipt-data", receipt);
      Logger.i("Request body: %s", jsonObject.toString());
    } catch (JSONException e) {
      Logger.e("Error building receipt: %s", e.getMessage());
    }
    return jsonObject.toString();
  }

  /**
   * Entries rejected by SyncResponse.parse are dropped. For products, a later entry with the same
   * sku replaces an earlier one; subscriptions go through the expiry comparison.
   */
  private void parseItem(JSONObject jsonObject, Map<String, SyncResponse> subsMap) throws Exception {
    SyncResponse syncResponse = SyncResponse.parse(jsonObject);
    if (syncResponse == null) {
      return;
    }
    if (syncResponse.isProduct()) {
      subsMap.put(syncResponse.getSku(), syncResponse);
    } else {
      sortSubscriptions(subsMap, syncResponse);
    }
  }

  /**
   * Keeps, per sku, the subscription entry with the latest expiry time.
   */
  private void sortSubscriptions(Map<String, SyncResponse> subMap, SyncResponse syncResponse) {
    // The product check repeats parseItem's routing, so only subscriptions get past it.
    if (subMap == null || syncResponse.isProduct()) {
      return;
    }

    String key = syncResponse.getSku();
    SyncResponse responseItem = subMap.get(key);
    if (responseItem == null) {
      subMap.put(key, syncResponse);
      Logger.i("Initial iOS sub item was stored. Sku: %s", syncResponse.getSku());
      return;
    }

    // The comparison is strictly greater, so on equal expiry the first entry stays. Example:
    // entries for one sku expiring at 100, 200 and 150 leave the 200 entry.
    if (syncResponse.getExpiryTimeMillis() > responseItem.getExpiryTimeMillis()) {
      // Prev subs. expire
      subMap.put(key, syncResponse);
      Logger.i("iOS sub was overwritten. Sku: %s. Old exp: %s. New exp: %s",
          syncResponse.getSku(),
          AppUtils.toDate(responseItem.getExpiryTimeMillis()),
          AppUtils.toDate(syncResponse.getExpiryTimeMillis()));
    }
  }

  private void destroy() {
    callback = null;
    okHttpClient = null;
  }

  /**
   * Finishing paths report through these and then call destroy. onResponse and onError arrive on
   * OkHttp's worker thread, while onEmpty may also come straight from sync.
   */
  public interface IOSSyncCallback {
    void onResponse(List<SyncResponse> requests);

    void onError();

    void onEmpty();
  }
}
