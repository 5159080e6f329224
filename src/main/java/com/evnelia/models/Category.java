/*
 * Holds one menu category as a mutable Serializable bean: an id, display text, two flags, an
 * ordering value and the products in it. Every accessor stores or returns the field exactly as
 * given, with no validation or copying.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    /**
     * Boxed Integer, so the id, like position, reads null until it is set. The two primitive flags
     * below read false until set.
     */
    private Integer id;
    private String name;
    private String description;
    private boolean active;
    private boolean archive;
    /**
     * Stored and returned by reference, so changing a returned list changes this category's
     * products without a setter call.
     */
    private List<Product> products;
    private Integer position;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
