package com.melrivel.motuoche.util

import com.melrivel.motuoche.loginAndVip.model.VipSubjectModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to VipSubjectProvider.mTriple23; name and getter signature must stay in step with that
 * property.
 */
internal class MTriple23Property(val vipDa : VipSubjectProvider) : MutablePropertyReference0Impl(
    vipDa,
    VipSubjectProvider::class.java,
    "mTriple23",
    "getMTriple23()Lcom/melrivel/motuoche/loginAndVip/model/VipSubjectModel;",
    0
) {
    override fun get(): Any? {
        return vipDa.mTriple23
    }

    override fun set(value: Any?) {
        // Throws on null or a value of another type; only a VipSubjectModel can be stored.
        vipDa.mTriple23 = value as VipSubjectModel
    }
}
