// Stands in for Glide's BytesResource (obfuscated): a resource holding a byte array.
package a3;

public final class b_2 implements s2.v_2 {
    private final byte[] bytes;

    public b_2(byte[] bytes) {
        // Null is kept here; Glide's BytesResource rejects it.
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
