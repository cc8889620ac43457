// Stand-in for GMS GoogleSignInAccount (the sign-in service is not rebuilt): made from what ParcelableCreator kind 0 reads.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.List;

import app.parcel.ParcelableCreator;

public class GoogleSignInAccount {
    public static final ParcelableCreator CREATOR = new ParcelableCreator(0);

    /**
     * Keeps no field, unlike GMS.
     */
    public GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName, Uri photoUrl,
            String serverAuthCode, long expirationTimeSecs, String obfuscatedIdentifier, List grantedScopes,
            String givenName, String familyName) {
    }
}
