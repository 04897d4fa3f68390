/*
 * Supplies request parameters for label type 1 to a goods list. Category and user ids are read
 * from BaseApplication on every getParams call, so each request uses the current values; no
 * college or major is sent.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;

public class TestLabelFragment extends GoodsListFragment {
    private int labelType = 1;

    @Override
    public HashMap<String, String> getParams() {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("label_type", String.valueOf(labelType));
        params.put("category_id", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));
        return params;
    }
}
