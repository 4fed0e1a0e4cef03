package com.quadelix.jianzhi.NetWork.respond;

import java.util.List;

/**
 * One demand's detail (freekeers/demands/{id}) with the demands recommended beside it.
 */
public class DanZiInfoData {

    private String profession;
    private String budgetMin;
    private String budgetMax;
    private String area;
    private String coreSkillName;
    private String requireWorkYear;
    private String shortName;
    private String demandIntroduction;
    private String enterpriseIntroduction;
    private List<RecommendDemandsBean> recommendDemands;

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

    public String getCoreSkillName() {
        return coreSkillName;
    }

    public String getRequireWorkYear() {
        return requireWorkYear;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDemandIntroduction() {
        return demandIntroduction;
    }

    public String getEnterpriseIntroduction() {
        return enterpriseIntroduction;
    }

    public List<RecommendDemandsBean> getRecommendDemands() {
        return recommendDemands;
    }

    /**
     * A recommended demand has the fields of a search result.
     */
    public static class RecommendDemandsBean extends SouSuoData.ListBean {
    }
}
