// Stands in for a Play services value supplier (obfuscated).
package y5;

public interface b1_2 {
    Object zza_3();
}
