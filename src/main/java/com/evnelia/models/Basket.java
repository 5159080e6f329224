/*
 * Gathers the OrderItem rows plus the chosen Branch, CustomerOrder and PaymentMethod for one
 * order. Rows come in through addItem, and their quantities change by orderItemId through the
 * private findOrderItem lookup. getValue sums the rows afresh on each call, so it reflects every
 * change made since the last call.
 */
package com.evnelia.models;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The order being put together on screen; kept in memory only.
 */
public class Basket {
    private ArrayList<OrderItem> items = new ArrayList<>();
    private Branch branch;
    private CustomerOrder customerOrder;
    private PaymentMethod paymentMethod;

    /**
     * Returns the live list, so changes made by callers alter the basket itself.
     */
    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public CustomerOrder getCustomerOrder() {
        return customerOrder;
    }

    public void setCustomerOrder(CustomerOrder customerOrder) {
        this.customerOrder = customerOrder;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * The sum of the items' purchase subtotals.
     */
    public BigDecimal getValue() {
        // For example, subtotals of 4.50 and 2.00 add up to 6.50. An empty basket gives zero.
        BigDecimal value = BigDecimal.ZERO;
        for (OrderItem item : items) {
            value = value.add(item.getPurchaseSubTotal());
        }
        return value;
    }

    public void addItem(OrderItem orderItem) {
        items.add(orderItem);
    }

    /**
     * The number of rows (order items), not of units.
     */
    public int countItems() {
        return items.size();
    }

    public void incrementOrderItem(String orderItemId) {
        OrderItem item = findOrderItem(orderItemId);
        // An id with no matching row is ignored.
        if (item != null) item.setQuantity(item.getQuantity() + 1);
    }

    /**
     * Stops at a quantity of 1; removing a row is done elsewhere.
     */
    public void decrementOrderItem(String orderItemId) {
        OrderItem item = findOrderItem(orderItemId);
        if (item != null && item.getQuantity() > 1) item.setQuantity(item.getQuantity() - 1);
    }

    private OrderItem findOrderItem(String orderItemId) {
        for (OrderItem item : items) {
            // Returns the first row with this id. A null orderItemId throws a NullPointerException
            // here.
            if (orderItemId.equals(item.getOrderItemId())) return item;
        }
        return null;
    }
}
