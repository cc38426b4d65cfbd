// Stand-in for AndroidEventBus (org.simple:androideventbus), not served: the thread a subscriber
// is called on. Written from the app's callers, which use MAIN only.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
