/*
 * Makes HttpClient POST requests for the current user's withdrawal options and for submitting a
 * withdrawal, and reports the outcome through callback interfaces. Each request sends the
 * logged-in user id taken from BaseApplication. A non-null response body goes to the success
 * callback without its code being checked, and a null body triggers neither callback. A network
 * error reaches the failure callback with a null argument, so implementations must handle null.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.CashProfitLog;
import com.cybevel.cloudinstitute.data.WithDrawBean;
import com.cybevel.cloudinstitute.data.WithdrawSelectData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class UserCashModel {
    public  UserCashModel(){

    }
    public interface  GetUserCashInterface {
        public void getUserCashSucced(CashProfitLog userCashs);
        public void getUserCashFaild(CashProfitLog userCashs);
    }

    public interface  PostWithdrawInterface{
        public void onSucced(BaseCodeMsg base);
        public void onFaild(BaseCodeMsg base);
    }

    public interface GetWithdrawListInterface{
        public void getWithdrawListSucced(WithDrawBean withDrawBean);
        public void getWithdrawListFaild(WithDrawBean withDrawBean);
    }

    public interface GetWithdrawSelectInterface{
        public void getWithdrawSelectSucced(WithdrawSelectData data);
        public void getWithdrawSelectFaild(WithdrawSelectData data);
    }

    /**
     * Only the user id is sent. The returned WithdrawSelectData is handed over unchanged.
     */
    public void getCashWithdrawSelect(final GetWithdrawSelectInterface getWithdrawSelectInterface) {

        final int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        HttpClient.post(ApiUrls.cashWithdrawSelectUrl, paramsMap, new HttpClient.ResponseListener<WithdrawSelectData>() {
            @Override
            public void onResponse(WithdrawSelectData bean) {
                if (bean != null) {
                    getWithdrawSelectInterface.getWithdrawSelectSucced(bean);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The argument is always null here, because Volley delivered no parsed body.
                getWithdrawSelectInterface.getWithdrawSelectFaild(null);
            }
        });
    }

    /**
     * The price1 value is sent as amount_in_cash and wayCode as rate. Both strings are forwarded
     * as given, with no parsing or range check.
     */
    public void postWithdraw(String price1,String wayCode,final PostWithdrawInterface postWithdrawInterface){
        final int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid",String.valueOf(uid));
        paramsMap.put("amount_in_cash",price1);
        paramsMap.put("rate",wayCode);
        HttpClient.post(ApiUrls.cashWithdrawPostUrl, paramsMap, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg bean) {
                // Even a rejected withdrawal arrives through onSucced, so callers must read the
                // BaseCodeMsg code themselves to tell success from refusal.
                if(bean!=null){
                    postWithdrawInterface.onSucced(bean);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Callers receive null rather than a BaseCodeMsg, so there is no server message to
                // show.
                postWithdrawInterface.onFaild(null);
            }
        });
    }
}
