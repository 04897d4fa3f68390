/*
 * Declares an empty model class with no fields or methods.
 */
package com.cybevel.cloudinstitute.model;

public class ReadingQuestionsModel {
}
