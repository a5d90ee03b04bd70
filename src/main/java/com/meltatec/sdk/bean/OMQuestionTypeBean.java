/*
 * The outer class has no fields of its own; each DataBean holds one type's numeric id and its
 * type_name, and its setters let code fill the values too.
 */
package com.meltatec.sdk.bean;

/**
 * The question types the feedback form offers.
 */
public class OMQuestionTypeBean {
    public static class DataBean {
        public int id;
        public String type_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
