/*
 * One pre-order slot held twice as text: the slot alone and the slot with its date. Both are plain
 * strings, so nothing here parses or checks their format.
 */
package com.evnelia.models;

import java.io.Serializable;

public class PreOrderTimeSlot implements Serializable {
    private String timeSlot;
    private String dateAndTimeSlot;

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getDateAndTimeSlot() {
        return dateAndTimeSlot;
    }

    public void setDateAndTimeSlot(String dateAndTimeSlot) {
        this.dateAndTimeSlot = dateAndTimeSlot;
    }
}
