/*
 * Holds the rows of one venue page under data. Each row has a name, an address and an
 * introduction, which PublicationFragment shows as a row's three texts and passes on to the venue
 * screen.
 */
package com.quadelix.jianzhi.NetWork.respond;

import java.util.List;

/**
 * A page of venues (qyhw/info/page).
 */
public class HuWaiData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;
        private String introduction;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
