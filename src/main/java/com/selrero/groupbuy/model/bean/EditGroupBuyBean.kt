/*
 * Response bean carrying one group-buy details object in its list property.
 */
package com.selrero.groupbuy.model.bean

import com.zenrofen.base.model.bean.BaseResponseBean

data class EditGroupBuyBean(val list: GroupBuyDetailsBean) : BaseResponseBean()
