/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.aldevan.verbal;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.aldevan.verbal.permission.C2D_MESSAGE";
    }
}
