/*
 * Serializable name and value pair with a nullable Long id and a companyInfoId text field;
 * CompanyInfoOtherDao stores the four fields as columns 0 to 3 of COMPANY_INFO_OTHER.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class CompanyInfoOther implements Serializable {

    private Long id;
    /**
     * Kept as text; nothing in this class or its table ties it to an existing row, so any string
     * or null is accepted.
     */
    private String companyInfoId;
    private String name;
    private String value;

    public CompanyInfoOther() {
    }

    public CompanyInfoOther(Long id, String companyInfoId, String name, String value) {
        this.id = id;
        this.companyInfoId = companyInfoId;
        this.name = name;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyInfoId() {
        return companyInfoId;
    }

    public void setCompanyInfoId(String companyInfoId) {
        this.companyInfoId = companyInfoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
