/*
 * Four constants naming the left, right, top and bottom sides.
 */
package app.types;

public enum Side {
    Left, Right, Top, Bottom
}
