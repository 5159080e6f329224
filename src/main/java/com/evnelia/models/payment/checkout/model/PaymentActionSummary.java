/*
 * Holds one response summary string and implements Serializable; Payment keeps a list of these
 * next to its own overall summary.
 */
package com.evnelia.models.payment.checkout.model;

import java.io.Serializable;

public class PaymentActionSummary implements Serializable {
    private String responseSummary;

    public String getResponseSummary() {
        return responseSummary;
    }

    public void setResponseSummary(String responseSummary) {
        this.responseSummary = responseSummary;
    }
}
