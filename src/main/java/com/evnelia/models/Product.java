/*
 * Models a catalog product: name, description, price, photo URL, category, position, flags and its
 * option groups. It satisfies MultiName and MultiDescription through getName and getDescription,
 * and OrderItem.getPurchaseSubTotal takes its price as the base unit price of a line before option
 * prices are added.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Product implements MultiName, MultiDescription, Serializable {
    private Integer id;
    private String name;
    private String description;
    /**
     * A null price counts as zero in OrderItem.getPurchaseSubTotal, so such a line costs only its
     * options.
     */
    private BigDecimal price;
    private String productPhotoUrl;
    private Integer categoryId;
    private boolean active;
    private boolean archive;
    /**
     * Set apart from optionGroups; nothing here derives it from whether that list is empty.
     */
    private boolean hasOptionGroups;
    /**
     * A nullable Integer, so an unset position is null rather than 0.
     */
    private Integer position;
    /**
     * Returned and stored by reference; each OptionGroup may hold options that carry further
     * groups.
     */
    private List<OptionGroup> optionGroups;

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

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getProductPhotoUrl() {
        return productPhotoUrl;
    }

    public void setProductPhotoUrl(String productPhotoUrl) {
        this.productPhotoUrl = productPhotoUrl;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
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

    public boolean getHasOptionGroups() {
        return hasOptionGroups;
    }

    public void setHasOptionGroups(boolean hasOptionGroups) {
        this.hasOptionGroups = hasOptionGroups;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public List<OptionGroup> getOptionGroups() {
        return optionGroups;
    }

    public void setOptionGroups(List<OptionGroup> optionGroups) {
        this.optionGroups = optionGroups;
    }
}
