/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.fennolor.instasaver.core;

public interface CoreMarker {
}
