/*
 * Sends a goods listing to the publish endpoint and reports the result through a callback.
 * publishGoods copies the non-blank text fields of a GoodsDataDeliver into form parameters and
 * adds the category and user ids from the application singleton. It posts them, then maps the
 * server's response code to one of two outcomes: a success call carrying the new listing id, or a
 * failure call carrying a dialog title and message.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsDataDeliver;
import com.cybevel.cloudinstitute.data.PublishSuccessData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class PublishGoodsModel {
    private Context mContext;

    public PublishGoodsModel(Context context) {
        mContext = context;
    }

    /**
     * When a request is sent, exactly one of these two methods is called for it; a null deliver
     * sends nothing and calls neither.
     */
    public interface PublishGoodsListener {
        void publishGoodsSuccess(int id);

        /**
         * title is an empty string when the failure has no specific heading, for example an
         * uncertified account or a network error.
         */
        void publishGoodsFailure(String title, String dialogMsg);
    }

    /**
     * 发布商品
     *
     * @param deliver 参数
     * @param listener 监听
     */
    public void publishGoods(GoodsDataDeliver deliver, final PublishGoodsListener listener) {
        // A null deliver returns silently without calling the listener, so a caller waiting on a
        // callback gets none.
        if (deliver == null) {
            return;
        }
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // Category and id are always sent. Each text field below is added only when non-blank, so
        // a blank field is left out of the request rather than sent as an empty value.
        paramsMap.put("id", String.valueOf(deliver.getId()));

        String title = deliver.getTitle();
        if (!StringUtils2.isBlank(title)) {
            paramsMap.put("title", title);
        }

        String desc = deliver.getDesc();
        if (!StringUtils2.isBlank(desc)) {
            paramsMap.put("desc", desc);
        }

        String cover_img = deliver.getCover_img();
        if (!StringUtils2.isBlank(cover_img)) {
            paramsMap.put("cover_img", cover_img);
        }

        String img_ids = deliver.getImg_ids();
        if (!StringUtils2.isBlank(img_ids)) {
            paramsMap.put("img_ids", img_ids);
        }

        String sale_price = deliver.getSale_price();
        if (!StringUtils2.isBlank(sale_price)) {
            paramsMap.put("sale_price", sale_price);
        }

        String orig_price = deliver.getOrig_price();
        if (!StringUtils2.isBlank(orig_price)) {
            paramsMap.put("orig_price", orig_price);
        }

        String transport_fee = deliver.getTransport_fee();
        if (!StringUtils2.isBlank(transport_fee)) {
            paramsMap.put("transport_fee", transport_fee);
        }

        String college_id = deliver.getCollege_id();
        if (!StringUtils2.isBlank(college_id)) {
            paramsMap.put("college_id", college_id);
        }

        String college_name = deliver.getCollege_name();
        if (!StringUtils2.isBlank(college_name)) {
            paramsMap.put("college_name", college_name);
        }

        String lable_type = deliver.getLable_type();
        if (!StringUtils2.isBlank(lable_type)) {
            // The getter is spelled lable, but the parameter key sent is label_type.
            paramsMap.put("label_type", lable_type);
        }

        String stock = deliver.getStock();
        if (!StringUtils2.isBlank(stock)) {
            paramsMap.put("stock", stock);
        }

        String professional = deliver.getProfessional();
        if (!StringUtils2.isBlank(professional)) {
            paramsMap.put("professional", professional);
        }

        // These fixed parameters follow the optional ones; uid comes from the logged-in user held
        // by the application singleton.
        paramsMap.put("ver_type", "1");
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpClient.post(ApiUrls.goodsPublishUrl, paramsMap, new HttpClient.ResponseListener<PublishSuccessData>() {
            @Override
            public void onResponse(PublishSuccessData response) {
                // A null parsed response is handled the same as a network failure.
                if (response != null) {
                    int id = response.getId();
                    int code = response.getCode();
                    // Any code other than 1, 10001, 10002 or 10004 falls through to the generic
                    // network message; for example, code 0 yields ("", network message).
                    if (1 == code) {//发布成功
                        listener.publishGoodsSuccess(id);
                    } else if (code == 10004) {//没有认证
                        listener.publishGoodsFailure("", "发布失败，您还没有认证");
                    } else if (code == 10001) {//标题包含敏感词
                        listener.publishGoodsFailure("标题包含敏感词", "请检查并修改后重新发布");
                    } else if (code == 10002) {//描述包含敏感词
                        listener.publishGoodsFailure("描述包含敏感词", "请检查并修改后重新发布");
                    } else {//其它错误
                        listener.publishGoodsFailure("", "发布失败，请重新检查网络");
                    }
                } else {
                    listener.publishGoodsFailure("", "发布失败，请重新检查网络");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley transport or parsing errors produce the same generic message as an
                // unrecognised code.
                listener.publishGoodsFailure("", "发布失败，请重新检查网络");
            }
        });
    }



}
