// Stands in for an obfuscated Play services flag type.
package y5;

public final class c1_2 {
}
