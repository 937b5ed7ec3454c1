/*
 * Builds three cached membership offers, each with a title, images and a list of purchasable items
 * picked by accNum from the goods list. Each getter builds its model on the first call and returns
 * the stored object afterwards. So setVipGoodsList must run before the first get for items to
 * appear, and later list changes do not reach models already built.
 */
package com.melrivel.motuoche.util

import com.melrivel.motuoche.R
import com.melrivel.motuoche.loginAndVip.model.VipDialogModel
import com.melrivel.motuoche.loginAndVip.model.VipGoodsModel
import com.melrivel.motuoche.loginAndVip.model.VipSubjectModel

object VipSubjectProvider {
    lateinit var subject1Vip: VipSubjectModel
    lateinit var subject23Vip: VipSubjectModel
    lateinit var subject4Vip: VipSubjectModel

    private val vipGoodsList = arrayListOf<VipGoodsModel>()

    @JvmStatic
    fun getFirstVipSubject(): VipSubjectModel {
        if (!::subject1Vip.isInitialized) {
            subject1Vip = VipSubjectModel()
            subject1Vip.apply {
                title = "开通全科高效学，助你快速拿证！"

                imgList = arrayListOf(
                    R.drawable.vip_img1,
                    R.drawable.vip_img1,
                    R.drawable.vip_img3
                )

                vipList = filterVipDialogs(arrayOf("5", "1", "4"))
            }
        }
        return subject1Vip
    }

    @JvmStatic
    fun getSecondVipSubject(): VipSubjectModel {
        if (!::subject23Vip.isInitialized) {
            subject23Vip = VipSubjectModel()
            subject23Vip.apply {
                title = "开通科二科三会员，视频学技巧！"

                imgList = arrayListOf(
                    R.drawable.vip_img2,
                    R.drawable.vip_img3
                )

                vipList = filterVipDialogs(arrayOf("2", "4"))
            }
        }
        return subject23Vip
    }

    @JvmStatic
    fun getThirdVipSubject(): VipSubjectModel {
        if (!::subject4Vip.isInitialized) {
            subject4Vip = VipSubjectModel()
            subject4Vip.apply {
                title = "开通全科高效学，助你快速拿证"

                imgList = arrayListOf(
                    R.drawable.vip_img1,
                    R.drawable.vip_img1,
                    R.drawable.vip_img3
                )

                vipList = filterVipDialogs(arrayOf("5", "3", "4"))
            }
        }
        return subject4Vip
    }

    /**
     * Walks accNums in order and, for each one, takes every goods item with that accNum, so the
     * output follows the code order and keeps duplicates. Codes with no match add nothing. Items
     * for "5" get 0 and all others 1. For ["5","1","4"] and goods with accNum 4 and 5, the result
     * is [goods5 as 0, goods4 as 1].
     */
    private fun filterVipDialogs(accNums: Array<String>): ArrayList<VipDialogModel> {
        val result = arrayListOf<VipDialogModel>()
        for (s in accNums) {
            for (v in vipGoodsList) {
                if (v.accNum == s) {
                    VipDialogModel(if (s == "5") 0 else 1, v).run {
                        result.add(this)
                    }
                }
            }
        }
        return result
    }

    @JvmStatic
    fun setVipGoodsList(vipList: List<VipGoodsModel>) {
        // Replaces the list instead of appending. An empty list leaves no goods, so subjects built
        // afterwards get empty vipLists.
        vipGoodsList.clear()

        if (vipList.isNotEmpty()) vipGoodsList.addAll(vipList)
    }
}
