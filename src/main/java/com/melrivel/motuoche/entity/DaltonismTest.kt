/*
 * Holds a test item with an id, three options and an answer.
 */
package com.melrivel.motuoche.entity

class DaltonismTest {
    var id = 0L
    var optionA = ""
    var optionB = ""
    var optionC = ""
    var answer = ""
}
