/*
 * A function object that prints the integer it is given.
 */
package com.melrivel.motuoche.dialog

object VipExpireDialog1: Function1<Int, Unit> {
    override fun invoke(value: Int) {
        println(value)
    }
}
