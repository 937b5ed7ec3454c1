/*
 * Plain holder for icon fields; numbers start at zero, strings empty.
 */
package com.melrivel.motuoche.entity

class Icon{
    var id = 0L
    var type = ""
    var imgId = ""
    var look = 0
    var title = ""
    var content = ""
}
