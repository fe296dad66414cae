/*
 * Lists the two kinds of teleport, NORMAL and HERE.
 */
package net.java.cb.utils;

public enum TeleportType {

    NORMAL, HERE
}
