// Stands in for Glide's Resource (obfuscated): get() gives the held value.
package s2;

public interface v_2 {
    Object get();
}
