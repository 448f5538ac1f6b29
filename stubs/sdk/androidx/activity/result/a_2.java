// Stands in for library-internal string-concatenation outlines that the merged code calls.
package androidx.activity.result;

public final class a_2 {
    private a_2() {
    }

    public static String m(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    public static String x(String a, String b) {
        return a + b;
    }

    public static String l(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder r(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String k(StringBuilder sb, int i, String s) {
        return sb.append(i).append(s).toString();
    }
}
