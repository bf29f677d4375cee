// Stand-in for the Samsung Accessory SDK (vendor jar, not served by any registry here): a plain host with no accessory link, only the members the app calls.
package com.samsung.android.sdk.accessory;

/** An agent on a connected accessory. */
public class SAPeerAgent {
    private final SAPeerAccessory accessory;

    public SAPeerAgent(SAPeerAccessory accessory) {
        this.accessory = accessory;
    }

    public SAPeerAccessory getAccessory() {
        return accessory;
    }
}
