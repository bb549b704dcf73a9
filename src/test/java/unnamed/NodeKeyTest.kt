/*
 * Checks NodeKey. create builds a NodeImpl holding the key, and update puts the NodeKey's own key
 * into an existing node. Equality and hash code follow key and data, so a different creator lambda
 * still compares equal.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class NodeKeyTest {
    private val key = object : NodeIdentity {}
    private val creator = { _: Any?, _: Any? -> Unit }

    @Test
    fun createsAndUpdatesNodesAndComparesKeyAndData() {
        val element = NodeKey(key, creator, "data")
        val node = element.create() as NodeImpl
        assertSame(key, node.key)
        val other = object : NodeIdentity {}
        NodeKey(other, creator, "data").update(node)
        assertSame(other, node.key)
        assertEquals(element, NodeKey(key, { _: Any?, _: Any? -> Unit }, "data"))
        assertEquals(element.hashCode(), NodeKey(key, creator, "data").hashCode())
        assertNotEquals(element, NodeKey(other, creator, "data"))
    }
}
