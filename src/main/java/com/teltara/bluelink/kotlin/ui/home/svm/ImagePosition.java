/*
 * Five image positions, numbered 0 to 4 in declaration order.
 */
package com.teltara.bluelink.kotlin.ui.home.svm;

public enum ImagePosition {
    SVMTop(0),
    SVMFront(1),
    SVMLeft(2),
    SVMRight(3),
    SVMBack(4);

    ImagePosition(int value) {}
}
