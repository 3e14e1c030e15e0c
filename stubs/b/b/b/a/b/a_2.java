// Stand-in for the Google Play services (obfuscated) object wrapper type, as used by formats.e_2.
package b.b.b.a.b;

public interface a_2 {
}
