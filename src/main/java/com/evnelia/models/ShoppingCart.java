package com.evnelia.models;

import com.squareup.moshi.JsonClass;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Written in Java so that both call styles the app uses (items / getItems(), branchId = x /
 * setBranchId(x), itemCount / getItemCount()) resolve. Read and written by ShoppingCartJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public class ShoppingCart implements Serializable {
    private Integer branchId;
    private ArrayList<OrderItem> items = new ArrayList<>();
    private BigDecimal mValue = BigDecimal.ZERO;

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }

    public BigDecimal getMValue() {
        return mValue;
    }

    public void setMValue(BigDecimal mValue) {
        this.mValue = mValue;
    }

    /**
     * The sum of the items' purchase subtotals; also stored in mValue.
     */
    public BigDecimal getValue() {
        BigDecimal value = BigDecimal.ZERO;
        for (OrderItem item : items) {
            value = value.add(item.getPurchaseSubTotal());
        }
        mValue = value;
        return value;
    }

    /**
     * The number of units: the items' quantities added up.
     */
    public int getItemCount() {
        int count = 0;
        for (OrderItem item : items) {
            count += item.getQuantity();
        }
        return count;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
