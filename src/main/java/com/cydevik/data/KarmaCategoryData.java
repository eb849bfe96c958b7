/*
 * Declares an empty class with no fields or methods.
 */
package com.cydevik.data;

public class KarmaCategoryData {
}
