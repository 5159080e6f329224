/*
 * Holds a customer id with the current and new password strings. Nothing here compares the two
 * passwords or checks either one; each field is stored exactly as its setter receives it.
 */
package com.evnelia.models.dto;

import java.io.Serializable;

public class PasswordChangeDTO implements Serializable {
    private Integer customerId;
    private String currentPassword;
    private String newPassword;

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
