/*
 * Event object carrying one public flag, enabled, which starts false.
 */
package com.jalrafen.jjcm.usercenter.flags;

public final class MessageUpdateEvent {
    public boolean enabled = false;

    public MessageUpdateEvent() {
    }
}
