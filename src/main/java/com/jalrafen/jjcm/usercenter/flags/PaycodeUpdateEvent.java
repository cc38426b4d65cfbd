/*
 * Event object carrying one public flag, enabled, which starts true.
 */
package com.jalrafen.jjcm.usercenter.flags;

public final class PaycodeUpdateEvent {
    public boolean enabled = true;

    public PaycodeUpdateEvent() {
    }
}
