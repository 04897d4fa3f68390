/*
 * Requests goods filtered by a fixed label type by overriding the inherited parameters with
 * label_type, the application's current category id and the user id.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;

public class LabelTypeRequestFragment extends GoodsListFragment {

    /**
     * Never reassigned, so every request sends label_type=2.
     */
    private int labelType = 2;

    @Override
    public HashMap<String, String> getParams() {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("label_type", String.valueOf(labelType));
        params.put("category_id", String.valueOf(categoryId));
        params.put("uid", String.valueOf(uid));
        return params;
    }
}
