/*
 * Fetches lock status for the test items inside one or more DoExameBean objects and writes the
 * result back onto those same TestItems objects. getLockStatus collects every item and sends the
 * distinct positive ids as a comma-separated testitemsIdList. On a reply with code 1 or 20002 it
 * sets each matching item's lock flag and is_elite value, then calls loadLockSuccess.
 * LoadLockListener is a class with empty methods, so callers override only the callbacks they
 * need.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.LockStatusData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LockStatusModel {
    /**
     * Wraps a single bean in a list so both overloads share one path; a null bean yields an empty
     * list, which ends in onAfter without a request.
     */
    public static void getLockStatus(DoExameBean bean, LoadLockListener listener) {
        List<DoExameBean> list = new ArrayList<>();
        if (bean != null) {
            list.add(bean);
        }
        getLockStatus(list, listener);
    }

    public static void getLockStatus(List<DoExameBean> list_, LoadLockListener listener) {
        List<DoExameBean.TestItems> list = new ArrayList<>();
        for (DoExameBean bean : list_) {
            if (bean == null) {
                continue;
            }
            List<DoExameBean.TestItems> testitemsList = bean.getTestitemsList();
            if (testitemsList != null) {
                list.addAll(testitemsList);
            }
        }
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        // With no items at all, onAfter is called directly and neither success nor failure fires.
        if (size == 0) {
            listener.onAfter();
            return;
        }
        // The set removes duplicate ids, so items repeated across beans are requested once. For
        // example, ids 5, 5, 0, 7 send 5 and 7 in some order, since ids of zero or less are
        // skipped and HashSet order is not fixed.
        HashSet<Integer> hashSet = new HashSet<>();
        for (int i = 0; i < size; i++) {
            DoExameBean.TestItems testItems = list.get(i);
            if (testItems != null) {
                int id = testItems.getId();
                hashSet.add(id);
            }
        }
        for (int id : hashSet) {
            if (id > 0) {
                sb.append(id);
                sb.append(",");
            }
        }
        String s = sb.toString();
        // The trailing comma from the loop is trimmed; if no id was positive, the string stays
        // empty and testitemsIdList is left out.
        if (s.endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        if (!StringUtils2.isBlank(s)) {
            params.put("testitemsIdList", s);
        }
        HttpClient.request(ApiUrls.testItemsLockStatusUrl, params, new HttpClient.ResponseListener<LockStatusData>() {
            @Override
            public void onResponse(LockStatusData response) {
                if (response == null) {
                    listener.loadLockFailure();
                } else {
                    int code = response.getCode();
                    if (code == 1 || code == 20002) {
                        List<LockStatusData.LockStatusBean> lock_status = response.getLock_status();
                        if (lock_status != null && lock_status.size() > 0) {
                            // Each status entry is matched against every bean, and only the inner
                            // item loop breaks, so the first matching item in each bean is
                            // updated; a repeated id within one bean updates only its first
                            // occurrence.
                            for (LockStatusData.LockStatusBean bean : lock_status) {
                                int testitems_id = bean.getTestitems_id();
                                for (DoExameBean doExameBean : list_) {
                                    if (doExameBean == null) {
                                        continue;
                                    }
                                    List<DoExameBean.TestItems> testitemsList = doExameBean.getTestitemsList();
                                    if (testitemsList == null) {
                                        continue;
                                    }
                                    for (DoExameBean.TestItems testItems : testitemsList) {
                                        if (testItems == null) {
                                            continue;
                                        }
                                        if (testitems_id == testItems.getId()) {
                                            // An is_lock of 1 marks the item locked; any other
                                            // value leaves it unlocked.
                                            testItems.setLock(bean.getIs_lock() == 1);
                                            testItems.setIs_elite(bean.getIs_elite());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        listener.loadLockSuccess(response);
                    } else {
                        listener.loadLockFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadLockFailure();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                listener.onAfter();
            }
        });

    }


    public static class LoadLockListener {
        public void loadLockSuccess(LockStatusData data) {
        }

        public void loadLockFailure() {
        }

        public void onAfter() {
        }
    }
}
