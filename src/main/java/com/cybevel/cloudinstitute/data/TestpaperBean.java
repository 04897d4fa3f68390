/*
 * Bundles a TestpaperData header with the question lists of one paper, one list each for
 * Checkboxte, Radioboxte, Estimate, Reading and InputData items.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class TestpaperBean implements Serializable {
    /**
     * QListBean has the same five list kinds, but here a TestpaperData carries the paper name
     * alongside them.
     */
    private TestpaperData testpaper;
    private List<Checkboxte> checkboxList;
    private List<Radioboxte> radioList;
    private List<Estimate> estimateList;
    private List<Reading> readingList;
    private List<InputData> inputList;

    public TestpaperData getTestpaper() {
        return testpaper;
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

    public List<Reading> getReadingList() {
        return readingList;
    }

    public List<InputData> getInputList() {
        return inputList;
    }
}
