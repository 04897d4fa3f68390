/*
 * Remembers the last scroll state of the exam view for each test paper id, in memory, for as long
 * as the shared instance lives or until clear() empties it.
 */
package com.cybevel.cloudinstitute.util;

import android.support.v4.util.ArrayMap;

import com.cybevel.cloudinstitute.data.DoExameReadPosition;

/**
 * 缓存试卷的最后浏览位置
 */
public class ExamReadPositionCache {
    private static ExamReadPositionCache instance;
    ArrayMap<Integer, DoExameReadPosition> positionMap = new ArrayMap<>();

    public static ExamReadPositionCache getInstance() {
        if (instance == null) {
            instance = new ExamReadPositionCache();
        }
        return instance;
    }

    /**
     * Creates a record on first use and merges later updates: -1 for topHeight or scrollY keeps
     * the stored value, so (5, -1, 300) changes only the scrollY of paper 5.
     */
    public synchronized void updateReadPosition(int testPaperId, int topHeight, int scrollY) {
        DoExameReadPosition readPosition = getReadPosition(testPaperId);
        if (readPosition == null) {
            readPosition = new DoExameReadPosition();
        }
        readPosition.testPaperId = testPaperId;
        if (topHeight != -1) {
            readPosition.topHeight = topHeight;
        }
        if (scrollY != -1) {
            readPosition.scrollY = scrollY;
        }
        positionMap.put(testPaperId, readPosition);
    }

    public DoExameReadPosition getReadPosition(int testPaperId) {
        return positionMap.get(testPaperId);
    }

    public void clear() {
        positionMap.clear();
    }
}
