// Stand-in for AndroidSwipeLayout's Attributes (com.daimajia.swipe.util): the adapter's open mode.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
