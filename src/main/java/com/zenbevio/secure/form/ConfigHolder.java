/*
 * Keeps one lazily created, process-wide instance whose map holds fallback style values keyed by
 * name, here only the title text size of 18.
 */
package com.zenbevio.secure.form;

import java.util.HashMap;
import java.util.Map;

/**
 * The built-in style values, used where the host sets none.
 */
public final class ConfigHolder {
    private static ConfigHolder instance;

    public final Map defaultStyles = new HashMap();

    private ConfigHolder() {
        defaultStyles.put("ll_title_text_size", Integer.valueOf(18));
    }

    /**
     * Synchronized so two threads making the first call at once cannot each build an instance.
     */
    public static synchronized ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }
}
