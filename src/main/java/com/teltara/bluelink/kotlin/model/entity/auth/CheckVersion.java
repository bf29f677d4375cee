/*
 * Holds a version-check result: a message and a force-update flag, both mutable. The flag is a
 * boxed Boolean, so it can be null.
 */
package com.teltara.bluelink.kotlin.model.entity.auth;

public final class CheckVersion {

    private Boolean forceUpdate;

    private String message;

    /**
     * Takes the message first, then the flag.
     */
    public CheckVersion(String message, Boolean forceUpdate) {
        this.message = message;
        this.forceUpdate = forceUpdate;
    }

    public final Boolean getForceUpdate() {
        return this.forceUpdate;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
