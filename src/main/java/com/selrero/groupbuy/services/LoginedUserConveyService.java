/*
 * Lets other apps read the signed-in user and hand a user over to open this app, through one AIDL
 * binder returned from onBind. getLoginedUser copies the user cached in DbCacheManager into a
 * parcelable bean, or returns null when none is cached. setLoginedUser puts the caller's bean into
 * an intent extra and starts SplashActivity in a fresh task.
 */
package com.selrero.groupbuy.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.selrero.groupbuy.IAutoLoginAidlInterface;
import com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean;
import com.selrero.groupbuy.ui.activities.SplashActivity;
import com.zenrofen.base.cache.db.DbCacheManager;

/**
 * 该服务给外部应用提供已登录用户数据、外部应用直接跳转至本应用启动器
 */
public class LoginedUserConveyService extends Service {

    /**
     * One stub instance is created with the service, and every bind gets this same object.
     */
    private final IAutoLoginAidlInterface.Stub binder = new IAutoLoginAidlInterface.Stub() {
        @Override
        public void setLoginedUser(AidlConveyLoginedUserBean user) throws RemoteException {
            // A null bean is ignored silently, so nothing is started and the caller gets no error.
            if (user != null) {
                //外部应用传递过来登录信息、启动本应用启动器、启动本应用客户端
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                Bundle bundle = new Bundle();
                // SplashActivity must read the bean back under this exact key.
                bundle.putParcelable("intent_aidl_userdata", user);
                // NEW_TASK is required to start an activity from the application context. Together
                // with CLEAR_TASK, any existing task of this app is cleared, so the splash screen
                // becomes its only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtras(bundle);
                getApplicationContext().startActivity(intent);
            }
        }

        @Override
        public AidlConveyLoginedUserBean getLoginedUser() throws RemoteException {
            // Only id, phone and token are copied into the bean. A caller receives null when no
            // user is cached.
            if (DbCacheManager.getInstance().getUserInfo() != null) {
                AidlConveyLoginedUserBean user = new AidlConveyLoginedUserBean();
                user.setUserId(DbCacheManager.getInstance().getUserInfo().getUserId());
                user.setUserPhone(DbCacheManager.getInstance().getUserInfo().getPhone());
                user.setUserToken(DbCacheManager.getInstance().getUserInfo().getToken());
                return user;
            } else {
                return null;
            }

        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        // The intent is not inspected, so every client gets the same binder.
        return binder;
    }
}
