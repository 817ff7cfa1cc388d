/*
 * Takes a single location fix with the Baidu LocationClient when fine-location permission is
 * granted, saves it through DbCacheManager and then stops itself. Without that permission it stops
 * straight away, and onDestroy unregisters the listener and stops the client.
 */
package com.selrero.groupbuy.services

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import android.support.v4.content.ContextCompat
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.zenrofen.base.cache.db.DbCacheManager

class LocationService : Service() {
    /**
     * Both fields stay null when permission is denied, which is why onDestroy checks
     * locationClient before using them.
     */
    private var locationClient: LocationClient? = null
    private var bdListener: BDLocationListener? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient = LocationClient(applicationContext)
            val option = LocationClientOption()
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            option.coorType = "bd09ll"
            option.isNeedAddress = true
            option.isOpenGps = true
            option.setLocationNotify(true)
            option.setIgnoreKillProcess(false)
            option.setEnableSimulateGps(true)
            locationClient!!.locOption = option
            bdListener = object : BDLocationListener {
                override fun onReceiveLocation(location: BDLocation?) {
                    // Stopping on the first callback makes this a one-shot request.
                    locationClient!!.stop()

                    // Any non-null result whose type is not TypeServerError is saved, including
                    // other non-success location types.
                    if (location != null && location.locType != BDLocation.TypeServerError) {
                        DbCacheManager.getInstance().saveLocation(location)
                    }

                    // The service ends after every callback, whether or not a location was saved.
                    stopSelf()
                }

                override fun onConnectHotSpotMessage(s: String, i: Int) {

                }
            }
            locationClient!!.registerLocationListener(bdListener!!)
            locationClient!!.start()
        } else {
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Without these null checks onDestroy would throw after the permission-denied path, where
        // no client was created.
        if (null != locationClient) {
            locationClient!!.unRegisterLocationListener(bdListener)
        }
        if (null != locationClient) {
            locationClient!!.stop()
        }
        super.onDestroy()
    }
}
