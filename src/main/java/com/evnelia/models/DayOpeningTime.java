/*
 * Ties a list of opening time slots to one order type and one day value. The day is a boxed
 * Integer that is null until set. The slot list is stored and returned by reference, with no
 * sorting or overlap check.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.util.List;

public class DayOpeningTime implements Serializable {
    private String orderType;
    private Integer day;
    private List<DayOpeningTimeSlot> dayTimeSlots;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public List<DayOpeningTimeSlot> getDayTimeSlots() {
        return dayTimeSlots;
    }

    public void setDayTimeSlots(List<DayOpeningTimeSlot> dayTimeSlots) {
        this.dayTimeSlots = dayTimeSlots;
    }
}
