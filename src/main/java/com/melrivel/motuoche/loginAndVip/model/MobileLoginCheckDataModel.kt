/*
 * Holds the phone number inside a mobile login check response.
 */
package com.melrivel.motuoche.loginAndVip.model

class MobileLoginCheckDataModel {
    var phone: String = ""
}
