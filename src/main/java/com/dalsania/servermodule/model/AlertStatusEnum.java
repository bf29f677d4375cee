/*
 * Names five alert states as plain constants with no fields or behavior.
 */
package com.dalsania.servermodule.model;

public enum AlertStatusEnum {
    NO_VERIFIED_ITEMS,
    DOWNLOADED,
    COMING_SOON,
    APPLICABLE,
    OTHER_STATUS
}
