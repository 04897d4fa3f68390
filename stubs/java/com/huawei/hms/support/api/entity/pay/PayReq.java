/*
 * Stand-in for Huawei HMS 2.x's payment request (com.huawei.android.hms:pay, not served here): the
 * fields the app fills in.
 */
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String amount;
    public String productName;
    public String productDesc;
    public String applicationID;
    public int sdkChannel;
    public String requestId;
    public String sign;
    public String merchantId;
    public String merchantName;
    public String serviceCatalog;
    public String extReserved;
}
