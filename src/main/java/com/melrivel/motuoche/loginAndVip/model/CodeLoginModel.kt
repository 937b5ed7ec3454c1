/*
 * Holds a code-login response whose obj payload is a plain string.
 */
package com.melrivel.motuoche.loginAndVip.model

class CodeLoginModel {
    var code = 0
    var msg: String = ""
    var desc: String = ""
    var obj: String = ""
}
