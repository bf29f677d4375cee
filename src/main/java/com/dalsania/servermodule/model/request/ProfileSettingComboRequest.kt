/*
 * Pairs a ProfileSettingRequest with a ProfileSettingResponse, and both are required non-null
 * values.
 */
package com.dalsania.servermodule.model.request

import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse

class ProfileSettingComboRequest(var profileSettingRequest: ProfileSettingRequest,
                                 var changedProfileSettingResponse: ProfileSettingResponse)
