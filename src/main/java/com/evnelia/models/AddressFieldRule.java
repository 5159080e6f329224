/*
 * Rule for one address field that names the field and flags whether it is displayed and required.
 * The flags are boxed Booleans, so an absent flag stays null, and unboxing it throws.
 */
package com.evnelia.models;

import java.io.Serializable;

public class AddressFieldRule implements Serializable {
    private String fieldName;
    private Boolean display;
    private Boolean required;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Boolean getDisplay() {
        return display;
    }

    public void setDisplay(Boolean display) {
        this.display = display;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
