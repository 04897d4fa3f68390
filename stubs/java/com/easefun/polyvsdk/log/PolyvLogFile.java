/*
 * Stand-in for the Polyv video SDK's log extract (not served here): the lines are dropped; no log
 * file is written.
 */
package com.easefun.polyvsdk.log;

import java.util.ArrayList;

public class PolyvLogFile {

    public static void extractLogcat2File(String pid, String vid, String fileName, ArrayList<String> lines) {
    }
}
