/*
 * Four constants: open and closed resting states plus their in-progress counterparts.
 */
package app.types;

public enum AnimState {
    Open, Close, Opening, Closing
}
