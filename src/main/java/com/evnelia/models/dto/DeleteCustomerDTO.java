/*
 * Request data naming a customer to delete by id, together with an email and a password; all three
 * start null and are filled only through the setters.
 */
package com.evnelia.models.dto;

import java.io.Serializable;

public class DeleteCustomerDTO implements Serializable {
    private Integer customerId;
    private String email;
    private String password;

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
