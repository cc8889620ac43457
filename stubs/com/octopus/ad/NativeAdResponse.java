// Stand-in for the Octopus SDK: a loaded native ad whose View is one plain View.
package com.octopus.ad;

import android.content.Context;
import android.view.View;

import com.octopus.ad.internal.nativead.NativeAdEventListener;

import standin.AdShows;

public class NativeAdResponse {
    private final View view;
    private NativeAdEventListener listener;

    NativeAdResponse(Context context) {
        view = AdShows.view(context, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onADExposed();
            }

            @Override
            protected void clicked() {
                listener.onAdClick();
            }

            @Override
            protected void closed() {
                listener.onAdClose();
            }
        });
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public View getNativeView() {
        return view;
    }
}
