/*
 * Groups question lists by kind, with one list each for Checkboxte, Radioboxte, Estimate,
 * InputData and Reading items, next to a response code.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class QListBean implements Serializable {
    private int code;
    /**
     * Each list is independent and stays null when absent, so code that merges them checks every
     * one.
     */
    private List<Checkboxte> checkboxList;
    private List<Radioboxte> radioList;
    private List<Estimate> estimateList;
    private List<InputData> inputList;
    private List<Reading> readingList;

    public int getCode() {
        return code;
    }

    public List<Checkboxte> getCheckboxList() {
        return checkboxList;
    }

    public List<Radioboxte> getRadioList() {
        return radioList;
    }

    public List<Estimate> getEstimateList() {
        return estimateList;
    }

    public List<InputData> getInputList() {
        return inputList;
    }

    public List<Reading> getReadingList() {
        return readingList;
    }
}
