/*
 * Groups a title, an integer image list and VIP entries, and tracks which entry is picked.
 */
package com.melrivel.motuoche.loginAndVip.model

class VipSubjectModel {
    var title: String = ""
    var imgList = arrayListOf<Int>()
    var vipList = arrayListOf<VipDialogModel>()
    var pickerPosition: Int = 0 // 选中位置
}
