// Stands in for an obfuscated Play services class holding a flag instance in b.
package y5;

public final class d1_2 {
    public static final c1_2 b = new c1_2();
}
