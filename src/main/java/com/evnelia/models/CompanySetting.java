/*
 * Carries one company-level switch, the driver tip flag. It is a boxed Boolean that reads null
 * until set, so it has three states.
 */
package com.evnelia.models;

import java.io.Serializable;

public class CompanySetting implements Serializable {
    private Boolean enableDriverTip;

    public Boolean getEnableDriverTip() {
        return enableDriverTip;
    }

    public void setEnableDriverTip(Boolean enableDriverTip) {
        this.enableDriverTip = enableDriverTip;
    }
}
