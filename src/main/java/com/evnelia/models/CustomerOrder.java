/*
 * Holds one customer order as a mutable Serializable bean. It links the order to a customer and
 * branch and keeps type, status, date and time strings, money amounts, flags, and copies of
 * customer contact fields. It also nests an address, tax lines, items and a review. Money values
 * are BigDecimal, so an amount such as 10.50 keeps its exact decimal digits. No field here is
 * derived from another, so whatever fills the order must keep the totals, charges, discounts and
 * taxes consistent with each other.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CustomerOrder implements Serializable {
    /**
     * Ids are boxed Integer, so an order that has no id yet reads null, not 0.
     */
    private Integer id;
    private Integer customerId;
    private Integer branchId;
    private String orderType;
    private String paymentType;
    /**
     * Time and date are separate strings that this class never parses.
     */
    private String orderTime;
    private String orderDate;
    /**
     * Status strings are free text; this class enforces no set of allowed values.
     */
    private String orderStatus;
    private String orderConfirmationStatus;
    private String orderConfirmationStatusMessage;
    private String transId;
    /**
     * Stored apart from subTotal and from the charges, discounts and credit below, so setting one
     * of them does not update the others.
     */
    private BigDecimal amount;
    private BigDecimal subTotal;
    private BigDecimal deliveryCharge;
    private BigDecimal surCharge;
    /**
     * Each BigDecimal starts null rather than ZERO, so sums over them need a null check first. For
     * example, subTotal.add(driverTip) throws NullPointerException when no tip was set.
     */
    private BigDecimal driverTip;
    private BigDecimal orderDiscount;
    /**
     * This amount is separate from promoCode, so clearing promoCode leaves the discount amount
     * unchanged.
     */
    private BigDecimal promoCodeDiscount;
    private BigDecimal vipDiscount;
    /**
     * The credit amount is stored as given, with no sign or range check.
     */
    private BigDecimal orderCredit;
    private String promoCode;
    /**
     * Primitive boolean, false until set. firstCustomerOrder beside it is a boxed Boolean that can
     * also be null.
     */
    private boolean preOrdered;
    private Boolean firstCustomerOrder;
    private String specialInstructions;
    private String ipAddress;
    /**
     * The customer's phone and names are copied onto the order as their own strings. A Customer
     * object edited later does not change them.
     */
    private String customerPhone;
    private String customerFirstName;
    private String customerLastName;
    private String customerType;
    private String sitePreference;
    /**
     * A free-form String kept alongside paymentType; nothing here checks that the two agree.
     */
    private String paymentGateway;
    private String location;
    /**
     * Three primitive notification flags, each false until set.
     */
    private boolean sendFax;
    private boolean sendSms;
    private boolean phoneNotify;
    /**
     * Nested address, tax list, item list and review are all held by reference and are null until
     * set.
     */
    private CustomerOrderAddress customerOrderAddress;
    private List<CustomerOrderTax> customerOrderTaxes;
    private List<OrderItem> orderItems;
    private Review review;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderConfirmationStatus() {
        return orderConfirmationStatus;
    }

    public void setOrderConfirmationStatus(String orderConfirmationStatus) {
        this.orderConfirmationStatus = orderConfirmationStatus;
    }

    public String getOrderConfirmationStatusMessage() {
        return orderConfirmationStatusMessage;
    }

    public void setOrderConfirmationStatusMessage(String orderConfirmationStatusMessage) {
        this.orderConfirmationStatusMessage = orderConfirmationStatusMessage;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * Returns the stored reference. BigDecimal is immutable, so sharing it cannot change this
     * order's amount.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(BigDecimal subTotal) {
        this.subTotal = subTotal;
    }

    public BigDecimal getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(BigDecimal deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public BigDecimal getSurCharge() {
        return surCharge;
    }

    public void setSurCharge(BigDecimal surCharge) {
        this.surCharge = surCharge;
    }

    public BigDecimal getDriverTip() {
        return driverTip;
    }

    public void setDriverTip(BigDecimal driverTip) {
        this.driverTip = driverTip;
    }

    public BigDecimal getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(BigDecimal orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public BigDecimal getPromoCodeDiscount() {
        return promoCodeDiscount;
    }

    public void setPromoCodeDiscount(BigDecimal promoCodeDiscount) {
        this.promoCodeDiscount = promoCodeDiscount;
    }

    public BigDecimal getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(BigDecimal vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public BigDecimal getOrderCredit() {
        return orderCredit;
    }

    public void setOrderCredit(BigDecimal orderCredit) {
        this.orderCredit = orderCredit;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public boolean getPreOrdered() {
        return preOrdered;
    }

    public void setPreOrdered(boolean preOrdered) {
        this.preOrdered = preOrdered;
    }

    public Boolean getFirstCustomerOrder() {
        return firstCustomerOrder;
    }

    public void setFirstCustomerOrder(Boolean firstCustomerOrder) {
        this.firstCustomerOrder = firstCustomerOrder;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getSitePreference() {
        return sitePreference;
    }

    public void setSitePreference(String sitePreference) {
        this.sitePreference = sitePreference;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean getSendFax() {
        return sendFax;
    }

    public void setSendFax(boolean sendFax) {
        this.sendFax = sendFax;
    }

    public boolean getSendSms() {
        return sendSms;
    }

    public void setSendSms(boolean sendSms) {
        this.sendSms = sendSms;
    }

    public boolean getPhoneNotify() {
        return phoneNotify;
    }

    public void setPhoneNotify(boolean phoneNotify) {
        this.phoneNotify = phoneNotify;
    }

    public CustomerOrderAddress getCustomerOrderAddress() {
        return customerOrderAddress;
    }

    public void setCustomerOrderAddress(CustomerOrderAddress customerOrderAddress) {
        this.customerOrderAddress = customerOrderAddress;
    }

    /**
     * Returns the list itself, so adding a tax through it changes this order without a setter
     * call.
     */
    public List<CustomerOrderTax> getCustomerOrderTaxes() {
        return customerOrderTaxes;
    }

    public void setCustomerOrderTaxes(List<CustomerOrderTax> customerOrderTaxes) {
        this.customerOrderTaxes = customerOrderTaxes;
    }

    /**
     * Like the tax list, returned by reference, so callers that add or remove items change the
     * order directly.
     */
    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }
}
