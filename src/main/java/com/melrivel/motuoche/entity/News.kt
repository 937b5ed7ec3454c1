/*
 * Lists fixed news entries, each pointing to a bundled HTML page in the app assets, and gives a
 * random display count.
 */
package com.melrivel.motuoche.entity

import androidx.annotation.DrawableRes
import com.melrivel.motuoche.R
import kotlin.random.Random

class News(val title: String, val time: String, @DrawableRes val cover: Int, val titleShort: String, val path: String) {
    /**
     * Returns a new random value from 2000 to 4999 on every call, so it changes each time it is
     * read.
     */
    fun num(): Int{
        return Random.nextInt(3000) + 2000
    }

    companion object {
        /**
         * Builds a new list on each call; each path is a file URL under android_asset/web.
         */
        fun load(): ArrayList<News> {
            return arrayListOf(
                News("常见问题有哪些？你必须要了解的，都在这里", "2023-5-20 14:00", R.mipmap.ic_home_news01, "常见问题", "file:///android_asset/web/enroll_news1.html"),
                News("做题技巧总结，看答案就能选出答案", "2023-5-16 10:22", R.mipmap.ic_home_news02, "做题技巧", "file:///android_asset/web/enroll_news2.html"),
                News("交通警示图标技巧总结详解", "2023-5-14 11:09", R.mipmap.ic_home_news03, "图标详解", "file:///android_asset/web/enroll_news3.html"),
                News("关于增驾你不得不了解的“坑”", "2023-5-9 16:32", R.mipmap.ic_home_news04, "增驾", "file:///android_asset/web/enroll_news4.html"),
            )
        }
    }
}
