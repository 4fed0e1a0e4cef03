/*
 * Holds the rows of one fitness guidance page. News5Adapter shows fitguidanceTitle, majorTermName
 * and browseNum followed by 人看过, so the string 128 reads 128人看过. fitguidanceIntroduce carries the
 * HTML body that the detail screen renders.
 */
package com.quadelix.jianzhi.NetWork.respond;

import java.util.List;

/**
 * A page of fitness guidance (getFitguidancePage); fitguidanceIntroduce is HTML.
 */
public class JianShenData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fitguidanceTitle;
        private String majorTermName;
        private String browseNum;
        private String fitguidanceIntroduce;

        public String getFitguidanceTitle() {
            return fitguidanceTitle;
        }

        public String getMajorTermName() {
            return majorTermName;
        }

        public String getBrowseNum() {
            return browseNum;
        }

        public String getFitguidanceIntroduce() {
            return fitguidanceIntroduce;
        }
    }
}
