package com.teltara.bluelink.kotlin.model.entity.home

import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.remote.EnumRemoteAction

/**
 * The defaults give a 120 s countdown ticking every 10 s, which is 12 ticks. The same 120 s window
 * is hardcoded again in isPullEnd.
 */
class RemoteStatusTimerData (
        var millisInFuture:Long=120000L,
        val countDownInterval:Long=10000L,
        val action:EnumRemoteAction?=null,
        val tid:String?=null,
        val remoteStatus:String?=null
){
    // true once 120 s have passed since the last successful remote action for the current vehicle
    val isPullEnd:Boolean
        get() = (System.currentTimeMillis()>= (PreferenceProvider.getSharePreference().getRemoteSuccessTime(UserInfo.instance.vin)+120000L))

}
