/*
 * Pairs a nullable payload of type T with a nullable CommonError.
 */
package com.teltara.bluelink.kotlin.model.entity.base

import com.dalsania.servermodule.model.response.CommonError

data class CommonResponse<T>(
    var response: T?,
    var error: CommonError?
)
