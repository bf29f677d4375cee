/*
 * Mutable, serializable holder that pairs an image URL with a flag for showing a disclaimer. The
 * constructor sets both fields, and the setters can replace them later. Nothing checks the URL, so
 * it may be null.
 */
package com.dalsania.servermodule.model;

import java.io.Serializable;

public final class VehicleImage implements Serializable {
    private String url;
    private boolean isDisplayDisclaimer;

    public VehicleImage(String url, boolean isDisplayDisclaimer) {
        this.url = url;
        this.isDisplayDisclaimer = isDisplayDisclaimer;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final boolean isDisplayDisclaimer() {
        return this.isDisplayDisclaimer;
    }

    public final void setDisplayDisclaimer(boolean isDisplayDisclaimer) {
        this.isDisplayDisclaimer = isDisplayDisclaimer;
    }
}
