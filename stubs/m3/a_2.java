// Stands in for Glide's ByteBufferUtil (obfuscated): a shared buffer reference and b_2, a window on an array.
package m3;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2 {
    public static final AtomicReference<byte[]> a = new AtomicReference<>();

    public static final class b_2 {
        public final byte[] c;
        public final int a;
        public final int b;

        public b_2(byte[] c, int a, int b) {
            this.c = c;
            this.a = a;
            this.b = b;
        }
    }
}
