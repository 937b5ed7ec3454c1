package com.melrivel.motuoche.util

import com.melrivel.motuoche.R
import com.melrivel.motuoche.loginAndVip.model.VipDialogModel
import com.melrivel.motuoche.loginAndVip.model.VipGoodsModel
import com.melrivel.motuoche.loginAndVip.model.VipSubjectModel

object VipSubjectProvider {
    lateinit var mTriple1: VipSubjectModel
    lateinit var mTriple23: VipSubjectModel
    lateinit var mTriple4: VipSubjectModel

    private val vipGoodsList = arrayListOf<VipGoodsModel>()

    @JvmStatic
    fun getFirstVipSubject(): VipSubjectModel {
        if (!::mTriple1.isInitialized) {
            mTriple1 = VipSubjectModel()
            mTriple1.apply {
                title = "开通全科高效学，助你快速拿证！"

                imgList = arrayListOf(
                    R.drawable.vip_img1,
                    R.drawable.vip_img1,
                    R.drawable.vip_img3
                )

                vipList = filterVipDialogs(arrayOf("5", "1", "4"))
            }
        }
        return mTriple1
    }

    @JvmStatic
    fun getSecondVipSubject(): VipSubjectModel {
        if (!::mTriple23.isInitialized) {
            mTriple23 = VipSubjectModel()
            mTriple23.apply {
                title = "开通科二科三会员，视频学技巧！"

                imgList = arrayListOf(
                    R.drawable.vip_img2,
                    R.drawable.vip_img3
                )

                vipList = filterVipDialogs(arrayOf("2", "4"))
            }
        }
        return mTriple23
    }

    @JvmStatic
    fun getThirdVipSubject(): VipSubjectModel {
        if (!::mTriple4.isInitialized) {
            mTriple4 = VipSubjectModel()
            mTriple4.apply {
                title = "开通全科高效学，助你快速拿证"

                imgList = arrayListOf(
                    R.drawable.vip_img1,
                    R.drawable.vip_img1,
                    R.drawable.vip_img3
                )

                vipList = filterVipDialogs(arrayOf("5", "3", "4"))
            }
        }
        return mTriple4
    }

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
        vipGoodsList.clear()

        if (vipList.isNotEmpty()) vipGoodsList.addAll(vipList)
    }
}
