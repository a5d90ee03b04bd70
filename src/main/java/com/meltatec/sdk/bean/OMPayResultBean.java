/*
 * Mutable model of a payment-result response: an integer code, a message, and a nested data object
 * with the pay order number, order number, pay way, pay time and two integer statuses.
 */
package com.meltatec.sdk.bean;

public class OMPayResultBean {


    /**
     * No field in this file carries a SerializedName annotation, so any name-based JSON mapping
     * relies on the field names exactly as written, underscores included.
     */
    public int code;
    public DataBean data;
    public String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The nested class is static, so a mapper can create it without an outer instance.
     */
    public static class DataBean {

        public String pay_order_number;
        public String order_number;
        /**
         * Both status ints default to 0 when their key is absent, and pay_time is held as an
         * unparsed string.
         */
        public int pay_game_status;
        public String pay_way;
        public String pay_time;
        public int pay_status;

        public String getOrder_number() {
            return order_number;
        }

        public int getPay_game_status() {
            return pay_game_status;
        }

        public String getPay_order_number() {
            return pay_order_number;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setPay_game_status(int pay_game_status) {
            this.pay_game_status = pay_game_status;
        }

        public void setPay_order_number(String pay_order_number) {
            this.pay_order_number = pay_order_number;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }
    }
}
