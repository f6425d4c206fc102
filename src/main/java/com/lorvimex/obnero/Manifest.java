/*
 * Holds this app's C2D_MESSAGE permission name as a string constant.
 */
package com.lorvimex.obnero;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lorvimex.obnero.permission.C2D_MESSAGE";
    }
}
