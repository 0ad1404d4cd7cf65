// Stands in for Glide's GifDrawable (obfuscated): r (state) .a (frame loader) .a (decoder) .g() gives the GIF data.
package d3;

import java.nio.ByteBuffer;

public final class c_2 {
    public final State r;

    public c_2(ByteBuffer data) {
        r = new State(new Loader(new Decoder(data)));
    }

    public static final class State {
        public final Loader a;

        State(Loader a) {
            this.a = a;
        }
    }

    public static final class Loader {
        public final Decoder a;

        Loader(Decoder a) {
            this.a = a;
        }
    }

    public static final class Decoder {
        private final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer g() {
            return data;
        }
    }
}
