/*
 * Prints the stack trace only when shouldPrint is true.
 */
package com.teltara.commonlib.util

fun Throwable.printLogTrace(shouldPrint: Boolean) {
    if (shouldPrint) {
        printStackTrace()
    }
}
