/*
 * Carries a payment request response: a result code and a HuWeiPayData block of order fields. The
 * fields are the amount, product name and description, application and merchant ids and name,
 * request id, sign, service catalog and a reserved extension string. All values are read-only
 * through getters, so a caller that passes the block on hands over exactly the strings it holds.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class HuWeiPay implements Serializable {
    private int code;
    private HuWeiPayData data;

    public int getCode() {
        return code;
    }

    public HuWeiPayData getData() {
        return data;
    }

    public static class HuWeiPayData implements Serializable {
        /**
         * The amount is a String, not a number, so it passes through unchanged and is never parsed
         * or rounded here.
         */
        private String amount;
        private String productName;
        private String productDesc;
        private String applicationID;
        private int sdkChannel;
        private String requestId;
        private String sign;
        private String merchantId;
        private String merchantName;
        private String serviceCatalog;
        private String extReserved;

        public String getAmount() {
            return amount;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getApplicationID() {
            return applicationID;
        }

        public int getSdkChannel() {
            return sdkChannel;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getSign() {
            return sign;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getServiceCatalog() {
            return serviceCatalog;
        }

        public String getExtReserved() {
            return extReserved;
        }
    }
}
