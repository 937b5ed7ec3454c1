/*
 * Wraps a reply code, message and a non-null SwitchSetData.
 */
package com.melrivel.motuoche.entity

class SwitchSetModel {
    var code = 0
    var msg = ""
    var data = SwitchSetData()
}
