/*
 * Holds a graph's height and width as integers.
 */
package com.jaltevo.onedraw.model

data class Graph(val height: Int, val width: Int)
