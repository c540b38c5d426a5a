package com.zentalix.m;

/**
 * Empty class with no fields or methods.
 */
public class Job {
}
