/*
 * Handles the result Tinker reports after applying a patch. For a non-null result it kills
 * Tinker's patch process and stops CheckHotfixService. On success it marks the matching stored
 * patch as installed, deletes the raw patch file, and either kills the process or waits for the
 * screen to turn off. It also posts a main-thread task that shows a toast, schedules
 * SplashActivity to open 100 ms later through AlarmManager, and kills every app process.
 */
package com.selrero.groupbuy.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.selrero.groupbuy.common.utils.AppEnv
import com.selrero.groupbuy.common.utils.AppStateUtils
import com.selrero.groupbuy.model.dbdao.gen.HotfixEntityDao
import com.selrero.groupbuy.ui.activities.SplashActivity
import com.zenrofen.base.cache.db.DbCacheManager
import com.tencent.tinker.lib.service.DefaultTinkerResultService
import com.tencent.tinker.lib.service.PatchResult
import com.tencent.tinker.lib.util.TinkerLog
import com.tencent.tinker.lib.util.TinkerServiceInternals
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals
import com.umeng.socialize.utils.DeviceConfig
import java.io.File

/**
 * 修复服务
 */
class SampleResultService : DefaultTinkerResultService() {

    companion object {
        /**
         * Shared by every log here, including the ScreenState receiver.
         */
        private val TAG = "Tinker.SampleResultService"
    }

    override fun onPatchResult(result: PatchResult?) {
        // A null result is only logged; no cleanup or restart follows.
        if (null == result) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!")
        } else {
            TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString())
            // These two steps run for failed patches as well, so CheckHotfixService ends even when
            // installation did not succeed.
            TinkerServiceInternals.killTinkerPatchServiceProcess(applicationContext)
            application.stopService(Intent(application, CheckHotfixService::class.java))
            if (result.isSuccess) {
                // All four fields must match. CheckHotfixService stores the download path as
                // pathPatch, so its row matches only when Tinker reports that same path as
                // rawPatchFilePath.
                val entity = DbCacheManager.getInstance().daoSession.hotfixEntityDao.queryBuilder()
                    .where(
                        HotfixEntityDao.Properties.VerApk.eq(AppEnv.getVersionName()),
                        HotfixEntityDao.Properties.IsInstalled.eq(false),
                        HotfixEntityDao.Properties.VerPatch.eq(result.patchVersion),
                        HotfixEntityDao.Properties.PathPatch.eq(result.rawPatchFilePath)
                    )
                    .orderDesc(HotfixEntityDao.Properties.Id)
                    .list()
                    .firstOrNull()
                // If no row matches, nothing is marked, and CheckHotfixService may find that
                // record again on its next start.
                if (entity != null) {
                    entity.isInstalled = true
                    DbCacheManager.getInstance().daoSession.hotfixEntityDao.update(entity)
                }
                val rawPatchFilePath = result.rawPatchFilePath
                // The stored pathPatch then points to a file that no longer exists.
                deleteRawPatchFile(File(rawPatchFilePath))
                // checkIfNeedKill comes from DefaultTinkerResultService and decides whether a
                // restart is needed for this result.
                if (checkIfNeedKill(result)) {
                    // In the background the process is killed at once. In the foreground the kill
                    // waits for the screen to turn off, so the user never sees it.
                    if (AppStateUtils.isInBackground()) {
                        TinkerLog.i(TAG, "it is in background, just restart process")
                        restartProcess()
                    } else {
                        TinkerLog.i(TAG, "tinker wait screen to restart process")
                        ScreenState(applicationContext, object : ScreenState.IOnScreenOff {
                            override fun onScreenOff() {
                                restartProcess()
                                ShareTinkerInternals.killAllOtherProcess(applicationContext)
                                android.os.Process.killProcess(android.os.Process.myPid())
                            }
                        })
                    }
                } else {
                    TinkerLog.i(TAG, "I have already install the newly patch version!")
                }
            }

            // The runnable runs only after onPatchResult returns and the main looper reaches it;
            // on the background path restartProcess has already killed the process, so it never
            // runs there.
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    if (result.isSuccess) {
                        Toast.makeText(applicationContext, "程序更新完成，正在重启...", Toast.LENGTH_LONG).show()
                        val intent = Intent(applicationContext, SplashActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same
                        // request code, so only the newest relaunch is kept.
                        val restartIntent = PendingIntent.getActivity(
                            DeviceConfig.context, 123456, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT
                        )
                        //重新启动
                        val mgr = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // An RTC alarm 100 ms ahead opens SplashActivity after this process is
                        // gone; RTC does not wake a sleeping device.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent)
                        ShareTinkerInternals.killAllOtherProcess(applicationContext)
                        // Other processes are killed before this one, since nothing runs after
                        // killProcess; System.exit follows in case the process survives it.
                        android.os.Process.killProcess(android.os.Process.myPid())
                        System.exit(0)
                    }
                }
            })
        }
    }

    /**
     * This only kills the current process; the relaunch relies on the system or on the scheduled
     * alarm.
     */
    private fun restartProcess() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly")
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * The receiver is registered in the constructor, and no reference is kept, so it can only be
     * removed by itself.
     */
    internal class ScreenState(context: Context, onScreenOffInterface: IOnScreenOff?) {

        init {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            val screenReceiver = object : BroadcastReceiver() {

                override fun onReceive(context: Context, intent: Intent?) {
                    // A null intent becomes an empty action, which gets logged and matches
                    // nothing.
                    val action = if (intent == null) "" else intent.action
                    TinkerLog.i(TAG, "ScreenReceiver action [%s] ", action)
                    if (Intent.ACTION_SCREEN_OFF == action) {
                        // Unregistering before the callback means the receiver fires at most once.
                        context.unregisterReceiver(this)
                        onScreenOffInterface?.onScreenOff()
                    }
                }
            }
            context.registerReceiver(screenReceiver, intentFilter)
        }

        interface IOnScreenOff {
            fun onScreenOff()
        }
    }
}
