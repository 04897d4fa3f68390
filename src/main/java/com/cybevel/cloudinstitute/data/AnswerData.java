/*
 * Holds one snapshot of answer state as sixteen lists and maps, plus a growable InputData list,
 * and carries it as a Serializable object. The constructor and getters pass references through, so
 * every holder of the object sees and changes the same collections.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Java serialization succeeds only if the concrete lists and maps passed in, and every element in
 * them, are serializable too. Otherwise writeObject throws NotSerializableException.
 */
public class AnswerData implements Serializable {
    private List<Integer> arrayCList;
    private List<Integer> arrayRList;
    private List<Integer> arrayEList;
    private List<Integer> arrayReadingList;
    private List<Checkboxte> checkboxlist;
    private List<Radioboxte> radiolist;
    private List<Estimate> estimateList;
    private List<Reading> readingList;
    private List<Integer> checkboxIndex;
    private List<Integer> radioIndex;
    private List<Integer> estimateIndex;
    private List<Integer> readingIndex;
    private Map<Integer, String> mCmap;
    private Map<Integer, String> mRmap;
    private Map<Integer, String> mEmap;
    private Map<Integer, String> mReadingmap;
    /**
     * Starts empty and is never set by the constructor. Callers fill it through getInputDataList.
     */
    private ArrayList<InputData> inputDataList = new ArrayList<>();

    /**
     * All sixteen arguments are positional, and many share the same type. Four List<Integer>, four
     * typed lists, four more List<Integer> and four Map<Integer, String> follow in that order, so
     * swapped arguments still compile. Nothing is copied, and null arguments are kept as null.
     */
    public AnswerData(List<Integer> arrayCList, List<Integer> arrayRList, List<Integer> arrayEList, List<Integer> arrayReadingList, List<Checkboxte> checkboxlist, List<Radioboxte> radiolist, List<Estimate> estimateList, List<Reading> readingList, List<Integer> checkboxIndex, List<Integer> radioIndex, List<Integer> estimateIndex, List<Integer> readingIndex, Map<Integer, String> mCmap, Map<Integer, String> mRmap, Map<Integer, String> mEmap, Map<Integer, String> mReadingmap) {
        // Stores the caller's list itself, so later changes the caller makes show up here.
        this.arrayCList = arrayCList;
        this.arrayRList = arrayRList;
        this.arrayEList = arrayEList;
        this.arrayReadingList = arrayReadingList;
        this.checkboxlist = checkboxlist;
        this.radiolist = radiolist;
        this.estimateList = estimateList;
        this.readingList = readingList;
        this.checkboxIndex = checkboxIndex;
        this.radioIndex = radioIndex;
        this.estimateIndex = estimateIndex;
        this.readingIndex = readingIndex;
        this.mCmap = mCmap;
        this.mRmap = mRmap;
        this.mEmap = mEmap;
        this.mReadingmap = mReadingmap;
    }

    /**
     * The getters return the stored collections, not copies. Changing a returned list changes this
     * object's state.
     */
    public List<Integer> getArrayCList() {
        return arrayCList;
    }

    public List<Integer> getArrayRList() {
        return arrayRList;
    }

    public List<Integer> getArrayEList() {
        return arrayEList;
    }

    public List<Integer> getArrayReadingList() {
        return arrayReadingList;
    }

    public List<Checkboxte> getCheckboxlist() {
        return checkboxlist;
    }

    public List<Radioboxte> getRadiolist() {
        return radiolist;
    }

    public List<Estimate> getEstimateList() {
        return estimateList;
    }

    public List<Reading> getReadingList() {
        return readingList;
    }

    public List<Integer> getCheckboxIndex() {
        return checkboxIndex;
    }

    public List<Integer> getRadioIndex() {
        return radioIndex;
    }

    public List<Integer> getEstimateIndex() {
        return estimateIndex;
    }

    public List<Integer> getReadingIndex() {
        return readingIndex;
    }

    public Map<Integer, String> getmCmap() {
        return mCmap;
    }

    public Map<Integer, String> getmRmap() {
        return mRmap;
    }

    public Map<Integer, String> getmEmap() {
        return mEmap;
    }

    public Map<Integer, String> getmReadingmap() {
        return mReadingmap;
    }

    /**
     * Returns the live list, so adding to the result is how InputData entries get in.
     */
    public ArrayList<InputData> getInputDataList() {
        return inputDataList;
    }
}
