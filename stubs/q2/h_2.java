// Stands in for Glide's Options (obfuscated).
package q2;

public final class h_2 {
}
