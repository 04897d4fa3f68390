/*
 * Keeps recently used exam-point pages keyed by page number, and exam-point notes keyed by node
 * id, in two in-memory LRU caches behind one shared instance, with methods to clear either cache
 * or both.
 */
package com.cybevel.cloudinstitute.util;

import android.util.LruCache;

import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;

/**
 * 用于缓存考点内容
 */
public class ExamPointCache {
    private static ExamPointCache instance;
    //考点页面缓存
    private LruCache<Integer, ExamPointPageBean> pageCache = new LruCache<Integer, ExamPointPageBean>(2 * 1024 * 1024) {
        // Each entry's size is the length of its toString(), so the 2*1024*1024 limit counts
        // characters, not bytes; least recently used pages are dropped once the total exceeds it.
        @Override
        protected int sizeOf(Integer key, ExamPointPageBean value) {
            return value.toString().length();
        }
    };
    //考点做题笔记缓存
    private LruCache<Integer, ExamPointNoteData> noteCache = new LruCache<Integer, ExamPointNoteData>(1024 * 1024) {
        // Same sizing rule as the pages, with half the budget (1024*1024 characters).
        @Override
        protected int sizeOf(Integer key, ExamPointNoteData value) {
            return value.toString().length();
        }
    };

    public static ExamPointCache getInstance() {
        if (instance == null) {
            synchronized (ExamPointCache.class) {
                instance = new ExamPointCache();
            }
        }
        return instance;
    }

    public void putPage(int pageNum, ExamPointPageBean pageBean) {
        pageCache.put(pageNum, pageBean);
    }

    public ExamPointPageBean getPage(int pageNum) {
        return pageCache.get(pageNum);
    }

    public void putNote(int nodeId, ExamPointNoteData noteData) {
        noteCache.put(nodeId, noteData);
    }

    public ExamPointNoteData getNote(int nodeId) {
        return noteCache.get(nodeId);
    }

    public void evictAll() {
        noteCache.evictAll();
        pageCache.evictAll();
    }

    public void evictNotes() {
        noteCache.evictAll();
    }

    public void evictPages() {
        pageCache.evictAll();
    }
}
