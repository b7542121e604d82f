package app.analytics

import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavController

// Navigates only when the action's target can be found in the graph of the current destination
fun NavController.navigateWithPopUp(direction: NavDirections) {
    val graph = currentDestination
    // Any null along this lookup chain ends the call without navigating.
    val actionId = graph?.getAction(direction.actionId)?.destinationId ?: return
    val navGraph = (graph as? NavGraph) ?: graph.parent ?: return

    // An action id of 0 counts as absent.
    if (actionId != 0 && navGraph.findNode(actionId) != null) {
        navigate(direction)
    }
}
