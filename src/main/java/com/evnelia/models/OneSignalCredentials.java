/*
 * Serializable pair tying a player ID string to a customer ID; both start null and change only
 * through the setters.
 */
package com.evnelia.models;

import java.io.Serializable;

public class OneSignalCredentials implements Serializable {
    private String playerID;
    private Integer customerID;

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }
}
