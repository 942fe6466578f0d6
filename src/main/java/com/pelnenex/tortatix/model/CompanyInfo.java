package com.pelnenex.tortatix.model;

import com.pelnenex.tortatix.model.team.TeamCategoryInfo;

import java.io.Serializable;

/**
 * One organization the user belongs to: the department name, the company id and the company name.
 */
public class CompanyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String company_id;

    private String companyName;

    public String getName() {
        return name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * The company as a team entry (type 2, organization).
     */
    public TeamCategoryInfo toTeamCategoryInfo() {
        TeamCategoryInfo info = new TeamCategoryInfo();
        info.setId(company_id);
        info.setDeptName(companyName);
        info.setType(2);
        return info;
    }
}
