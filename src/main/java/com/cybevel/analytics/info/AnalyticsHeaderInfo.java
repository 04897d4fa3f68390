/*
 * Mutable bean that carries the context of each analytics report. RequestHeaderBuilder copies
 * every field except debug and url into the JSON of the "analytics" request header. The field
 * names with underscores match the JSON keys it writes, for example user_id.
 */
package com.cybevel.analytics.info;

/**
 * 统计请求头信息：用户、分类、应用版本、渠道和设备信息，以及上报的服务器地址
 */
public class AnalyticsHeaderInfo {
    private String user_id;
    private String category_id;
    private String version_code;
    private String version_name;
    private String application_id;
    private String channel;
    /**
     * Sent in the header exactly as set; nothing here fills it in.
     */
    private String imei;
    private String sim_operator;
    /**
     * A primitive int, so it is 0 when never set, and that 0 is still sent in the header.
     */
    private int phone_type;
    /**
     * False unless set; not part of the header JSON.
     */
    private boolean debug;
    /**
     * Server address for reports; RequestHeaderBuilder leaves it out of the header.
     */
    private String url;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSim_operator() {
        return sim_operator;
    }

    public void setSim_operator(String sim_operator) {
        this.sim_operator = sim_operator;
    }

    public int getPhone_type() {
        return phone_type;
    }

    public void setPhone_type(int phone_type) {
        this.phone_type = phone_type;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
