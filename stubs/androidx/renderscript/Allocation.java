// Stand-in for androidx.renderscript.Allocation: holds a bitmap's ARGB pixels on the CPU.
package androidx.renderscript;

import android.graphics.Bitmap;

public class Allocation extends BaseObj {
    final Type type;
    public final int[] pixels;

    Allocation(Type type) {
        this.type = type;
        pixels = new int[type.x * type.y];
    }

    /**
     * rs is ignored here; the library creates the allocation through that RenderScript context.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        Allocation a = new Allocation(new Type(b.getWidth(), b.getHeight()));
        b.getPixels(a.pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return a;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    public void copyTo(Bitmap b) {
        b.setPixels(pixels, 0, type.x, 0, 0, type.x, type.y);
    }
}
