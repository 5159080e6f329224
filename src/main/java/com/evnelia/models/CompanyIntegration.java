/*
 * Describes one integration set up for a company as a mutable Serializable bean. It holds a vendor
 * name, an active flag, an IntegrationType, a Channel and a list of key/value parameters, each
 * stored and returned as given.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.util.List;

public class CompanyIntegration implements Serializable {
    private String vendorName;
    /**
     * Primitive boolean, so an integration reads inactive until the setter is called.
     */
    private boolean active;
    private IntegrationType integrationType;
    private Channel channel;
    /**
     * Null until set and shared by reference, so callers must check for null before iterating it.
     */
    private List<CompanyIntegrationParam> companyIntegrationParams;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public IntegrationType getIntegrationType() {
        return integrationType;
    }

    public void setIntegrationType(IntegrationType integrationType) {
        this.integrationType = integrationType;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public List<CompanyIntegrationParam> getCompanyIntegrationParams() {
        return companyIntegrationParams;
    }

    public void setCompanyIntegrationParams(List<CompanyIntegrationParam> companyIntegrationParams) {
        this.companyIntegrationParams = companyIntegrationParams;
    }
}
