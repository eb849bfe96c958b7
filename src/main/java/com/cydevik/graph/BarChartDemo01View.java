/*
 * Declares a class with no fields, only an empty public constructor.
 */
package com.cydevik.graph;

public class BarChartDemo01View {

	public BarChartDemo01View() {

	}

}
