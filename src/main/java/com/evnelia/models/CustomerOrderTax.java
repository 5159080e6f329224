/*
 * Records one tax line charged on an order as a Serializable bean. It holds the order type and tax
 * rule it came from, a display label, a rate, an amount, a charge mode and the owning order id.
 * The rate and the amount are both stored, and this class never recalculates the amount from the
 * rate.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class CustomerOrderTax implements Serializable {
    private String orderType;
    private String taxRule;
    private String taxLabel;
    private BigDecimal rate;
    private BigDecimal taxAmount;
    /**
     * Primitive int, so it reads 0 when never set, unlike the boxed customerOrderId.
     */
    private int chargeMode;
    private Integer customerOrderId;

    /**
     * Leaves every reference field null and chargeMode at 0, so the object can be filled through
     * setters afterwards.
     */
    public CustomerOrderTax() {
    }

    /**
     * Sets all seven fields in one step without checking them. For example, a rate of 0.10 with a
     * taxAmount of 2.00 is stored as given, whatever base amount the order has.
     */
    public CustomerOrderTax(String orderType, String taxRule, String taxLabel, BigDecimal rate,
                            BigDecimal taxAmount, int chargeMode, Integer customerOrderId) {
        this.orderType = orderType;
        this.taxRule = taxRule;
        this.taxLabel = taxLabel;
        this.rate = rate;
        this.taxAmount = taxAmount;
        this.chargeMode = chargeMode;
        this.customerOrderId = customerOrderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTaxRule() {
        return taxRule;
    }

    public void setTaxRule(String taxRule) {
        this.taxRule = taxRule;
    }

    public String getTaxLabel() {
        return taxLabel;
    }

    public void setTaxLabel(String taxLabel) {
        this.taxLabel = taxLabel;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }

    public Integer getCustomerOrderId() {
        return customerOrderId;
    }

    public void setCustomerOrderId(Integer customerOrderId) {
        this.customerOrderId = customerOrderId;
    }
}
