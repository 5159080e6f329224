/*
 * Models one selectable option with its price, status flags and nested option groups, so an option
 * can open further groups whose options nest again. It satisfies MultiName through getName, and
 * OrderItem.getPurchaseSubTotal reads getPrice when it prices a chosen option.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Option implements MultiName, Serializable {
    private Integer id;
    private String name;
    /**
     * A null price adds nothing to a line, because OrderItem.getPurchaseSubTotal skips options
     * whose price is null.
     */
    private BigDecimal price;
    private boolean active;
    private boolean archive;
    private Integer optionGroupId;
    /**
     * Set independently of optionGroups; nothing here keeps the flag and the list in step.
     */
    private boolean hasOptionGroups;
    private List<OptionGroup> optionGroups;
    /** Screen-side bookkeeping of the add-item form; not sent. */
    private transient int messageId;
    /** Screen-side bookkeeping of the add-item form; not sent. */
    private transient int uid;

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

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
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

    public Integer getOptionGroupId() {
        return optionGroupId;
    }

    public void setOptionGroupId(Integer optionGroupId) {
        this.optionGroupId = optionGroupId;
    }

    public boolean getHasOptionGroups() {
        return hasOptionGroups;
    }

    public void setHasOptionGroups(boolean hasOptionGroups) {
        this.hasOptionGroups = hasOptionGroups;
    }

    public List<OptionGroup> getOptionGroups() {
        return optionGroups;
    }

    public void setOptionGroups(List<OptionGroup> optionGroups) {
        this.optionGroups = optionGroups;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
