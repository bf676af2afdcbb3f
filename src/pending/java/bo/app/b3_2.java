/*
 * Subclass of l6_2 whose d() returns "iam_click". It keeps the first string after passing it
 * through a(), plus a second string that stays null when the one-argument constructor is used.
 */
package bo.app;

public class b3_2 extends l6_2 {
    private final String e;
    private String f;

    public b3_2(String str) {
        this.e = a(str);
    }

    public b3_2(String str, String str2) {
        this(str);
        this.f = str2;
    }

    @Override
    public String d() {
        return "iam_click";
    }

    public String f() {
        return this.f;
    }

    public String g() {
        return this.e;
    }
}
