/*
 * Holds one named address field of an order, with a display label, a value and the id of the
 * address it belongs to.
 */
package com.evnelia.models;

import java.io.Serializable;

public class CustomerOrderAddressField implements Serializable {
    /**
     * fieldName and fieldValue start as empty strings only when the no-argument constructor runs.
     */
    private String fieldName = "";
    private String label;
    private String fieldValue = "";
    private Integer addressId;

    public CustomerOrderAddressField() {
    }

    /**
     * Assigns all four fields directly, so passing null for fieldName or fieldValue replaces their
     * empty-string defaults, as the setters also do.
     */
    public CustomerOrderAddressField(String fieldName, String label, String fieldValue, Integer addressId) {
        this.fieldName = fieldName;
        this.label = label;
        this.fieldValue = fieldValue;
        this.addressId = addressId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }
}
