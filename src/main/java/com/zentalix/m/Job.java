/*
 * Declares an empty class with no fields or methods.
 */
package com.zentalix.m;

public class Job {
}
