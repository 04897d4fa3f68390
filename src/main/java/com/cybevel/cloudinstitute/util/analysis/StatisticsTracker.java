/*
 * Declares an analytics reporter subclass that adds nothing to AnalyticsReporter.
 */
package com.cybevel.cloudinstitute.util.analysis;

public class StatisticsTracker extends AnalyticsReporter{
}
