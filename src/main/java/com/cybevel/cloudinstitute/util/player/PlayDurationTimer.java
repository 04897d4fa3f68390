package com.cybevel.cloudinstitute.util.player;

/**
 * 播放时长统计器
 */

public class PlayDurationTimer {

    /**
     * Only tracks whether a segment is open; pause uses it so the same span is never counted
     * twice.
     */
    private boolean running;
    private long startTime = 0;
    private long elapsedMillis;

    public PlayDurationTimer() {
    }

    public void start() {
        running = true;
        startTime = System.currentTimeMillis();
    }

    public void pause() {
        long endTime = System.currentTimeMillis();
        // A pause with no start before it adds nothing.
        if(running) {
            this.elapsedMillis += endTime - startTime;
        }
        running = false;
    }

    public void stop() {
        long endTime = System.currentTimeMillis();
        // Like pause, this adds nothing when not running, so stop after pause does not count the
        // span since the last start again.
        if(running) {
            this.elapsedMillis += endTime - startTime;
        }
        running = false;
    }

    public void reset() {
        running = false;
        // startTime is not cleared; a stop with no start after the reset adds nothing.
        elapsedMillis = 0;
    }

    public long getElapsedSeconds() {
        // A total of 3000 ms or less returns 0. Above that, seconds are rounded down, so 3500 ms
        // returns 3.
        return elapsedMillis > 3000 ? elapsedMillis / 1000 : 0;
    }
}
