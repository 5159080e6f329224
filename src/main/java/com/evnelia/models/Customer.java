/*
 * Holds one customer's account as a mutable bean that Moshi maps to and from JSON and that Java
 * serialization can also write. It covers names, contact and locale strings, identifiers,
 * promotion and push preferences, credential strings, and two collections of related records. Each
 * getter and setter returns or stores the value as given, with no validation or copying.
 * Collections passed in stay shared with the caller, and later changes on either side show up on
 * both.
 */
package com.evnelia.models;

import com.squareup.moshi.JsonClass;

import java.io.Serializable;
import java.util.Collection;

/**
 * Read and written by CustomerJsonAdapter. Written in Java: its nullable strings are also put
 * into non-null maps by callers, which only platform types allow.
 */
@JsonClass(generateAdapter = true)
public class Customer implements Serializable {
    /**
     * Declared as Collection rather than List, so the type promises no index order. It is null
     * until set.
     */
    private Collection<Address> addresses;
    /**
     * Primitive int, so it reads 0 when never set. companyId beside it is a boxed Integer and can
     * be null instead.
     */
    private int branchId;
    private Integer companyId;
    private String country;
    private String customerType;
    private String email;
    private String firstName;
    /**
     * Primitive int that defaults to 0, so an unset id cannot be told apart from an id of 0.
     */
    private int id;
    private String internalInfo;
    private String ipAddress;
    private String language;
    private String lastName;
    private String mobile;
    private Collection<OneSignalCredentials> oneSignalCredentials;
    /**
     * Held as a plain String, like salt. As a non-transient field of a Serializable class, it is
     * written along with the rest of the object by Java serialization.
     */
    private String password;
    private String phone;
    /**
     * The three primitive preference flags default to false, so an unset value reads the same as a
     * value set to false.
     */
    private boolean promotionEmail;
    private boolean promotionSms;
    private boolean receivePushNotification;
    /**
     * Kept as a String; this class does no date parsing or format checking.
     */
    private String registrationDate;
    private String salt;
    private String salutation;

    public Collection<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(Collection<Address> addresses) {
        this.addresses = addresses;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInternalInfo() {
        return internalInfo;
    }

    public void setInternalInfo(String internalInfo) {
        this.internalInfo = internalInfo;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Collection<OneSignalCredentials> getOneSignalCredentials() {
        return oneSignalCredentials;
    }

    public void setOneSignalCredentials(Collection<OneSignalCredentials> oneSignalCredentials) {
        this.oneSignalCredentials = oneSignalCredentials;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }
}
