package com.melrivel.motuoche.util

import com.melrivel.motuoche.loginAndVip.model.VipSubjectModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Hand-written bound property reference to VipSubjectProvider.subject1Vip; the name and JVM
 * getter signature passed to the base must match the real property.
 */
internal class Subject1VipProperty(val provider: VipSubjectProvider) : MutablePropertyReference0Impl(
    provider,
    VipSubjectProvider::class.java,
    "subject1Vip",
    "getSubject1Vip()Lcom/melrivel/motuoche/loginAndVip/model/VipSubjectModel;",
    0
) {
    /**
     * get and set go straight to the provider, so the reference always tracks the property's
     * current value.
     */
    override fun get(): Any? {
        return provider.subject1Vip
    }

    override fun set(value: Any?) {
        // The cast throws on null or any non-VipSubjectModel value, so callers must pass a
        // VipSubjectModel.
        provider.subject1Vip = value as VipSubjectModel
    }
}
