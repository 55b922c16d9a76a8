/*
 * Bundles a color, edges, a graph and vertices into one value.
 */
package com.jaltevo.onedraw.model

data class LineGameModel(
    val color: Color,
    val edges: List<Edge>,
    val graph: Graph,
    val vertices: List<Vertice>
) {
}
