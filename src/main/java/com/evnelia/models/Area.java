/*
 * Wraps one area string. getArea returns null until it is set.
 */
package com.evnelia.models;

import java.io.Serializable;

public class Area implements Serializable {
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
