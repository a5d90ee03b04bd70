/*
 * Gson model for one entry of the app_customer_v2 list in the SDK config, mapping snake_case JSON
 * keys onto string fields.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class CustomerBean {
    /**
     * Each SerializedName must match the server key exactly; a key missing from the JSON leaves
     * its field null.
     */
    @SerializedName("customer_name")
    public String customerName;
    @SerializedName("customer_params")
    public String customerParams;
    @SerializedName("customer_type")
    public String customerType;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerParams() {
        return customerParams;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerParams(String customerParams) {
        this.customerParams = customerParams;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
}
