/*
 * Declares a final, empty class: it has no declared members, holds no state and defines no
 * behavior.
 */
package com.belvavio.smartrtfb;

public final class MainActivity$$ExternalSyntheticBackport0 {
}
