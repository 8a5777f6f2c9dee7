package com.solmelio.studio.newmedia;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native libraries are the device's part: Robolectric gives Fresco's SoLoader no library folder, so its init does
 * nothing here and App.onCreate runs unchanged.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    public static void init(Context context, int flags) {
    }
}
