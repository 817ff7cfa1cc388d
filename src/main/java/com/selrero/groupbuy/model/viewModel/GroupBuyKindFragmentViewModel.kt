/*
 * Keeps the group-buy category list for a picker screen, filled first from the local database and
 * then refreshed from the network. The init block loads the current user's stored SignEntity rows
 * into kindItems. loadData fetches categories and, when they differ from those shown, replaces
 * both kindItems and that user's stored rows. Choosing an item marks it as the only selected one,
 * posts it on the default EventBus and pops the back stack.
 */
package com.selrero.groupbuy.model.viewModel

import android.databinding.ObservableArrayList
import com.selrero.groupbuy.common.utils.CommonHelper
import com.selrero.groupbuy.model.bean.SignBean
import com.selrero.groupbuy.model.dbdao.entity.SignEntity
import com.selrero.groupbuy.model.dbdao.gen.SignEntityDao
import com.selrero.groupbuy.model.viewModel.callback.FragmentManagerOwner
import com.zenrofen.base.api.BaseRequest
import com.zenrofen.base.api.GroupBuyApi
import com.zenrofen.base.listener.Selectable
import com.zenrofen.base.listener.SelectableItem
import com.zenrofen.base.cache.db.DbCacheManager
import com.zenrofen.base.model.viewModel.BaseViewModel
import org.greenrobot.eventbus.EventBus

class GroupBuyKindFragmentViewModel(private val mView: FragmentManagerOwner) : BaseViewModel() {
    override fun hasDataAlready(): Boolean {
        // Rows loaded from the database in init already count as data here.
        return !kindItems.isEmpty()
    }

    override fun hasDataReload(): Boolean {
        return true
    }

    override fun loadData() {
        GroupBuyApi.getTuanCategories(object : BaseRequest<SignBean>() {
            override fun parseJsonObject() {
                if (isSuccess) {
                    // An empty or unchanged response leaves both the list and the database as they
                    // are.
                    if (!(response as SignBean).list.isNullOrEmpty() && !CommonHelper.isSameList((response as SignBean).list, kindItems)) {
                        kindItems.clear()
                        kindItems.addAll((response as SignBean).list)
                        for (entity in (response as SignBean).list) {
                            // Stamping the user id lets the delete below and the query in init
                            // scope rows to this user.
                            entity.idInUserTable = DbCacheManager.getInstance().userInfo.id
                        }
                        // This user's old rows are deleted before the insert, so categories the
                        // server no longer returns do not stay stored.
                        DbCacheManager.getInstance().daoSession.signEntityDao.queryBuilder().where(SignEntityDao.Properties.IdInUserTable.eq(DbCacheManager.getInstance().userInfo.id)).buildDelete().executeDeleteWithoutDetachingEntities()
                        DbCacheManager.getInstance().daoSession.signEntityDao.insertOrReplaceInTx((response as SignBean).list)
                    }
                }
                // This runs even when the request fails, so cached items still end in
                // loadCompleted.
                if (kindItems.isEmpty()) {
                    mView.loadEmpty()
                } else {
                    mView.loadCompleted()
                }
            }
        })
    }

    val kindItems: ObservableArrayList<SignEntity> = ObservableArrayList()

    val SelectKindCommand: Selectable by lazy {
        object : SelectableItem<SignEntity>() {
            override fun performAction(commandParameter: SignEntity) {
                // Clearing every other selected item keeps at most one item selected.
                val selectedItems = kindItems.filter { it != commandParameter && it.isSelected }
                for (item in selectedItems) {
                    item.isSelected = false
                }
                commandParameter.isSelected = true
                EventBus.getDefault().post(commandParameter)
                mView.fragmentManager.popBackStackImmediate()
            }
        }
    }

    init {
        val dbKinds = DbCacheManager.getInstance().daoSession.signEntityDao.queryBuilder().where(SignEntityDao.Properties.IdInUserTable.eq(DbCacheManager.getInstance().userInfo.id)).list()
        if (!dbKinds.isNullOrEmpty()) {
            kindItems.addAll(dbKinds)
        }

    }
}
