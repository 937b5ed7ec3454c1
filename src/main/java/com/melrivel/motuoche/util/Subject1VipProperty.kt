package com.melrivel.motuoche.util

import com.melrivel.motuoche.loginAndVip.model.VipSubjectModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Hand-written bound property reference to VipSubjectProvider.mTriple1; the name and JVM getter signature
 * passed to the base must match the real property.
 */
internal class MTriple1Property(val vipDa : VipSubjectProvider) : MutablePropertyReference0Impl(
    vipDa,
    VipSubjectProvider::class.java,
    "mTriple1",
    "getMTriple1()Lcom/melrivel/motuoche/loginAndVip/model/VipSubjectModel;",
    0
) {
    override fun get(): Any? {
        return vipDa.mTriple1
    }

    override fun set(value: Any?) {
        // The cast throws on null or any non-VipSubjectModel value, so callers must pass a
        // VipSubjectModel.
        vipDa.mTriple1 = value as VipSubjectModel
    }
}
