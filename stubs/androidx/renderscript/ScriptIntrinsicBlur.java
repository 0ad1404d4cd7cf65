// Stand-in for androidx.renderscript.ScriptIntrinsicBlur: a box blur of the given radius, run
// across then down on the CPU.
package androidx.renderscript;

/**
 * Blurs with whole-pixel radii only: setRadius rounds, so 0.4 gives no blur, where the library
 * keeps the fractional radius.
 */
public class ScriptIntrinsicBlur extends Script {
    Allocation in;
    int radius = 5;

    /**
     * Ignores the element, where the library throws unless it is U8 or U8_4.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    public void setInput(Allocation ain) {
        in = ain;
    }

    public void setRadius(float r) {
        if (r <= 0 || r > 25) {
            throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        radius = Math.round(r);
    }

    public void forEach(Allocation out) {
        int w = in.type.x, h = in.type.y;
        int[] t = new int[w * h];
        pass(in.pixels, t, h, w, 1, w);
        pass(t, out.pixels, w, h, w, 1);
    }

    private void pass(int[] s, int[] d, int lines, int len, int step, int stride) {
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = s[l * stride + k * step];
                    a += c >>> 24;
                    r += c >> 16 & 255;
                    g += c >> 8 & 255;
                    b += c & 255;
                }
                d[l * stride + i * step] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
            }
        }
    }
}
