package scripts;

import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

/** Pixelate: var 0 is the block size; each block takes its top-left pixel. 0 or 1 leaves the image. */
public final class GlowScript extends ScriptC {
    public GlowScript(RenderScript rs) {
        super(rs);
    }

    @Override
    protected int root(int c, int x, int y) {
        // Values below 1 become 1, so the division never meets zero.
        int n = Math.max(1, ((Float) vars[0]).intValue());
        // x / n * n rounds down to the block start; with n 4, pixel (5, 6) reads (4, 4).
        return in.pixels[y / n * n * in.getType().getX() + x / n * n];
    }
}
