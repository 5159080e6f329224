/*
 * Store location record carrying identity, address, contact, review and status values. It also
 * holds nested lists of services, metadata, payment methods, delivery zones, taxes, cuisine types,
 * sub-categories and opening times. Being Serializable, a whole branch with its lists can be put
 * into a Bundle or Intent, which needs every nested element type to be Serializable too. Besides
 * plain accessors, it filters services through getAvailableServices and answers two status
 * questions by handing itself to Util.
 */
package com.evnelia.models;

import com.evnelia.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Branch implements Serializable {
    /**
     * Primitive, so it reads 0 when no id is set. companyId, by contrast, is boxed and stays null.
     */
    private int id;
    private String name;
    private boolean active;
    private boolean offline;
    private boolean archive;
    private boolean orderTracking;
    /**
     * Boxed, so null means unknown. getHasReviews can return null, and unboxing that into a
     * boolean throws.
     */
    private Boolean hasReviews;
    /**
     * reviewCount and reviewScore are primitives and default to 0 when absent.
     */
    private int reviewCount;
    private float reviewScore;
    private String locationWebLogoUrl;
    private String addressLine1;
    private String addressLine2;
    private String postCode;
    private String city;
    private String country;
    private String phone;
    /**
     * Kept as the raw string; nothing in this class turns it into a TimeZone.
     */
    private String timeZone;
    /**
     * Latitude and longitude are held as strings, and whoever needs numbers must parse them.
     * Unlike Address.getCoordinates, nothing here parses them.
     */
    private String latitude;
    private String longitude;
    private Integer companyId;
    private String orderConfirmationSetting;
    /**
     * These three flags are boxed and may be null when absent, so reading them as booleans needs a
     * null check.
     */
    private Boolean clientSendFax;
    private Boolean clientSendSms;
    private Boolean clientPhoneNotify;
    /**
     * A plain string. checkStatus does not compare against this field itself; it hands the whole
     * branch to Util.
     */
    private String branchStatus;
    /**
     * All list fields default to null rather than empty, and their getters return the stored list
     * itself. Callers must therefore null-check, and any edits they make change the branch.
     * getAvailableServices is the only accessor here that copes with a null list.
     */
    private List<Service> services;
    private List<LocationMetaData> locationMetaDatas;
    private List<PaymentMethod> paymentMethods;
    private List<DeliveryZone> deliveryZones;
    private List<Tax> taxes;
    private List<CuisineType> cuisineTypes;
    private List<BusinessSubCategory> businessSubCategories;
    private List<DayOpeningTime> dayOpeningTimes;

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

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean getArchive() {
        return archive;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    public boolean getOrderTracking() {
        return orderTracking;
    }

    public void setOrderTracking(boolean orderTracking) {
        this.orderTracking = orderTracking;
    }

    public Boolean getHasReviews() {
        return hasReviews;
    }

    public void setHasReviews(Boolean hasReviews) {
        this.hasReviews = hasReviews;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public float getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(float reviewScore) {
        this.reviewScore = reviewScore;
    }

    public String getLocationWebLogoUrl() {
        return locationWebLogoUrl;
    }

    public void setLocationWebLogoUrl(String locationWebLogoUrl) {
        this.locationWebLogoUrl = locationWebLogoUrl;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getOrderConfirmationSetting() {
        return orderConfirmationSetting;
    }

    public void setOrderConfirmationSetting(String orderConfirmationSetting) {
        this.orderConfirmationSetting = orderConfirmationSetting;
    }

    public Boolean getClientSendFax() {
        return clientSendFax;
    }

    public void setClientSendFax(Boolean clientSendFax) {
        this.clientSendFax = clientSendFax;
    }

    public Boolean getClientSendSms() {
        return clientSendSms;
    }

    public void setClientSendSms(Boolean clientSendSms) {
        this.clientSendSms = clientSendSms;
    }

    public Boolean getClientPhoneNotify() {
        return clientPhoneNotify;
    }

    public void setClientPhoneNotify(Boolean clientPhoneNotify) {
        this.clientPhoneNotify = clientPhoneNotify;
    }

    public String getBranchStatus() {
        return branchStatus;
    }

    public void setBranchStatus(String branchStatus) {
        this.branchStatus = branchStatus;
    }

    public List<Service> getServices() {
        return services;
    }

    /**
     * Stores the given list reference as is, without copying, so later changes to that list show
     * through the branch.
     */
    public void setServices(List<Service> services) {
        this.services = services;
    }

    public List<LocationMetaData> getLocationMetaDatas() {
        return locationMetaDatas;
    }

    public void setLocationMetaDatas(List<LocationMetaData> locationMetaDatas) {
        this.locationMetaDatas = locationMetaDatas;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public List<DeliveryZone> getDeliveryZones() {
        return deliveryZones;
    }

    public void setDeliveryZones(List<DeliveryZone> deliveryZones) {
        this.deliveryZones = deliveryZones;
    }

    public List<Tax> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<Tax> taxes) {
        this.taxes = taxes;
    }

    public List<CuisineType> getCuisineTypes() {
        return cuisineTypes;
    }

    public void setCuisineTypes(List<CuisineType> cuisineTypes) {
        this.cuisineTypes = cuisineTypes;
    }

    public List<BusinessSubCategory> getBusinessSubCategories() {
        return businessSubCategories;
    }

    public void setBusinessSubCategories(List<BusinessSubCategory> businessSubCategories) {
        this.businessSubCategories = businessSubCategories;
    }

    public List<DayOpeningTime> getDayOpeningTimes() {
        return dayOpeningTimes;
    }

    public void setDayOpeningTimes(List<DayOpeningTime> dayOpeningTimes) {
        this.dayOpeningTimes = dayOpeningTimes;
    }

    /**
     * The services that take orders (see Service.active), in their order; empty without services.
     */
    public List<Service> getAvailableServices() {
        // Builds a new list on each call, so editing the result leaves services untouched.
        List<Service> available = new ArrayList<>();
        if (services != null) {
            for (Service service : services) {
                // For example, services [A active, B inactive, C active] give [A, C], keeping the
                // original order.
                if (service.getActive()) available.add(service);
            }
        }
        return available;
    }

    /**
     * Whether the branch as a whole is in this status ("OPEN", "PREORDER" or "CLOSE"), read from
     * its location metadata (Util.checkBranchStatus).
     */
    public boolean checkStatus(String status) {
        // Util is a Kotlin class, so Java reaches its companion functions through Util.Companion.
        return Util.Companion.checkBranchStatus(this, status);
    }

    /**
     * Whether orders of this type can be placed at this time type ("NOW", "LATER", "AVAILABLE" or
     * "CLOSE"), read from the order type's location metadata (Util.canOrderWithOrderType).
     */
    public boolean canOrderWithOrderType(String orderType, String timeType) {
        // The answer comes entirely from Util. This method only adds the branch itself as the
        // first argument.
        return Util.Companion.canOrderWithOrderType(this, orderType, timeType);
    }
}
