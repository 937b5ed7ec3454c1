/*
 * Plain holder for chapter fields, starting at zero or empty.
 */
package com.melrivel.motuoche.entity

class Chapter {
    var index = 0
    var title = ""
    var count = 0
}
