/*
 * Provides a pull-to-refresh list base whose framework hooks pass their work to three typed
 * methods: parseResponse to parseAskBean, checkResponse to getFlags and extractList to toAskPages.
 * As shown, the URL, params, parsed bean and list are null and the flag array is empty, so a
 * subclass must override these to load any data.
 */
package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;

import java.util.HashMap;
import java.util.List;

/**
 * 数据列表页面
 */
public class DataListBaseActivity extends BasePullToListViewActivity {

    @Override
    public String getRequestUrl() {
        // Null URL and params are returned unless a subclass overrides them.
        return null;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        return null;
    }

    @Override
    public Object parseResponse(String jsonStr) {
        return parseAskBean(jsonStr);
    }

    @Override
    public boolean[] checkResponse(Object obj) {
        // Casts to TestitemsAskBean, so parseResponse must yield that type or null.
        return getFlags((TestitemsAskBean) obj);
    }

    /**
     * Uses the same cast as checkResponse; a null bean reaches toAskPages as null.
     */
    @Override
    public List extractList(Object obj) {
        return toAskPages((TestitemsAskBean) obj);
    }

    public TestitemsAskBean parseAskBean(String jsonStr) {
        return null;
    }

    public boolean[] getFlags(TestitemsAskBean obj) {
        return new boolean[0];
    }

    public List<AskPage> toAskPages(TestitemsAskBean obj) {
        return null;
    }

}
