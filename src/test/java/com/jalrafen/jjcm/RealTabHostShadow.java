package com.jalrafen.jjcm;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test host setting (robolectric.properties): takes the place of Robolectric's ShadowTabHost and
 * ShadowTabSpec, which keep tabs in a list of their own and put no indicator into the TabWidget, so
 * that the main tabs' TabHost runs its own code and the tab bar shows and takes clicks as on a device.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
