/*
 * Holds one opening interval as four separate ints: start hour and minute, closing hour and
 * minute. Each reads 0 until set.
 */
package com.evnelia.models;

import java.io.Serializable;

public class DayOpeningTimeSlot implements Serializable {
    /**
     * No range check is made, so values such as 25 or 75 are stored as given. A slot whose closing
     * time comes before its start is also accepted unchanged.
     */
    private int startHour;
    private int startMinute;
    private int closingHour;
    private int closingMinute;

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getClosingHour() {
        return closingHour;
    }

    public void setClosingHour(int closingHour) {
        this.closingHour = closingHour;
    }

    public int getClosingMinute() {
        return closingMinute;
    }

    public void setClosingMinute(int closingMinute) {
        this.closingMinute = closingMinute;
    }
}
