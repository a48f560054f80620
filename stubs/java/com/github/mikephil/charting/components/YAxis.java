/*
 * Stand-in for MPAndroidChart 3.1's YAxis: a value axis of a bar chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
