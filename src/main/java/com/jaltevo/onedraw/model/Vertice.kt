/*
 * Holds an id with mutable x and y; equality compares all three.
 */
package com.jaltevo.onedraw.model

data class Vertice(val id: String, var x: Float, var y: Float) {
}
