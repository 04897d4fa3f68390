/*
 * Read-only holder for a reply entry: follow id, author name, content, the name it answers and an
 * int teacher flag.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class BestAskMsg implements Serializable {
    private int follow_id;
    private String user_name;
    private String content;
    private String to_user_name;
    /**
     * Plain int flag that stays 0 unless filled.
     */
    private int isCertifiedTeacher;

    public int getFollow_id() {
        return follow_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }
}
