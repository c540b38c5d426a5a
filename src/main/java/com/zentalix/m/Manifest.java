/*
 * Holds the JPUSH_MESSAGE permission name as a string constant.
 */
package com.zentalix.m;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zentalix.m.permission.JPUSH_MESSAGE";
    }
}
