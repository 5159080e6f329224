/*
 * Holds a display name and a selected flag; it does not implement Serializable, so it can't go
 * through Java serialization.
 */
package com.evnelia.models;

public class Picker {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
