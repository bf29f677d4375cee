/*
 * Callback with three outcomes, each receiving the response event; the two error callbacks also
 * receive an int code.
 */
package com.dalsania.servermodule.model.wear;

public interface EventBusListener {
    void onSuccess(ResponseBasicEvent responseBasicEvent);

    void onErrorCodeError(int code, ResponseBasicEvent responseBasicEvent);

    void onHttpError(int code, ResponseBasicEvent responseBasicEvent);
}
