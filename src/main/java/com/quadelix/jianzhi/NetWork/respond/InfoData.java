/*
 * Holds the rows of the part-time job list, each with title, type, cash and rate as plain strings.
 * HuWaiAdapter shows the title and type, and joins cash and rate as sent, for example 150/天.
 */
package com.quadelix.jianzhi.NetWork.respond;

import java.util.List;

/**
 * The part-time job list (tp=vabll/parttimelist).
 */
public class InfoData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String type;
        private String cash;
        private String rate;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getCash() {
            return cash;
        }

        public String getRate() {
            return rate;
        }
    }
}
