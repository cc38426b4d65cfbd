package com.jalrafen.jjcm.homepage;

/**
 * Type with no fields or methods, holding no state.
 */
public final class PlaceholderHolder {
}
