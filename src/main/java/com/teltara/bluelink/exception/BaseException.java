package com.teltara.bluelink.exception;

/**
 * Checked exception the watch activities' *Equally lifecycle methods may throw; BaseActivity
 * catches it and hands it to handleException.
 */
public class BaseException extends Exception {
}
