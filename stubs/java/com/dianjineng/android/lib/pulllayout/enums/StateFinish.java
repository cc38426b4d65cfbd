// Stand-in for the pull-layout library's StateFinish (not served): how a refresh or load-more ended.
package com.dianjineng.android.lib.pulllayout.enums;

public enum StateFinish {
    SUCCESS, FAILED
}
