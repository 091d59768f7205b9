/*
 * Routes drag-and-drop events through a chain of DragDropNode links: childNode is the descendant
 * that currently holds the pointer, and parentNode is the ancestor link. On each move,
 * dispatchDragMoved checks whether the pointer is still inside the child. If it is not, it
 * searches the descendants for a new target. It then sends entered, moved and exited calls to
 * reflect the change. Exit, drop and detach all clear childNode, so the next move starts a fresh
 * search.
 */
package ui.dragdrop

import android.view.DragEvent
import app.tasks.DispatchingLambda
import draganddrop.DragDropEvent
import geometry.Offset
import hittest.BoundsChecker
import kotlin.jvm.internal.Ref.ObjectRef
import modifier.ModifierNode
import nodes.AttachableNode
import nodes.NodeTraversal
import nodes.TraversableNode

internal class DragDropNode : ModifierNode(), TraversableNode, AttachableNode {
    var childNode: DragDropNode? = null
    var parentNode: DragDropNode? = null

    override fun traverseKey(): Any = DragDropTraverseKey

    override fun onDetach() {
        parentNode = null
        childNode = null
    }

    fun dispatchDragStarted(event: DragDropEvent): Boolean {
        // The result is Boolean, so a false from the child is returned as is; the parent is asked
        // only when childNode is null.
        return childNode?.dispatchDragStarted(event)
            ?: parentNode?.dispatchDragStarted(event)
            ?: false
    }

    fun dispatchDragEntered(event: DragDropEvent) {
        // Because the call returns Unit, which is non-null, the child is reached only when
        // parentNode is null.
        parentNode?.dispatchDragEntered(event)
            ?: childNode?.dispatchDragEntered(event)
    }

    fun dispatchDragExited(event: DragDropEvent) {
        parentNode?.dispatchDragExited(event)
        childNode?.dispatchDragExited(event)
        childNode = null
    }

    fun dispatchDragMoved(event: DragDropEvent) {
        val currentChild = childNode
        var targetNode: DragDropNode? = null
        if (currentChild != null) {
            // The event is cast to an Android DragEvent, and its x and y become the position
            // tested against the child's bounds.
            val currentEvent = event.dragEvent as DragEvent
            val currentPosition = Offset(currentEvent.x, currentEvent.y)
            if (BoundsChecker.contains(currentChild, currentPosition)) {
                targetNode = currentChild
            }
        }
        // The current child no longer holds the pointer: search the descendants for a new target.
        if (targetNode == null && node.isAttached) {
            // The visiting lambda receives match, so any descendant it selects is read back from
            // match.element.
            val match = ObjectRef<TraversableNode?>()
            NodeTraversal.visitDescendants(this, DispatchingLambda(match, this, event, 21))
            targetNode = match.element as DragDropNode?
        }
        // For example, with no child before and the pointer now over a descendant, that descendant
        // is entered and moved and the parent is told the drag exited.
        if (targetNode != null && currentChild == null) {
            targetNode.dispatchDragEntered(event)
            targetNode.dispatchDragMoved(event)
            parentNode?.dispatchDragExited(event)
        } else if (targetNode == null && currentChild != null) {
            parentNode?.dispatchDragEntered(event)
            parentNode?.dispatchDragMoved(event)
            currentChild.dispatchDragExited(event)
        } else if (targetNode != currentChild) {
            targetNode?.dispatchDragEntered(event)
            targetNode?.dispatchDragMoved(event)
            currentChild?.dispatchDragExited(event)
        } else if (targetNode != null) {
            targetNode.dispatchDragMoved(event)
        } else {
            parentNode?.dispatchDragMoved(event)
        }
        // The target is recorded so that the next move compares against it.
        childNode = targetNode
    }

    fun dispatchDragDropped(event: DragDropEvent) {
        val currentChild = childNode
        if (currentChild != null) {
            currentChild.dispatchDragDropped(event)
        } else {
            parentNode?.dispatchDragDropped(event)
        }
        // The drop ends the drag, so the link is cleared whichever node received it.
        childNode = null
    }
}
