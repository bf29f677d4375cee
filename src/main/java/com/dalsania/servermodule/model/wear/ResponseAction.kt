/*
 * Names the response codes for watch actions, with 200 as success and the smaller numbers as error
 * kinds.
 */
package com.dalsania.servermodule.model.wear

enum class ResponseAction(val value: Int) {
    OK(200),
    LACK_OF_VIN_ERROR(8),
    SESSION_TIMEOUT_ERROR(9),
    PIN_ERROR(16),
    PIN_COUNT_ERROR(17),
    REMOTE_REPEATE_ERROR(18),
    REMOTE_FEATURE_UNAVAILABLE(19),
    REMOTE_FEATURE_CANNOT_USE(20),
    OTHER_NETWORK_ERROR(34),
    ERROR_CODE_ERROR(35),
    NO_NETWORK_ERROR(36),
    REQUEST_TIMEOUT_ERROR(33),
    NETWORK_ERROR(32),
    OUT_OF_RANGE_ERROR(48),
    CANNOT_LOCATE_CAR_ERROR(49),
    LACK_OF_REGISTER_ID_ERROR(50),
    DEMO_LOGIN_NOT_SUPPORT(64),
    VEHICLE_STOLEN_ERROR(81),
    VEHICLE_NO_ENROLLED(82),
    VEHICLE_DE_PROSISIONED(83),
    VEHICLE_GENESIS_G(84),
    VEHICLE_TC_UNACCEPT(85),

    ;

    companion object {
        @JvmStatic
        public fun valueOf(value: Int): ResponseAction? {
            return when (value) {
                200 -> ResponseAction.OK
                else -> null
            }
        }
    }
}
