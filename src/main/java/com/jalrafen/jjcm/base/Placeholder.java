/*
 * Declares an empty package-private final class with no members.
 */
package com.jalrafen.jjcm.base;

final class Placeholder {
}
