/*
 * Wraps a VIP goods item as a list entry whose itemType picks its view type.
 */
package com.melrivel.motuoche.loginAndVip.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class VipDialogModel(override val itemType: Int, val vipModel: VipGoodsModel) : MultiItemEntity
