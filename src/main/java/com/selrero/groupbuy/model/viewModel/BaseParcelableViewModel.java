/*
 * Gives BaseViewModel2 subclasses a Parcelable base that writes nothing; subclasses override
 * writeToParcel for their own fields.
 */
package com.selrero.groupbuy.model.viewModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrofen.base.model.viewModel.BaseViewModel2;

public abstract class BaseParcelableViewModel extends BaseViewModel2 implements Parcelable{




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }




}
