/*
 * Wraps one nullable city name string in a Serializable bean with a single getter and setter.
 */
package com.evnelia.models;

import java.io.Serializable;

public class City implements Serializable {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
