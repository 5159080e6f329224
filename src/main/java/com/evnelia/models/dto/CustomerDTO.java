/*
 * Carries customer fields for a request body, either set one by one or copied from a Customer by
 * the second constructor. Every field is a plain value with a getter and a setter, and nothing
 * here validates, trims or formats any of them.
 */
package com.evnelia.models.dto;

import com.evnelia.models.Customer;

import java.io.Serializable;

/**
 * Request body for creating or updating a customer: the customer's own fields, under the same JSON
 * names as in Customer.
 */
public class CustomerDTO implements Serializable {
    private Integer id;
    /**
     * Primitive unlike id and companyId, so it defaults to 0 and can't be sent as null.
     */
    private int branchId;
    private Integer companyId;
    private String salutation;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String mobile;
    /**
     * Not transient, so Java serialization of this object writes the password along with the other
     * fields.
     */
    private String password;
    private String country;
    private String language;
    private String customerType;
    private String ipAddress;
    /**
     * These three flags are primitive booleans and default to false when the empty constructor is
     * used.
     */
    private boolean promotionEmail;
    private boolean promotionSms;
    private boolean receivePushNotification;

    /**
     * Leaves id, companyId and every string null, branchId 0 and the three flags false; the
     * setters fill in the rest.
     */
    public CustomerDTO() {
    }

    /**
     * Copies each field from customer once, so later changes to customer do not reach this object.
     * A null customer throws NullPointerException at the first getter call.
     */
    public CustomerDTO(Customer customer) {
        // Each line reads one Customer getter, so a field added to Customer appears here only if a
        // matching field and line are added.
        id = customer.getId();
        branchId = customer.getBranchId();
        companyId = customer.getCompanyId();
        salutation = customer.getSalutation();
        firstName = customer.getFirstName();
        lastName = customer.getLastName();
        email = customer.getEmail();
        phone = customer.getPhone();
        mobile = customer.getMobile();
        // The password is copied with the rest, so a body built from a customer carries whatever
        // password that customer holds.
        password = customer.getPassword();
        country = customer.getCountry();
        language = customer.getLanguage();
        customerType = customer.getCustomerType();
        ipAddress = customer.getIpAddress();
        promotionEmail = customer.getPromotionEmail();
        promotionSms = customer.getPromotionSms();
        receivePushNotification = customer.getReceivePushNotification();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getBranchId() {
        return branchId;
    }

    /**
     * Takes a primitive int, so this setter can't clear the branch id back to null.
     */
    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public boolean getPromotionEmail() {
        return promotionEmail;
    }

    public void setPromotionEmail(boolean promotionEmail) {
        this.promotionEmail = promotionEmail;
    }

    public boolean getPromotionSms() {
        return promotionSms;
    }

    public void setPromotionSms(boolean promotionSms) {
        this.promotionSms = promotionSms;
    }

    public boolean getReceivePushNotification() {
        return receivePushNotification;
    }

    public void setReceivePushNotification(boolean receivePushNotification) {
        this.receivePushNotification = receivePushNotification;
    }
}
