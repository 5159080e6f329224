/*
 * Groups an amount, customer and order ids, a card source given by type, token or stored
 * instrument id, several Boolean switches, success and failure URLs and a client IP with the
 * status, redirect URL, authentication response and summaries of a payment. Every field is boxed
 * or a String, so each stays null until its setter runs. The class implements Serializable, and
 * its list holds PaymentActionSummary entries, which implement it too.
 */
package com.evnelia.models.payment.checkout.model;

import java.io.Serializable;
import java.util.List;

/**
 * A card payment: sent as the request and returned with its status filled in.
 */
public class Payment implements Serializable {
    /**
     * The payment id is a String, while the customer, order and payment method ids below are
     * Integer.
     */
    private String id;
    /**
     * Held as a whole-number Long rather than a decimal type, so any fractional part must already
     * be folded into the number the caller supplies.
     */
    private Long amount;
    private Integer paymentMethodId;
    private Integer customerOrderId;
    private Integer customerId;
    /**
     * sourceType, sourceToken and checkOutInstrumentId are independent fields; nothing in this
     * class checks whether one, some or all of them are set.
     */
    private String sourceType;
    private String sourceToken;
    /**
     * Spelled checkOutInstrumentId here but checkoutInstrumentId in CheckOutInstrument, so the
     * getter names differ between the two classes.
     */
    private String checkOutInstrumentId;
    private String reference;
    /**
     * These Booleans are boxed, so null, true and false are three distinct states, and unboxing a
     * null one into a primitive boolean throws NullPointerException.
     */
    private Boolean threeDSEnabled;
    private Boolean attemptN3D;
    private Boolean riskEnabled;
    private Boolean reUseCard;
    private Boolean saveInstrument;
    private String successURL;
    private String failureURL;
    private String paymentIP;
    private String status;
    private String redirectURL;
    private String threeDSAuthenticationResponse;
    /**
     * Sits beside the per-action list, where each PaymentActionSummary carries its own
     * responseSummary string.
     */
    private String responseSummary;
    /**
     * The getter hands back the stored list reference itself, so changes a caller makes to it show
     * up in this object.
     */
    private List<PaymentActionSummary> paymentActionSummaries;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Integer getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(Integer paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public Integer getCustomerOrderId() {
        return customerOrderId;
    }

    public void setCustomerOrderId(Integer customerOrderId) {
        this.customerOrderId = customerOrderId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceToken() {
        return sourceToken;
    }

    public void setSourceToken(String sourceToken) {
        this.sourceToken = sourceToken;
    }

    public String getCheckOutInstrumentId() {
        return checkOutInstrumentId;
    }

    public void setCheckOutInstrumentId(String checkOutInstrumentId) {
        this.checkOutInstrumentId = checkOutInstrumentId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public Boolean getThreeDSEnabled() {
        return threeDSEnabled;
    }

    public void setThreeDSEnabled(Boolean threeDSEnabled) {
        this.threeDSEnabled = threeDSEnabled;
    }

    public Boolean getAttemptN3D() {
        return attemptN3D;
    }

    public void setAttemptN3D(Boolean attemptN3D) {
        this.attemptN3D = attemptN3D;
    }

    public Boolean getRiskEnabled() {
        return riskEnabled;
    }

    public void setRiskEnabled(Boolean riskEnabled) {
        this.riskEnabled = riskEnabled;
    }

    public Boolean getReUseCard() {
        return reUseCard;
    }

    public void setReUseCard(Boolean reUseCard) {
        this.reUseCard = reUseCard;
    }

    public Boolean getSaveInstrument() {
        return saveInstrument;
    }

    public void setSaveInstrument(Boolean saveInstrument) {
        this.saveInstrument = saveInstrument;
    }

    public String getSuccessURL() {
        return successURL;
    }

    public void setSuccessURL(String successURL) {
        this.successURL = successURL;
    }

    public String getFailureURL() {
        return failureURL;
    }

    public void setFailureURL(String failureURL) {
        this.failureURL = failureURL;
    }

    public String getPaymentIP() {
        return paymentIP;
    }

    public void setPaymentIP(String paymentIP) {
        this.paymentIP = paymentIP;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public String getThreeDSAuthenticationResponse() {
        return threeDSAuthenticationResponse;
    }

    public void setThreeDSAuthenticationResponse(String threeDSAuthenticationResponse) {
        this.threeDSAuthenticationResponse = threeDSAuthenticationResponse;
    }

    public String getResponseSummary() {
        return responseSummary;
    }

    public void setResponseSummary(String responseSummary) {
        this.responseSummary = responseSummary;
    }

    public List<PaymentActionSummary> getPaymentActionSummaries() {
        return paymentActionSummaries;
    }

    public void setPaymentActionSummaries(List<PaymentActionSummary> paymentActionSummaries) {
        this.paymentActionSummaries = paymentActionSummaries;
    }
}
