package com.melrivel.motuoche.activity

import com.melrivel.motuoche.loginAndVip.model.PolicyInfoModel
import rxhttp.wrapper.parse.d_2

/**
 * Parses the getPolicyInfo response into PolicyInfoModel.
 */
class PolicyInfoParser : d_2<PolicyInfoModel>()
