/*
 * Plain holder for a version identifier, a forceUpdate flag and an update URL, with no logic of
 * its own. forceUpdate is primitive, so it reads false when never set. The two strings stay null
 * until set.
 */
package com.evnelia.models;

import java.io.Serializable;

public class ApplicationVersion implements Serializable {
    private String versionId;
    private boolean forceUpdate;
    private String applicationUpdateUrl;

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getApplicationUpdateUrl() {
        return applicationUpdateUrl;
    }

    public void setApplicationUpdateUrl(String applicationUpdateUrl) {
        this.applicationUpdateUrl = applicationUpdateUrl;
    }
}
