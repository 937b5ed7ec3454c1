package com.melrivel.motuoche.util

import com.melrivel.motuoche.App
import com.melrivel.motuoche.R
import com.melrivel.motuoche.entity.AppUpdateModel
import com.melrivel.motuoche.entity.AppUpdateResp
import h.b
import rxhttp.wrapper.param.s
import update.UpdateAppUtils

object CheckVersionUtils {

    fun checkAppVersion(event: (Int) -> Unit = {}) {
        s.r("api/appIsRenew")
            .apply {
                v("appid", "YOUR_APP_ID")
                v("versionCode", 136)
                v("channel", App.instance.getString(R.string.umeng_channel))
            }
            .c(AppUpdateResp::class.java)
            .c(f.a.a.a.b.b.b())
            .f { resp ->
                event.invoke(resp.code)
                if (resp.code == 200) showUpdateDialog(resp.obj)
            }
    }

    private fun showUpdateDialog(obj: AppUpdateModel) {
        val config = b().apply {
            p(obj.isRenew == 1)
            o(true)
        }
        UpdateAppUtils.c().run {
            a(obj.apkUrl)
            l("版本更新")
            j(config)
            k("更新版本：${obj.versionName}\n${obj.renewContent}")
            i()
        }
    }

}
