/*
 * Holds one menu for a branch as a Serializable bean that also implements MultiName. It keeps an
 * id, a name, a description and the menu's categories.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.util.List;

public class Menu implements MultiName, Serializable {
    /**
     * Primitive int, so the id reads 0 until set, whereas branchId is a boxed Integer that can be
     * null.
     */
    private int id;
    private String name;
    private String description;
    private Integer branchId;
    /**
     * Stored and returned by reference in the order given; nothing here sorts the categories by
     * their position.
     */
    private List<Category> categories;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
