/*
 * Groups workflow settings under a channel, held as a String unlike the Integer channel of
 * PaymentMethod, with an ordered list of key-value params that nothing here checks for repeated
 * keys.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.util.List;

public class WorkFlowSetting implements Serializable {
    private String channel;
    private List<WorkFlowSettingParam> workFlowSettingParams;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public List<WorkFlowSettingParam> getWorkFlowSettingParams() {
        return workFlowSettingParams;
    }

    public void setWorkFlowSettingParams(List<WorkFlowSettingParam> workFlowSettingParams) {
        this.workFlowSettingParams = workFlowSettingParams;
    }
}
