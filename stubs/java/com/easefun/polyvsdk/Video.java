/*
 * Stand-in for the Polyv video SDK's Video (not served here): the HLS play speeds, whose names
 * prefix the folders of speed-specific downloads, and the advertisement type.
 */
package com.easefun.polyvsdk;

public class Video {

    public enum HlsSpeedType {
        SPEED_1X("1x"),
        SPEED_1_5X("1.5x");

        private final String name;

        HlsSpeedType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * An advertisement; the stand-in player shows none.
     */
    public static class ADMatter {
    }
}
