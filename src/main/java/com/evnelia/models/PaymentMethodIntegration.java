/*
 * Names a payment processor and carries its settings as an ordered list of key-value params. The
 * list is kept by reference and may hold the same key more than once, since nothing here checks
 * keys.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.util.List;

public class PaymentMethodIntegration implements Serializable {
    private String processorName;
    private List<PaymentMethodIntegrationParam> paymentMethodIntegrationParams;

    public String getProcessorName() {
        return processorName;
    }

    public void setProcessorName(String processorName) {
        this.processorName = processorName;
    }

    public List<PaymentMethodIntegrationParam> getPaymentMethodIntegrationParams() {
        return paymentMethodIntegrationParams;
    }

    public void setPaymentMethodIntegrationParams(List<PaymentMethodIntegrationParam> paymentMethodIntegrationParams) {
        this.paymentMethodIntegrationParams = paymentMethodIntegrationParams;
    }
}
