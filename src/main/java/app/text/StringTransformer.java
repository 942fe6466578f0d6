/*
 * Pluggable string-to-string conversion with a built-in identity variant.
 */
package app.text;

public abstract class StringTransformer {

    public abstract String transform(String s);

    /**
     * Returns a new instance on each call. That instance hands back its input unchanged, including
     * null.
     */
    public static StringTransformer identity() {
        return new IdentityTransformer();
    }

    private static class IdentityTransformer extends StringTransformer {
        @Override
        public String transform(String s) {
            return s;
        }
    }

}
