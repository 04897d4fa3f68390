/*
 * Lists goods like GoodsListFragment but requests them with label_type 3 plus the current category
 * id and user id, read on each call.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;

public class LabelListFragment extends GoodsListFragment {
    /**
     * Fixed value sent as label_type; nothing in this class changes it.
     */
    private int labelType = 3;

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
