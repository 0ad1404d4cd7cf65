// Stands in for an obfuscated library class built from an int.
package p5;

public final class yn1 {
    public final int a;

    public yn1(int a) {
        this.a = a;
    }
}
