/*
 * Checks that the first build of a CompositionLocalMap keeps the given root node unchanged and
 * that snapshot then returns that same built map.
 */
package unnamed

import org.junit.Assert.assertSame
import org.junit.Test

class CompositionLocalMapTest {
    @Test fun firstBuildMakesMapThenReusesIt() {
        val root = TrieNode(emptyMap())
        val builder = CompositionLocalMap(ImmutableLocalMap(root, 0))
        val built = builder.build()
        assertSame(root, built.root)
        assertSame(built, builder.snapshot())
    }
}
