package com.cybevel.cloudinstitute.util.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serializable values in files under the cache dir, one file per key. A value put with a
 * save time in seconds is gone once that time has passed; one put without it never expires.
 */
public class CacheManager {

    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "CacheManager");
        dir.mkdirs();
    }

    public static CacheManager get(Context context) {
        // Every call builds a new instance; all instances share one directory, so state lives only
        // in the files.
        return new CacheManager(context);
    }

    /**
     * Reads the value for key and hands it to the callback; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> void load(Context context, String key, CacheCallback<T> callback) {
        // The cast is unchecked; a wrong T shows up as a ClassCastException where the callback
        // uses the value.
        callback.onLoaded((T) get(context).getAsObject(key));
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    public void put(String key, Serializable value, int saveTime) {
        // 0 stands for no expiry.
        long expiresAt = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)));
            // The expiry is written before the value and getAsObject reads them in that same
            // order, so the file layout must change in both places together.
            out.writeLong(expiresAt);
            out.writeObject(value);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write removes the file so a partial entry is not left behind.
            file(key).delete();
        }
    }

    public void put(String key, Serializable value, int saveTime, CacheCallback callback) {
        put(key, value, saveTime);
        // onSaved fires even when the write failed, because put handles the error itself.
        callback.onSaved();
    }

    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                long expiresAt = in.readLong();
                // Expired entries are deleted only when they are read; an entry nobody reads stays
                // on disk.
                if (expiresAt != 0 && System.currentTimeMillis() > expiresAt) {
                    file.delete();
                    return null;
                }
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Unreadable or incompatible data reads as null, the same as a missing key.
            e.printStackTrace();
            return null;
        }
    }

    public String getAsString(String key) {
        // Throws ClassCastException when the stored value is not a String.
        return (String) getAsObject(key);
    }

    public void remove(String key) {
        file(key).delete();
    }

    private File file(String key) {
        // The file name is the key's hashCode, so two keys with equal hash codes share one file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public abstract static class CacheCallback<T> {

        public void onLoaded(T value) {
        }

        public void onSaved() {
        }
    }
}
