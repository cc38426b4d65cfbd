// Stand-in for AndroidEventBus (org.simple:androideventbus), not served. A small working event bus
// written from the app's callers: register/unregister an object, whose @Subscriber methods (private
// ones and those of its superclasses too) get each event posted with their tag whose type matches
// their one parameter, on the main looper (MAIN).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * register turns each annotated one-parameter method into a Subscription; post gathers the matches
 * under the list's lock, then queues each one on the main looper, so a subscriber runs after post
 * returns, even when post is called on the main thread.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static EventBus defaultBus;

    private final List<Subscription> subscriptions = new ArrayList<Subscription>();
    private Handler mainHandler;

    public static synchronized EventBus getDefault() {
        if (defaultBus == null) {
            defaultBus = new EventBus();
        }
        return defaultBus;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                String name = c.getName();
                if (name.startsWith("java.") || name.startsWith("android.")) {
                    break;
                }
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber annotation = m.getAnnotation(Subscriber.class);
                    if (annotation == null || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, annotation.tag()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    /**
     * Only this two-argument post exists here; the library also has post(event), which sends with
     * DEFAULT_TAG.
     */
    public void post(final Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<Subscription>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.method.getParameterTypes()[0].isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (final Subscription s : targets) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    s.deliver(event);
                }
            });
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
        }

        void deliver(Object event) {
            synchronized (subscriptions) {
                // an object unregistered after the post gets nothing more
                if (!subscriptions.contains(this)) {
                    return;
                }
            }
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
