package com.quadelix.jianzhi.NetWork.respond;

import java.util.List;

/**
 * One demand's detail (freekeers/demands/{id}): the fields of a search result and more, with the
 * demands recommended beside it.
 */
public class DanZiInfoData extends SouSuoData.ListBean {

    private String coreSkillName;
    private String requireWorkYear;
    private String shortName;
    private String demandIntroduction;
    private String enterpriseIntroduction;
    private List<RecommendDemandsBean> recommendDemands;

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
