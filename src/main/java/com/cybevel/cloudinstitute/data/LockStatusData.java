/*
 * Holds a response code and a list of lock entries, each giving is_elite, is_lock and the test
 * item id as ints.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * 是否加锁的视屏题目Bean
 */
public class LockStatusData {

    private int code;
    /**
     * The list starts null until set; entries carry no position, so testitems_id is their only
     * link to a question.
     */
    private List<LockStatusBean> lock_status;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<LockStatusBean> getLock_status() {
        return lock_status;
    }

    public void setLock_status(List<LockStatusBean> lock_status) {
        this.lock_status = lock_status;
    }

    /**
     * Static nested class, so entries can be created without an outer LockStatusData; each int
     * defaults to 0.
     */
    public static class LockStatusBean {
        private int is_elite;
        private int is_lock;
        private int testitems_id;

        public int getIs_elite() {
            return is_elite;
        }

        public void setIs_elite(int is_elite) {
            this.is_elite = is_elite;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public int getTestitems_id() {
            return testitems_id;
        }

        public void setTestitems_id(int testitems_id) {
            this.testitems_id = testitems_id;
        }
    }
}
