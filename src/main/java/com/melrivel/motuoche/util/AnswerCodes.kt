/*
 * Pairs the option letters A to D with the values 16, 32, 64 and 128. codeMap turns each sum of
 * these values back into its letters, for example 16+64 = 80 gives "AC".
 */
package com.melrivel.motuoche.util

object AnswerCodes {
    val codeLetters = arrayOf("A", "B", "C", "D")
    val codeValues = arrayOf(16, 32, 64, 128)

    val codeMap = mapOf(
        "16" to "A",
        "32" to "B",
        "64" to "C",
        "128" to "D",
        "48" to "AB",
        "112" to "ABC",
        "176" to "ABD",
        "208" to "ACD",
        "240" to "ABCD",
        "96" to "BC",
        "224" to "BCD",
        "160" to "BD",
        "192" to "CD",
        "80" to "AC",
        "144" to "AD"
    )
}
