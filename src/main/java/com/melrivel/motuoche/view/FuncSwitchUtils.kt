package com.melrivel.motuoche.view

import com.melrivel.motuoche.entity.SwitchSetData
import com.melrivel.motuoche.entity.SwitchSetModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

/**
 * The feature switches of the backend (api/getSwitchValue). Until a fetch succeeds, and after a
 * failed one, the defaults of SwitchSetData stand.
 */
object FuncSwitchUtils {
    var switchData = SwitchSetData()
        private set

    /**
     * Results arrive on the main thread. A non-200 answer keeps the current switches, and an error
     * resets them to the defaults.
     */
    fun getSwitchValue() {
        RxHttp.postForm("api/getSwitchValue")
            .add("appid", "YOUR_APP_ID")
            .asClass(SwitchSetModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.code == 200) switchData = it.data }, { switchData = SwitchSetData() })
    }
}
