/*
 * Mutable pair of an item id and an answer string, both set through setters.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CardData implements Serializable {
    private String answer;
    private int id;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
