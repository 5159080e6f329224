/*
 * One named value of an Address, plus a display label and the id of the address it belongs to.
 * fieldName and fieldValue start as empty strings, so a field made in code has neither null until
 * a setter assigns one. label and addressId start null.
 */
package com.evnelia.models;

import java.io.Serializable;

public class AddressField implements Serializable {
    private String fieldName = "";
    private String label;
    private String fieldValue = "";
    private Integer addressId;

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
