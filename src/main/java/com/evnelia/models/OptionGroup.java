/*
 * Models a named group of options with minimum and maximum choice counts and active and archive
 * flags. Each Option in options can hold its own option groups, so groups and options nest.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.util.List;

public class OptionGroup implements MultiName, Serializable {
    private Integer id;
    private String name;
    /**
     * Primitive, so an unset count is 0; nothing here checks that minChoice is at most maxChoice.
     */
    private int minChoice;
    private int maxChoice;
    private boolean active;
    private boolean archive;
    /**
     * The list is stored by reference, so changes made through getOptions show in this group.
     */
    private List<Option> options;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMinChoice() {
        return minChoice;
    }

    public void setMinChoice(int minChoice) {
        this.minChoice = minChoice;
    }

    public int getMaxChoice() {
        return maxChoice;
    }

    public void setMaxChoice(int maxChoice) {
        this.maxChoice = maxChoice;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getArchive() {
        return archive;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }
}
