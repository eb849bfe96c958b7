/*
 * Declares an empty class with only its implicit default constructor.
 */
package com.cydevik.graph;

public class DemoView {
}
