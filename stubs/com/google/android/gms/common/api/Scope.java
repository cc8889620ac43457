// Stand-in for GMS Scope (the sign-in service is not rebuilt): a version and a scope URI, parcelled as ParcelableCreator kind 3 reads it.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.barcode.ParcelWriter;
import app.parcel.ParcelableCreator;

public final class Scope implements Parcelable {
    public static final ParcelableCreator CREATOR = new ParcelableCreator(3);

    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeSimpleHeader(parcel, 1, 4);
        parcel.writeInt(versionCode);
        ParcelWriter.writeString(parcel, 2, scopeUri);
        ParcelWriter.finishHeader(parcel, start);
    }
}
