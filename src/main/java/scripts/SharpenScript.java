package scripts;

import androidx.renderscript.Allocation;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

/** Sharpen: out = in + strength x (in - blurred), with var 0 the strength and var 1 the blurred allocation. */
public final class SharpenScript extends ScriptC {
    public SharpenScript(RenderScript rs) {
        super(rs);
    }

    @Override
    protected int root(int c, int x, int y) {
        float s = (Float) vars[0];
        // vars[1] must have the width of in, because it is read at the same index.
        int b = ((Allocation) vars[1]).pixels[y * in.getType().getX() + x];
        // With s 1, a channel of 210 against a blurred 195 gives 2 * 210 - 195 = 225.
        return pack(c, (c >> 16 & 255) * (1 + s) - (b >> 16 & 255) * s,
                (c >> 8 & 255) * (1 + s) - (b >> 8 & 255) * s, (c & 255) * (1 + s) - (b & 255) * s);
    }
}
