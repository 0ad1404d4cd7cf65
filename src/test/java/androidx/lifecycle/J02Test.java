/*
 * Tests methods on j0_2.r against ByteBuffer input, extractor arrays and a static flag.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;

import p5.s2_2;
import p5.w3_2;
import p5.wu2;
import u5.ma;

public class J02Test {

    @Test
    public void aCopiesBufferFromZeroToLimitAndLeavesPosition() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        // Position 2 and limit 6 show that the copy starts at index 0, not at the position, ends
        // at the limit, and leaves the position as it was.
        buffer.limit(6).position(2);
        Object bytes = j0_2.r.a(() -> new d3.c_2(buffer), new q2.h_2()).get();
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, (byte[]) bytes);
        assertEquals(2, buffer.position());
    }

    @Test
    public void bAndCReturnNewExtractorPairs() {
        wu2[] first = j0_2.r.b(null, null), second = j0_2.r.c();
        for (wu2[] pair : new wu2[][]{first, second}) {
            assertEquals(2, pair.length);
            assertTrue(pair[0] instanceof w3_2 && pair[1] instanceof s2_2);
        }
        // Distinct instances show that each call builds new objects rather than sharing them.
        assertNotSame(first[0], second[0]);
        assertNotSame(first[1], second[1]);
    }

    @Test
    public void zzaReturnsFlagValue() {
        ma.s.flag = true;
        assertEquals(true, j0_2.r.zza_3());
        ma.s.flag = false;
        assertEquals(false, j0_2.r.zza_3());
    }
}
