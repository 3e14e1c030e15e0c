// Stand-in for the Google Play services (obfuscated) object wrapper type, as used by formats.NativeAdViewHolder.
package b.b.b.a.b;

public interface a_2 {
}
