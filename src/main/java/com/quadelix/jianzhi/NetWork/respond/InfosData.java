/*
 * Holds one job's detail. Here data is a single object, not a list as in the job list response. It
 * carries title, city, area and the HTML text desp. A reply without data leaves getData() null.
 */
package com.quadelix.jianzhi.NetWork.respond;

/**
 * One part-time job's detail (tp=vabll/parttimedetail); desp is HTML.
 */
public class InfosData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String city;
        private String area;
        private String desp;

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getDesp() {
            return desp;
        }
    }
}
