/*
 * Declares an empty class with no fields or methods.
 */
package com.dranerel.lib;

public class DragsExceptionHandler {
}
