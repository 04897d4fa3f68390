/*
 * Sends events at once as OkGo HTTP POSTs and hands page timing to PageStatTracker, which stores
 * the records in the local database. uploadPageStats reads the stored records for the header's
 * user, posts them as one encoded JSON array, and deletes them only after the server answers with
 * code 1. Both request paths return without sending when the header has no URL. The event reply is
 * ignored.
 */
package com.cybevel.analytics.sender;

import android.text.TextUtils;

import com.cybevel.analytics.PageStatTracker;
import com.cybevel.analytics.util.EventEncoder;
import com.cybevel.analytics.util.RequestHeaderBuilder;
import com.cybevel.analytics.util.RequestUrlBuilder;
import com.cybevel.analytics.gen.PageStatRecordDao;
import com.cybevel.analytics.gen.AnalyticsDbManager;
import com.cybevel.analytics.info.AnalyticsHeaderInfo;
import com.cybevel.analytics.info.PageStatRecord;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpAnalyticsSender implements AnalyticsSender {
    @Override
    public void reportEvent(AnalyticsHeaderInfo headerInfo, String eventId, HashMap<String, String> valueMap) throws Exception {
        // -1 means "no duration", since reportEventWithDuration adds a duration parameter only
        // when the value is above 0.
        reportEventWithDuration(headerInfo, eventId, valueMap, -1);
    }

    @Override
    public void reportEventWithDuration(AnalyticsHeaderInfo headerInfo, String pageId, HashMap<String, String> valueMap, long duration) throws Exception {
        String baseUrl = headerInfo.getUrl();
        if (TextUtils.isEmpty(baseUrl)) return;
        String url = RequestUrlBuilder.build(headerInfo.isDebug(), baseUrl, null);


        HttpParams params = new HttpParams();
        params.put("event_id", EventEncoder.encode(pageId));

        String value = "";
        // The three known keys are moved out of the map into their own parameters, with
        // value_percentage sent as reading_percentage; removing them changes the caller's map.
        // Example: {"value_id":"7","foo":"bar"} sends value_id=7 and value={"foo":"bar"}.
        if (valueMap != null && valueMap.size() > 0) {
            value = valueMap.get("value_id");
            if (!TextUtils.isEmpty(value)) {
                valueMap.remove("value_id");
                params.put("value_id", value);
            }

            value = valueMap.get("value_percentage");
            if (!TextUtils.isEmpty(value)) {
                valueMap.remove("value_percentage");
                params.put("reading_percentage", value);
            }

            value = valueMap.get("duration");
            if (!TextUtils.isEmpty(value)) {
                valueMap.remove("duration");
                params.put("duration", value);
            }

            // If the map held only known keys, no "value" parameter is sent.
            if (valueMap.size() > 0)
                params.put("value", new JSONObject(valueMap).toString());
        }

        // A positive duration argument is put under the same "duration" key that the map entry may
        // already have set.
        if (duration > 0) {
            params.put("duration", duration);
        }

        HttpHeaders header = RequestHeaderBuilder.build(headerInfo);
        // If the builder returns null, nothing is sent; if it throws, the exception goes to the
        // caller, which the reporter catches.
        if (header == null) return;
        ((PostRequest) ((PostRequest) OkGo.post(url).params(params)).headers(header)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    @Override
    public void startPage(AnalyticsHeaderInfo headerInfo, String pageId, String value) throws Exception {
        // Page timing stays local; nothing is sent over the network here.
        PageStatTracker.startPage(headerInfo, pageId, value);
    }

    @Override
    public void endPage(AnalyticsHeaderInfo headerInfo, String pageId, String value) throws Exception {
        // Only pageId is used; the stored record keeps the value that was given to startPage.
        PageStatTracker.endPage(pageId);
    }

    @Override
    public void uploadPageStats(final AnalyticsHeaderInfo headerInfo) {
        String baseUrl = headerInfo.getUrl();
        if (TextUtils.isEmpty(baseUrl)) return;
        final String url = RequestUrlBuilder.build(headerInfo.isDebug(), baseUrl, "pagemain");
        // One async session runs the query and later the delete, so the listener below is told
        // when each of them completes.
        final AsyncSession session = AnalyticsDbManager.getInstance().getDaoSession().startAsyncSession();
        session.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // The delete's completion also reaches this listener, but the QueryList type check
                // skips it.
                if (operation.isCompletedSucessfully() && operation.getType() == AsyncOperation.OperationType.QueryList) {
                    final List<PageStatRecord> records = (List<PageStatRecord>) operation.getResult();
                    if (records != null && records.size() > 0) {
                        PageStatRecord preRecord = records.get(0);
                        // The header's category is replaced with the first record's category
                        // before the request headers are built, so the whole batch is sent under
                        // one category.
                        headerInfo.setCategory_id(preRecord.getCategoryId());
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray();
                            JSONObject jsonObject;
                            // Each record becomes one object with page_id, duration, start_time,
                            // end_time, value and value_id. Records from PageStatTracker have a
                            // null value id, which org.json leaves out of the object.
                            for (PageStatRecord record : records) {
                                jsonObject = new JSONObject();
                                jsonObject.put("page_id", record.getPageId());
                                jsonObject.put("duration", record.getDuration());
                                jsonObject.put("start_time", record.getStartTime());
                                jsonObject.put("end_time", record.getEndTime());
                                jsonObject.put("value", record.getValue());
                                jsonObject.put("value_id", record.getValueId());
                                jsonArray.put(jsonObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonArray = null;
                        }
                        // Any JSON error stops the whole upload and leaves the records in the
                        // database for the next attempt.
                        if (jsonArray == null) return;
                        final String encodeString = jsonArray.toString();

                        HttpParams params = new HttpParams();
                        // The whole array is encoded into a single "data" parameter.
                        params.put("data", EventEncoder.encode(encodeString));
                        EventEncoder.encode(encodeString);

                        HttpHeaders header = null;
                        try {
                            header = RequestHeaderBuilder.build(headerInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ((PostRequest) ((PostRequest) OkGo.post(url).params(params)).headers(header)).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObj = new JSONObject(response.body());
                                    int code = jsonObj.optInt("code");
                                    // Only a reply with code 1 deletes the batch. Any other code,
                                    // a failed request or an unreadable body keeps the records, so
                                    // they are sent again on the next upload.
                                    if (code == 1) {
                                        // Deletes exactly the records that were sent, in one
                                        // transaction, so records added after the query stay for
                                        // the next upload.
                                        session.deleteInTx(PageStatRecord.class, records);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
        // The query is queued after the listener is set, so its completion cannot be missed. It is
        // built on the UserId property with the header's user id.
        session.queryList(AnalyticsDbManager.getInstance().getDaoSession().getPageStatRecordDao().queryBuilder().where(PageStatRecordDao.Properties.UserId.eq(headerInfo.getUser_id())).build());
    }
}
