/*
 * Stores key-value settings in a Properties file named config inside the app's private "config"
 * directory. The file is read from disk on every call. update and removeKeys each load the whole
 * file, change it and write all of it back, so nothing is held in memory between calls.
 */
package com.cybevel.cloudinstitute.config;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 基于Properties文件的配置存储
 */
public class PreferenceStore {

    private static PreferenceStore instance;
    private Context context;

    /**
     * Not synchronized; only the Context from the first call is kept, and later arguments are
     * ignored.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore();
            instance.context = context;
        }
        return instance;
    }

    public String getProperty(String key) {
        Properties properties = load();
        if (properties != null) {
            return properties.getProperty(key);
        } else {
            return null;
        }
    }

    /**
     * Returns empty Properties when the file is missing or unreadable, since errors are swallowed.
     */
    public Properties load() {
        Properties properties = new Properties();
        FileInputStream is = null;
        try {
            File path = context.getDir("config", Context.MODE_PRIVATE);
            File file = new File(path.getPath() + File.separator + "config");
            is = new FileInputStream(file);
            properties.load(is);
        } catch (Exception e) {
        } finally {
            try {
                // If opening failed, is is null and this close throws; the empty catch swallows
                // that.
                is.close();
            } catch (Exception e) {
            }
        }
        return properties;
    }

    private void save(Properties properties) {
        FileOutputStream fos = null;
        try {
            File path = context.getDir("config", Context.MODE_PRIVATE);
            File file = new File(path, "config");
            fos = new FileOutputStream(file);
            // store rewrites the whole file with every key.
            properties.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public void update(Properties p) {
        Properties properties = load();
        // putAll overwrites existing keys: stored {a=1,b=2} plus {b=3} saves {a=1,b=3}.
        properties.putAll(p);
        save(properties);
    }

    public void removeKeys(String... keys) {
        Properties properties = load();
        for (String key : keys) {
            properties.remove(key);
        }
        // The file is saved even when none of the keys were present.
        save(properties);
    }
}
