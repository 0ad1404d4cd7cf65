// Stand-in for androidx.renderscript.Type: the size of a 2D allocation.
package androidx.renderscript;

public class Type extends BaseObj {
    final int x, y;

    Type(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
