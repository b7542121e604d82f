package app.analytics

import g1.e1_2
import g1.g1_2
import g1.j0_2

// Navigates only when the action's target can be found in the graph of the current destination
fun j0_2.navigateWithPopUp(direction: e1_2) {
    val graph = q()
    // Any null along this lookup chain ends the call without navigating.
    val actionId = graph?.k(direction.a())?.b() ?: return
    val navGraph = (graph as? g1_2) ?: graph.s() ?: return

    // An action id of 0 counts as absent.
    if (actionId != 0 && navGraph.G(actionId) != null) {
        I(direction)
    }
}
