// Stands in for a Play services phenotype flag holder (obfuscated): s.zza() gives the flags, g() the flag's value.
package u5;

public final class ma {
    public static final ma s = new ma();
    public volatile boolean flag;

    public ma zza() {
        return this;
    }

    public Object g() {
        return flag;
    }
}
