/*
 * Holds three optional strings, null by default. It is not Parcelable.
 */
package com.dalsania.servermodule.model.response

class RemoteStatusRes(var status:String? = null,var tid:String? = null,var nextPollingInterval:String? = null)
