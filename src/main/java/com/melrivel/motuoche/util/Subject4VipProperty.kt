package com.melrivel.motuoche.util

import com.melrivel.motuoche.loginAndVip.model.VipSubjectModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to VipSubjectProvider.subject4Vip; name and getter signature must stay in step
 * with that property.
 */
internal class Subject4VipProperty(val provider: VipSubjectProvider) : MutablePropertyReference0Impl(
    provider,
    VipSubjectProvider::class.java,
    "subject4Vip",
    "getSubject4Vip()Lcom/melrivel/motuoche/loginAndVip/model/VipSubjectModel;",
    0
) {
    /**
     * Reads the provider on every call, so a later assignment to subject4Vip shows through this
     * reference.
     */
    override fun get(): Any? {
        return provider.subject4Vip
    }

    override fun set(value: Any?) {
        // Throws on null or a value of another type; only a VipSubjectModel can be stored.
        provider.subject4Vip = value as VipSubjectModel
    }
}
