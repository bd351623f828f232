/*
 * Holds a set of nullable values that are set through chained setters, each returning this, and
 * read back through getters. Setter and getter names don't match the fields they touch: a(Integer)
 * feeds b(), b(Integer) feeds c(), c(Integer) feeds d(), d(Integer) feeds e(), a(String) feeds h()
 * and a(Intent) feeds f().
 */
package g.a.a;

import android.content.Intent;
import android.view.View;

public class c_2 {
    private Boolean g;
    private String a;
    private Integer b, c, d, f;
    private View.OnClickListener h;
    private Intent e;

    public c_2 a(Integer val) {
        f = val;
        return this;
    }

    public Integer b() {
        return f;
    }

    public c_2() {
        // g starts true and no method here changes it, so a() returns true.
        g = true;
    }

    public Integer c() {
        return b;
    }

    public c_2 d(Integer val) {
        c = val;
        return this;
    }

    public Integer e() {
        return c;
    }

    public Intent f() {
        return e;
    }

    public View.OnClickListener g() {
        return h;
    }

    public String h() {
        return a;
    }

    public c_2 a(String label) {
        this.a = label;
        return this;
    }

    public c_2 b(Integer res) {
        this.b = res;
        return this;
    }

    public c_2 b(String description) {
        return this;
    }

    public c_2 c(Integer res) {
        this.d = res;
        return this;
    }

    public Integer d() {
        return d;
    }

    public c_2 a(Intent intent) {
        this.e = intent;
        return this;
    }

    public Boolean a() {
        return g;
    }
}
