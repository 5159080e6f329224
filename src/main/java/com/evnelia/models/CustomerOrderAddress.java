/*
 * Groups an order's address as an id plus a list of named field entries, so the address is built
 * from a variable set of fields rather than fixed ones. Both parts are null until set, and the
 * list is shared by reference.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.util.List;

public class CustomerOrderAddress implements Serializable {
    private Integer id;
    private List<CustomerOrderAddressField> customerOrderAddressFields;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<CustomerOrderAddressField> getCustomerOrderAddressFields() {
        return customerOrderAddressFields;
    }

    public void setCustomerOrderAddressFields(List<CustomerOrderAddressField> customerOrderAddressFields) {
        this.customerOrderAddressFields = customerOrderAddressFields;
    }
}
