/*
 * Declares another final, empty class with no fields or methods; it cannot be subclassed.
 */
package com.belvavio.smartrtfb;

public final class MainActivity$$ExternalSyntheticBackport1 {
}
