/*
 * Finds the newest stored patch that is not yet installed for the running app version. If Tinker
 * has no patch loaded in this process and such a record exists, that stored file goes straight to
 * Tinker. Otherwise the server is asked for its current patch; a patch whose version differs from
 * the stored one is downloaded into internal storage, recorded as uninstalled, and passed to
 * Tinker 1.5 s later. The service stops itself when there is nothing to install or when the
 * download fails; after a patch result arrives, SampleResultService stops it.
 */
package com.selrero.groupbuy.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.selrero.groupbuy.common.utils.AppEnv
import com.selrero.groupbuy.common.utils.FileDownloader
import com.selrero.groupbuy.common.utils.FormatUtils
import com.selrero.groupbuy.common.utils.LogUtils
import com.selrero.groupbuy.model.bean.HotfixBean
import com.selrero.groupbuy.model.dbdao.entity.HotfixEntity
import com.selrero.groupbuy.model.dbdao.gen.HotfixEntityDao
import com.zenrofen.base.api.BaseRequest
import com.zenrofen.base.api.GroupBuyApi
import com.zenrofen.base.api.StatusInfo
import com.zenrofen.base.cache.db.DbCacheManager
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerInstaller
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit

class CheckHotfixService : Service() {

    /**
     * Only started, never bound, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // Sorting by Id descending makes the most recently inserted pending row win; null means no
        // pending patch exists for this versionName.
        val hotfixEntity = DbCacheManager.getInstance().daoSession.hotfixEntityDao.queryBuilder()
            .where(
                HotfixEntityDao.Properties.VerApk.eq(AppEnv.getVersionName()),
                HotfixEntityDao.Properties.IsInstalled.eq(false)
            )
            .orderDesc(HotfixEntityDao.Properties.Id)
            .list()
            .firstOrNull()

        // When Tinker has already loaded a patch, or there is no pending row, the server check
        // below runs instead.
        if (!Tinker.with(applicationContext).isTinkerLoaded && hotfixEntity != null) {
            TinkerInstaller.onReceiveUpgradePatch(applicationContext, hotfixEntity.pathPatch)
        } else
            GroupBuyApi.checkPatch(object : BaseRequest<HotfixBean>() {
                override fun parseJsonObject() {
                    // A null hotfixEntity compares a null version against the server's, so the
                    // download only depends on what FormatUtils.isSameVersion returns for that
                    // pair.
                    if (!FormatUtils.isSameVersion(hotfixEntity?.verPatch, response.data.patchVer)) {
                        // The name is keyed by patch version, e.g. patchVer "5" saves to
                        // filesDir/patch_5.apk, and a later download of the same version reuses
                        // that path.
                        val savePath = getSavePath() + File.separator + "patch_${response.data.patchVer}.apk"
                        FileDownloader("https://api.shop.example/" + response.data.dUrl, savePath)
                            .setListener(object : FileDownloader.DownloadListener {
                                override fun onProgress(progress: Float) {
                                    LogUtils.logError("下载进度：${(progress * 100)}")
                                }

                                override fun onComplete() {
                                    LogUtils.logError("下载完成")
                                    // The row is written before installing, so if this process
                                    // dies the next onCreate can find it and install it again.
                                    val entity = HotfixEntity().apply {
                                        isInstalled = false
                                        pathPatch = savePath
                                        verApk = AppEnv.getVersionName()
                                        verPatch = response.data.patchVer
                                    }
                                    DbCacheManager.getInstance().daoSession.hotfixEntityDao.insert(entity)
                                    // Installation is delayed 1500 ms and run on the main thread.
                                    Observable.timer(1500, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            TinkerInstaller.onReceiveUpgradePatch(applicationContext, savePath)
                                        }
                                }

                                override fun onFailure(e: Exception) {
                                    stopSelf()
                                }
                            })
                            .start(applicationContext)
                    } else {
                        stopSelf()
                    }
                }

                // When the request fails, the previously stored pending patch is installed, if
                // there is one.
                override fun onError(statusInfo: StatusInfo?) {
                    super.onError(statusInfo)
                    if (hotfixEntity != null)
                        TinkerInstaller.onReceiveUpgradePatch(applicationContext, hotfixEntity.pathPatch)
                    else
                        stopSelf()
                }
            }.setCheckStatus(true))
    }

    /**
     * Patches live in the app-private files directory.
     */
    private fun getSavePath(): String {
        return filesDir.absolutePath
    }
}
