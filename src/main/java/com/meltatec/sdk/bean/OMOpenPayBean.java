package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Reply listing the pay types the game offers, the default first.
 */
public class OMOpenPayBean extends OMResponseBean<List<OMOpenPayBean.DataBean>> {
    public static class DataBean {
        public String type;

        public String getType() {
            return type;
        }
    }
}
