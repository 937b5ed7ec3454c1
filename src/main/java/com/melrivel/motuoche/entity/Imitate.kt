/*
 * A LitePal-saved record of score, subject, correct, wrong and not-done counts, and a time string.
 */
package com.melrivel.motuoche.entity

import org.litepal.crud.LitePalSupport

class Imitate : LitePalSupport() {
    var id = 0L
    var score = 0
    var subject = 1
    var correctSize = 0
    var wrongSize = 0
    var notDoneSize = 0
    var time = ""
}
