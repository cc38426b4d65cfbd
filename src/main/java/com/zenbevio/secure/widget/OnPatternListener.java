/*
 * Receives the finished list of cells when a drawn lock pattern ends.
 */
package com.zenbevio.secure.widget;

import java.util.List;

public interface OnPatternListener {
    void onPatternDetected(List pattern);
}
