package pb

import app.math.MathConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The default random's range draws stay in their range, and MathConstants loads. */
@RunWith(RobolectricTestRunner::class)
class RandomRangeTest {
    @Test
    fun rangeDrawsStayInRangeAndConstantsLoad() {
        assertTrue(e_2.a.c(3, 7) in 3 until 7)
        assertTrue(e_2.a.e(10L, 12L) in 10L until 12L)
        assertEquals(0, MathConstants.zero)
    }
}
