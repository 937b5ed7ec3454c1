/*
 * Gives RxHttp a parser that turns a response body into a PolicyInfoModel.
 */
package com.melrivel.motuoche.activity

import com.melrivel.motuoche.loginAndVip.model.PolicyInfoModel
import rxhttp.wrapper.parse.SimpleParser

class PolicyInfoParser : SimpleParser<PolicyInfoModel>()
