/*
 * Response bean whose data property is read from the JSON key list.
 */
package com.selrero.groupbuy.model.bean

import com.google.gson.annotations.SerializedName
import com.zenrofen.base.model.bean.BaseResponseBean

data class HotfixBean(@SerializedName("list")var data:HotfixDataBean): BaseResponseBean()
