/*
 * Bundles a company, a branch, a customer and a locale string into one object. The setters store
 * the given objects by reference, so later changes to that company, branch or customer show
 * through this object; nothing here copies or checks them.
 */
package com.evnelia.models.dto;

import com.evnelia.models.Branch;
import com.evnelia.models.Company;
import com.evnelia.models.Customer;

import java.io.Serializable;

public class SendRegisterDetailsDTO implements Serializable {
    private Company company;
    private Branch branch;
    private Customer customer;
    private String locale;

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
