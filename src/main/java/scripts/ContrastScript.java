package scripts;

import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

/**
 * Vignette: var 0 in -100..100 darkens (above 0) or brightens (below 0) each pixel by var% of its
 * squared distance from the centre, which is 0 there and 1 in the corners.
 */
public final class ContrastScript extends ScriptC {
    public ContrastScript(RenderScript rs) {
        super(rs);
    }

    @Override
    protected int root(int c, int x, int y) {
        float cx = in.getType().getX() / 2f, cy = in.getType().getY() / 2f;
        // On an 8x8 image cx is 4, so pixel (7, 0) gets d = (9/16 + 16/16) / 2, about 0.78.
        float d = ((x - cx) * (x - cx) / (cx * cx) + (y - cy) * (y - cy) / (cy * cy)) / 2;
        // With var 100 that pixel keeps about 22% of its value, and the centre keeps all of it.
        float f = 1 - (Float) vars[0] / 100 * d;
        return pack(c, (c >> 16 & 255) * f, (c >> 8 & 255) * f, (c & 255) * f);
    }
}
