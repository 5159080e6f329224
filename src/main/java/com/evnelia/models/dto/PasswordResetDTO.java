/*
 * Pairs a company id with an email address; both start null and are set only through the setters.
 */
package com.evnelia.models.dto;

import java.io.Serializable;

public class PasswordResetDTO implements Serializable {
    private Integer companyId;
    private String email;

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
