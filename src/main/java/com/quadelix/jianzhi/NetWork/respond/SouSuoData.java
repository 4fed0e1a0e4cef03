/*
 * Keeps its rows under list, not under data as the other responses do, so a body without list
 * leaves getList() null. ListBean is also the base of the demand detail and of its recommended
 * demands, which lets SouSuoAdapter show any of them.
 */
package com.quadelix.jianzhi.NetWork.respond;

import java.util.List;

/**
 * A page of demands found by the freekeer search.
 */
public class SouSuoData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String profession;
        private String budgetMin;
        private String budgetMax;
        private String area;

        public String getId() {
            return id;
        }

        public String getProfession() {
            return profession;
        }

        public String getBudgetMin() {
            return budgetMin;
        }

        public String getBudgetMax() {
            return budgetMax;
        }

        public String getArea() {
            return area;
        }
    }
}
