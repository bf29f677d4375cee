// Stand-in for the Samsung Accessory SDK (vendor jar, not served by any registry here): a plain host with no accessory link, only the members the app calls.
package com.samsung.android.sdk.accessory;

/** The device a peer agent runs on. */
public class SAPeerAccessory {
    private final String vendorId;
    private final String productId;

    public SAPeerAccessory(String vendorId, String productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getProductId() {
        return productId;
    }
}
