package scripts;

import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

/** Saturation: var 0 in -100..100 moves every channel from the luma by 1 + var/100 (-100 is grey). */
public final class SaturationFilter extends ScriptC {
    public SaturationFilter(RenderScript rs) {
        super(rs);
    }

    @Override
    protected int root(int c, int x, int y) {
        float s = 1 + (Float) vars[0] / 100;
        int r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
        // These are the Rec. 601 luma weights. They sum to 1, so a grey pixel is unchanged at any
        // var.
        float l = 0.299f * r + 0.587f * g + 0.114f * b;
        // Var -100 gives s 0, which makes every channel equal to l.
        return pack(c, l + (r - l) * s, l + (g - l) * s, l + (b - l) * s);
    }
}
