/*
 * Describes one delivery zone by its location strings and its money rules, held as a Serializable
 * bean. The location strings are city, area, a full zip code and two zip code parts. Three amounts
 * start at BigDecimal.ZERO, while minimumFreeDelivery starts null.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class DeliveryZone implements Serializable {
    /**
     * Defaults to ZERO, so adding a fee that was never set gives 0 rather than throwing. Passing
     * null to the setter still replaces it with null.
     */
    private BigDecimal deliveryFee = BigDecimal.ZERO;
    private BigDecimal lessThanFreeDeliveryCharge = BigDecimal.ZERO;
    private BigDecimal minimumDelivery = BigDecimal.ZERO;
    /**
     * Has no default, unlike the three amounts above, so a caller comparing an order total against
     * it must check for null first.
     */
    private BigDecimal minimumFreeDelivery;
    private String city;
    private String area;
    /**
     * zipCode and its two parts are stored separately. Setting zipCode does not split it, so the
     * three values can disagree.
     */
    private String zipCode;
    private String firstPartZipCode;
    private String secondPartZipCode;

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public BigDecimal getLessThanFreeDeliveryCharge() {
        return lessThanFreeDeliveryCharge;
    }

    public void setLessThanFreeDeliveryCharge(BigDecimal lessThanFreeDeliveryCharge) {
        this.lessThanFreeDeliveryCharge = lessThanFreeDeliveryCharge;
    }

    public BigDecimal getMinimumDelivery() {
        return minimumDelivery;
    }

    public void setMinimumDelivery(BigDecimal minimumDelivery) {
        this.minimumDelivery = minimumDelivery;
    }

    public BigDecimal getMinimumFreeDelivery() {
        return minimumFreeDelivery;
    }

    public void setMinimumFreeDelivery(BigDecimal minimumFreeDelivery) {
        this.minimumFreeDelivery = minimumFreeDelivery;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getFirstPartZipCode() {
        return firstPartZipCode;
    }

    public void setFirstPartZipCode(String firstPartZipCode) {
        this.firstPartZipCode = firstPartZipCode;
    }

    public String getSecondPartZipCode() {
        return secondPartZipCode;
    }

    public void setSecondPartZipCode(String secondPartZipCode) {
        this.secondPartZipCode = secondPartZipCode;
    }
}
