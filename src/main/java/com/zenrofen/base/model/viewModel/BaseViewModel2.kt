/*
 * Lets view models drive the UI without holding an Activity: opening screens, loading state,
 * messages and the image gallery each go out as events on EventBus's default bus for a subscriber
 * to act on. Only openFragment acts directly, committing a fragment transaction on the manager it
 * is given.
 */
package com.zenrofen.base.model.viewModel

import android.app.Activity
import android.databinding.BaseObservable
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.selrero.groupbuy.R
import com.selrero.groupbuy.common.utils.AppEnv
import com.selrero.groupbuy.model.event.ActivityLaunchParams
import com.selrero.groupbuy.model.event.ImageGallery
import com.selrero.groupbuy.model.event.TextOrResource
import com.selrero.groupbuy.model.event.ValidityFlag
import com.zenrofen.base.ui.controls.largeImage.LargeImageThumbViewInfo
import org.greenrobot.eventbus.EventBus

/**
 * Title: BaseViewModel2
 */
open class BaseViewModel2 : BaseObservable(){

    /** 打开activity */
    @JvmOverloads
    fun openActivity( navigationToActivity: Class<out Activity> , bundle:Bundle?=null ) {
        // The activity is not started here; with no subscriber registered the event goes nowhere.
        EventBus.getDefault().post(ActivityLaunchParams(navigationToActivity , bundle ))
    }

    /** 打开Fragment*/
    @JvmOverloads
    protected fun openFragment(fragment: Fragment , fragmentManager: FragmentManager , bundle:Bundle?=null , containerViewId: Int = R.id.layoutFragmentContainer , nameInBackStack: String = fragment.javaClass.name) {
        // A null bundle leaves any arguments the fragment already has.
        if(bundle != null){
            fragment.arguments = bundle
        }
        // Animations are set before replace, so they apply to it; the back-stack entry lets back
        // restore the previous fragment; commitAllowingStateLoss still commits after state is
        // saved, though the change may be lost on restore.
        fragmentManager
                .beginTransaction()
                .setCustomAnimations( R.anim.fragment_open_enter , R.anim.fragment_open_exit , R.anim.fragment_close_enter , R.anim.fragment_close_exit )
                .replace(containerViewId, fragment)
                .addToBackStack(nameInBackStack)// add the transaction to the back stack
                .commitAllowingStateLoss()
    }

    protected fun setLoading(isLoading: Boolean) {
        // Both true and false post an event.
        EventBus.getDefault().post(ValidityFlag(isLoading))
    }

    fun showMessage(message: String) {
        EventBus.getDefault().post(TextOrResource(message))
    }

    protected fun showMessage(@StringRes messageResId: Int) {
        EventBus.getDefault().post(TextOrResource(messageResId))
    }

    fun showLargeImage( imageSource: Collection<LargeImageThumbViewInfo>, index: Int ) {
        // The index is not checked against the collection's size here.
        EventBus.getDefault().post(ImageGallery(  imageSource,  index) )
    }

    /**
     * Resolves through AppEnv, so no Activity context is needed here.
     */
    protected fun getString(@StringRes stringResourceId: Int): String {
        return AppEnv.getResources().getString(stringResourceId)
    }
}
