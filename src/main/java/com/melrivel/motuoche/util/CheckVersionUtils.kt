/*
 * Asks the server whether a newer build exists and, if so, shows an update dialog through
 * UpdateAppUtils. The request sends appid, a fixed versionCode and the channel string. The reply
 * is handled on the main thread.
 */
package com.melrivel.motuoche.util

import com.melrivel.motuoche.App
import com.melrivel.motuoche.R
import com.melrivel.motuoche.entity.AppUpdateModel
import com.melrivel.motuoche.entity.AppUpdateResp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import model.UpdateConfig
import rxhttp.wrapper.param.RxHttp
import update.UpdateAppUtils

object CheckVersionUtils {

    fun checkAppVersion(event: (Int) -> Unit = {}) {
        RxHttp.postForm("api/appIsRenew")
            .apply {
                add("appid", "YOUR_APP_ID")
                add("versionCode", 136)
                add("channel", App.instance.getString(R.string.umeng_channel))
            }
            .asClass(AppUpdateResp::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resp ->
                event.invoke(resp.code)
                // event receives the code of every reply, but the dialog opens only for 200.
                if (resp.code == 200) showUpdateDialog(resp.obj)
            }
    }

    private fun showUpdateDialog(obj: AppUpdateModel) {
        val config = UpdateConfig().apply {
            // An isRenew of 1 makes the update forced, and any other value lets the user dismiss
            // it.
            force = obj.isRenew == 1
            setAlwaysShowDownLoadDialog(true)
        }
        UpdateAppUtils.getInstance().run {
            apkUrl(obj.apkUrl)
            updateTitle("版本更新")
            updateConfig(config)
            updateContent("更新版本：${obj.versionName}\n${obj.renewContent}")
            update()
        }
    }

}
