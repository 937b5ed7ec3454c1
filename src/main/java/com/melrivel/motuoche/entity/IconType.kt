/*
 * Describes an icon category with a drawable, a title, an optional tip and a needVip flag, and
 * reports how many icons it has and how many were looked at. countInfo passes both title and
 * needVip to QuestionDatabase, so the counts depend on both values. The companion builds the free
 * list and the VIP list.
 */
package com.melrivel.motuoche.entity

import androidx.annotation.DrawableRes
import com.melrivel.motuoche.R
import com.melrivel.motuoche.util.QuestionDatabase

class IconType(@DrawableRes val icon: Int, val title: String, val tip: String = "", private val needVip: Int = 0){
    /**
     * The total comes first and the looked-at count second; with 12 icons and 5 looked at, it
     * gives "12张/已看5张".
     */
    fun countInfo(): String {
        val levelLookedIconCount = QuestionDatabase.countLookedIcons(title, needVip)
        val levelIconCount = QuestionDatabase.countIcons(title, needVip)
        return "${levelIconCount}张/已看${levelLookedIconCount}张"
    }

    companion object{
        /**
         * Seven free types; tip stays empty and needVip stays 0.
         */
        fun load(): ArrayList<IconType>{
            return arrayListOf(
                IconType(R.mipmap.ic_icon_type02, "禁令标志"),
                IconType(R.mipmap.ic_icon_type03, "警告标志"),
                IconType(R.mipmap.ic_icon_type04, "指示标志"),
                IconType(R.mipmap.ic_icon_type05, "指路标志"),
                IconType(R.mipmap.ic_icon_type07, "辅助标志"),
                IconType(R.mipmap.ic_icon_type08, "汽车仪表盘指示灯"),
                IconType(R.mipmap.ic_icon_type09, "车内功能按键")
            )
        }

        /**
         * Six types with tips, each with needVip = 1; several titles repeat those in load.
         */
        fun loadVip(): ArrayList<IconType>{
            return arrayListOf(
                IconType(R.mipmap.ic_icon_type01, "10月新规标志合辑", "学习新规标志，考试遇到也不慌！", needVip = 1),
                IconType(R.mipmap.ic_icon_type02, "禁令标志", "学习禁令标志，拒绝莫名罚款", needVip = 1),
                IconType(R.mipmap.ic_icon_type03, "警告标志", "学习警告标志，拒绝莫名罚款", needVip = 1),
                IconType(R.mipmap.ic_icon_type04, "指示标志", "考试有近5%均为指示题", needVip = 1),
                IconType(R.mipmap.ic_icon_type05, "指路标志", "考试有近10%均为指路题", needVip = 1),
                IconType(R.mipmap.ic_icon_type06, "交警手势信号", "学习交警手势信号，即刻告别手势误区", needVip = 1),
            )
        }
    }
}
