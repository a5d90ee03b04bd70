/*
 * Mutable holder whose snake_case field names, such as account_number, customer_id and type_id,
 * match JSON keys directly, so a name-based mapper like Gson can fill it without annotations.
 */
package com.meltatec.sdk.bean;

public class OMCustomBean {
    /**
     * Renaming any field changes the JSON key it binds to; customer_id and type_id default to 0
     * when their key is absent.
     */
    public String account_number;
    public String account_number_url;
    public int customer_id;
    public String name;
    public int type_id;
    public String type_name;

    public String getAccount_number() {
        return account_number;
    }

    public String getAccount_number_url() {
        return account_number_url;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getName() {
        return name;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setAccount_number_url(String account_number_url) {
        this.account_number_url = account_number_url;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
