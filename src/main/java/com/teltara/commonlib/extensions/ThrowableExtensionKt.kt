/*
 * Prints the throwable's stack trace only when debug is true, which is the default.
 */
package com.teltara.commonlib.extensions

fun Throwable.printLogTrace(debug: Boolean = true) {
    if (debug) {
        printStackTrace()
    }
}
