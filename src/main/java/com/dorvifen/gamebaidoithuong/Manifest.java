/*
 * Holds the app's custom permission name as a constant for code.
 */
package com.dorvifen.gamebaidoithuong;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorvifen.gamebaidoithuong.permission.C2D_MESSAGE";
    }
}
