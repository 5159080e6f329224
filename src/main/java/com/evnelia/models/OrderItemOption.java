/*
 * Records one option chosen for an order item, with the option and group it sits under, a quantity
 * and a subtotal. OrderItem.getPurchaseSubTotal reads only its option and quantity, never this
 * class's own purchaseSubTotal.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * Equal when all fields are equal, so a fresh instance for the same choice finds the stored one.
 */
public class OrderItemOption implements Serializable {
    /**
     * Option and OptionGroup keep Object's equals, so these three fields match only when they hold
     * the same instances, not equal-looking copies.
     */
    private Option option;
    private Option parentOption;
    private OptionGroup parentOptionGroup;
    /**
     * A null quantity is priced as 1 by OrderItem, yet null and 1 are different values for equals.
     */
    private Integer quantity;
    private BigDecimal purchaseSubTotal;

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public Option getParentOption() {
        return parentOption;
    }

    public void setParentOption(Option parentOption) {
        this.parentOption = parentOption;
    }

    public OptionGroup getParentOptionGroup() {
        return parentOptionGroup;
    }

    public void setParentOptionGroup(OptionGroup parentOptionGroup) {
        this.parentOptionGroup = parentOptionGroup;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getPurchaseSubTotal() {
        return purchaseSubTotal;
    }

    public void setPurchaseSubTotal(BigDecimal purchaseSubTotal) {
        this.purchaseSubTotal = purchaseSubTotal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderItemOption)) return false;
        OrderItemOption that = (OrderItemOption) o;
        // BigDecimal.equals also compares scale, so subtotals 1.5 and 1.50 make two entries
        // unequal.
        return Objects.equals(option, that.option)
                && Objects.equals(parentOption, that.parentOption)
                && Objects.equals(parentOptionGroup, that.parentOptionGroup)
                && Objects.equals(quantity, that.quantity)
                && Objects.equals(purchaseSubTotal, that.purchaseSubTotal);
    }

    @Override
    public int hashCode() {
        // Built from the same mutable fields as equals; changing one after the entry is in a hash
        // set or used as a map key leaves it under its old hash.
        return Objects.hash(option, parentOption, parentOptionGroup, quantity, purchaseSubTotal);
    }
}
