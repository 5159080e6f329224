/*
 * Holds a company's configuration as a mutable Serializable bean, including type strings, locale
 * data and lists of related records. Two helpers read that data. isDeliveryZoneTypePolygonOrRadius
 * tests the zone type string against four fixed names. getAddressFieldRule searches the address
 * field rules by name. Lists are stored and returned by reference, so a caller's later change to a
 * list shows up here.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Company implements Serializable {
    private int id;
    private String name;
    private String companyType;
    /**
     * Plain string that isDeliveryZoneTypePolygonOrRadius compares with exact, case-sensitive
     * equals.
     */
    private String deliveryZoneType;
    private String primaryWebHost;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when unset.
     */
    private Boolean clientSendPushNotification;
    private CompanyLocale companyLocale;
    private List<LanguageLocale> languageLocales;
    /**
     * Starts as an empty ArrayList, while the other lists start null. Passing null to the setter
     * still makes it null, which getAddressFieldRule checks for.
     */
    private List<AddressFieldRule> addressFieldRules = new ArrayList<>();
    private List<WorkFlowSetting> workFlowSettings;
    private List<BusinessCategory> businessCategories;
    private List<CompanyIntegration> companyIntegrations;
    private CompanySetting companySetting;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getDeliveryZoneType() {
        return deliveryZoneType;
    }

    public void setDeliveryZoneType(String deliveryZoneType) {
        this.deliveryZoneType = deliveryZoneType;
    }

    public String getPrimaryWebHost() {
        return primaryWebHost;
    }

    public void setPrimaryWebHost(String primaryWebHost) {
        this.primaryWebHost = primaryWebHost;
    }

    public Boolean getClientSendPushNotification() {
        return clientSendPushNotification;
    }

    public void setClientSendPushNotification(Boolean clientSendPushNotification) {
        this.clientSendPushNotification = clientSendPushNotification;
    }

    public CompanyLocale getCompanyLocale() {
        return companyLocale;
    }

    public void setCompanyLocale(CompanyLocale companyLocale) {
        this.companyLocale = companyLocale;
    }

    public List<LanguageLocale> getLanguageLocales() {
        return languageLocales;
    }

    public void setLanguageLocales(List<LanguageLocale> languageLocales) {
        this.languageLocales = languageLocales;
    }

    public List<AddressFieldRule> getAddressFieldRules() {
        return addressFieldRules;
    }

    public void setAddressFieldRules(List<AddressFieldRule> addressFieldRules) {
        this.addressFieldRules = addressFieldRules;
    }

    public List<WorkFlowSetting> getWorkFlowSettings() {
        return workFlowSettings;
    }

    public void setWorkFlowSettings(List<WorkFlowSetting> workFlowSettings) {
        this.workFlowSettings = workFlowSettings;
    }

    public List<BusinessCategory> getBusinessCategories() {
        return businessCategories;
    }

    public void setBusinessCategories(List<BusinessCategory> businessCategories) {
        this.businessCategories = businessCategories;
    }

    public List<CompanyIntegration> getCompanyIntegrations() {
        return companyIntegrations;
    }

    public void setCompanyIntegrations(List<CompanyIntegration> companyIntegrations) {
        this.companyIntegrations = companyIntegrations;
    }

    public CompanySetting getCompanySetting() {
        return companySetting;
    }

    public void setCompanySetting(CompanySetting companySetting) {
        this.companySetting = companySetting;
    }

    /**
     * True for the zone types that locate an address by its coordinates.
     */
    public boolean isDeliveryZoneTypePolygonOrRadius() {
        // Calling equals on the constant returns false instead of throwing when deliveryZoneType
        // is null. Matching is case-sensitive, so "polygon" gives false and only "POLYGON" gives
        // true.
        return "POLYGON".equals(deliveryZoneType)
                || "CITYPOLYGON".equals(deliveryZoneType)
                || "RADIUS_MILES".equals(deliveryZoneType)
                || "RADIUS_KILOMETRES".equals(deliveryZoneType);
    }

    /**
     * The rule for this address field (compared ignoring case), or null when there is none.
     */
    public AddressFieldRule getAddressFieldRule(String fieldName) {
        // Covers a null list set through setAddressFieldRules, since the field itself starts as an
        // empty list.
        if (addressFieldRules == null) return null;
        for (AddressFieldRule rule : addressFieldRules) {
            // Rules with a null name are skipped. The first match in list order wins, so when two
            // rules share a name the later one is never returned. A null argument matches nothing,
            // because equalsIgnoreCase returns false for null.
            if (rule.getFieldName() != null && rule.getFieldName().equalsIgnoreCase(fieldName)) {
                return rule;
            }
        }
        return null;
    }
}
