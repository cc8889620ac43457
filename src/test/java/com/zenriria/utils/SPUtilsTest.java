package com.zenriria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void staticSettingsAreReadBackByTheirType() {
        SPUtils.putSharedPreferences(context, "tk", "token-1");
        SPUtils.putSharedPreferences(context, "count", 3);
        SPUtils.putSharedPreferences(context, "on", true);
        SPUtils.putSharedPreferences(context, "ratio", 1.5f);
        SPUtils.putSharedPreferences(context, "time", 42L);

        assertEquals("token-1", SPUtils.getSharedPreferences(context, "tk", ""));
        assertEquals(3, SPUtils.getSharedPreferences(context, "count", 0));
        assertEquals(true, SPUtils.getSharedPreferences(context, "on", false));
        assertEquals(1.5f, SPUtils.getSharedPreferences(context, "ratio", 0f));
        assertEquals(42L, SPUtils.getSharedPreferences(context, "time", 0L));
        assertEquals("", SPUtils.getSharedPreferences(context, "_jkey", ""));
        assertNull(SPUtils.getSharedPreferences(context, "tk", 2.0));
    }

    @Test
    public void namedFileKeepsItsOwnValues() {
        SPUtils sp = new SPUtils(context, "yf_settings");
        sp.putString("tk", "token-2");
        sp.putInt("count", 5);

        assertEquals("token-2", sp.getString("tk"));
        assertEquals(5, sp.getInt("count"));
        assertEquals(-1, sp.getInt("absent"));
        assertEquals("", SPUtils.getSharedPreferences(context, "tk", ""));
        sp.remove("tk");
        assertFalse(sp.contains("tk"));
        sp.clear();
        assertEquals(0, sp.getAll().size());
    }
}
