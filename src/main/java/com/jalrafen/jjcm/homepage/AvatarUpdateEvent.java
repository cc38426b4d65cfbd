package com.jalrafen.jjcm.homepage;

/**
 * Posted as "update_avater" when the avatar changes; it carries nothing.
 */
public final class AvatarUpdateEvent {
}
