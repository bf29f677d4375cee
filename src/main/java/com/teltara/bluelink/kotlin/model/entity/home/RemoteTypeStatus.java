/*
 * Pairs a remote action with its status string.
 */
package com.teltara.bluelink.kotlin.model.entity.home;

import com.teltara.bluelink.model.remote.EnumRemoteAction;

/**
 * Both fields are final and there are no setters, so an instance keeps the values it was
 * constructed with.
 */
public final class RemoteTypeStatus {

    private final EnumRemoteAction action;

    private final String remoteStatus;

    public RemoteTypeStatus(EnumRemoteAction action, String remoteStatus) {
        this.action = action;
        this.remoteStatus = remoteStatus;
    }

    public final EnumRemoteAction getAction() {
        return this.action;
    }

    public final String getRemoteStatus() {
        return this.remoteStatus;
    }
}
