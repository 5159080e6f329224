/*
 * Customer address whose content is an open list of named fields rather than fixed properties.
 * getAddressFieldValue finds a field by name, and getCoordinates uses it to parse the coordinates
 * field into a map LatLng. The JSON key default maps onto isDefault because default is a Java
 * keyword. getDefault and isDefault read the same flag.
 */
package com.evnelia.models;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class Address implements Serializable {
    private Integer id;
    private List<AddressField> addressFields;
    private Integer customerId;
    @Json(name = "default")
    private boolean isDefault;
    private boolean archive;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<AddressField> getAddressFields() {
        return addressFields;
    }

    public void setAddressFields(List<AddressField> addressFields) {
        this.addressFields = addressFields;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public boolean getArchive() {
        return archive;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The value of the field with this name (compared ignoring case), or null when the address has
     * no such field.
     */
    public String getAddressFieldValue(String fieldName) {
        if (addressFields == null) return null;
        for (AddressField field : addressFields) {
            // Fields with a null name are skipped, and when names repeat the first match wins.
            if (field.getFieldName() != null && field.getFieldName().equalsIgnoreCase(fieldName)) {
                return field.getFieldValue();
            }
        }
        return null;
    }

    /**
     * The "coordinates" field ("lat, lng") as a LatLng, or null when it is missing or unreadable.
     */
    public LatLng getCoordinates() {
        String value = getAddressFieldValue("coordinates");
        if (value == null) return null;
        // For example "52.52, 13.40" splits into "52.52" and " 13.40", which are trimmed and
        // parsed to LatLng(52.52, 13.40). Any parts past the second are ignored.
        String[] parts = value.split(",");
        // A value with no comma yields a single part, so the result is null.
        if (parts.length < 2) return null;
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            // Text that is not a number ends here as null. For example ",13.4" gives an empty
            // first part, which fails to parse.
            return null;
        }
    }
}
