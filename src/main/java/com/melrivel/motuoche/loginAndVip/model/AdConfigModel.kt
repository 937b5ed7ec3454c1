package com.melrivel.motuoche.loginAndVip.model

/**
 * The backend's bare answer, of which only code is read (api/delAccount).
 */
class AdConfigModel {
    /**
     * Zero until parsed, so an answer without a code never reads as success.
     */
    var code = 0
    var msg: String = ""
}
