/*
 * Checks that a string written through SPUtils with the Robolectric application context reads back
 * unchanged, and that reading a key that was never written gives the caller's default.
 */
package com.zenriria.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSettingPutIsReadBackAndAnAbsentOneGivesTheDefault() {
        SPUtils.putSharedPreferences(context, "tk", "token-1");

        assertEquals("token-1", SPUtils.getSharedPreferences(context, "tk", ""));
        assertEquals("", SPUtils.getSharedPreferences(context, "_jkey", ""));
    }
}
