/*
 * Mutable settings record for a row or column of round items, read by the index and coordinate
 * helpers in com.rd.e.a_2. Short-named setters store values and short-named getters return them,
 * usually under a different letter: G stores what d() returns. Ints start at 0 except the item
 * count, which starts at 3, and w, which starts at -1. The three enum getters substitute a default
 * when nothing was set and keep it. No method validates or copies its input.
 */
package com.rd.draw.data;

import androidx.annotation.NonNull;

import com.rd.animation.type.AnimationType;

public class a_2 {
    /**
     * Read by d(); hit testing uses it as the upper bound for the coordinate across the row when
     * the orientation is horizontal.
     */
    private int               a;
    /**
     * Read by v(); the same bound, used when the orientation is vertical.
     */
    private int               b;
    /**
     * Read by m(); the helpers treat it as the item radius, so each item spans twice this value
     * along the axis.
     */
    private int               c;
    /**
     * Read by h(); it is the gap between neighbouring items, and hit testing gives the first item
     * only half of it.
     */
    private int               d;
    /**
     * Read by j(); it is added to every x coordinate that g() returns.
     */
    private int               e;
    /**
     * Read by l(); it is added to every y coordinate that h() returns.
     */
    private int               f;
    private int               g;
    private int               h;
    /**
     * Read by s(); half of it is added before and half after each item's center when positions are
     * computed.
     */
    private int               i;
    private float             j;
    private int               k;
    private int               l;
    private boolean           m;
    private boolean           n;
    private boolean           o;
    private boolean           p;
    private long              q;
    private long              r;
    /**
     * Read by q() and written by V(); com.rd.e.a_2.e treats it as the selected index and replaces
     * it when the position moves past it.
     */
    private int               t;
    private int               u;
    private int               v;
    private Orientation       x;
    private AnimationType     y;
    private RtlMode           z;
    /**
     * Returned by c() as the item count, so a fresh instance lays out three items until D is
     * called.
     */
    private int               s                    = 3;
    /**
     * Returned by u(); it starts at -1 while the other ints start at 0.
     */
    private int               w                    = -1;

    public void A(long value) {
        this.r = value;
    }

    public void B(AnimationType value) {
        this.y = value;
    }

    public void C(boolean value) {
        this.n = value;
    }

    public void D(int value) {
        this.s = value;
    }

    public void E(boolean value) {
        this.o = value;
    }

    public void F(boolean value) {
        this.p = value;
    }

    public void G(int value) {
        this.a = value;
    }

    public void H(boolean value) {
    }

    public void I(long value) {
        this.q = value;
    }

    public void J(boolean value) {
        this.m = value;
    }

    public void K(int value) {
        this.v = value;
    }

    public void L(Orientation value) {
        this.x = value;
    }

    public void M(int value) {
        this.d = value;
    }

    public void N(int value) {
        this.h = value;
    }

    public void O(int value) {
        this.e = value;
    }

    public void P(int value) {
        this.g = value;
    }

    public void Q(int value) {
        this.f = value;
    }

    public void R(int value) {
        this.c = value;
    }

    public void S(RtlMode value) {
        this.z = value;
    }

    public void T(float value) {
        this.j = value;
    }

    public void U(int value) {
        this.l = value;
    }

    public void V(int value) {
        this.t = value;
    }

    public void W(int value) {
        this.u = value;
    }

    public void X(int value) {
        this.i = value;
    }

    public void Y(int value) {
        this.k = value;
    }

    public void Z(int value) {
        this.w = value;
    }

    public long a() {
        return r;
    }

    public void a0(int value) {
        this.b = value;
    }

    // Falls back to NONE when no animation type was set.
    @NonNull
    public AnimationType b() {
        if(y == null) {
            // The default is stored, not only returned, so later reads get the same constant
            // without checking again.
            y = AnimationType.NONE;
        }
        return y;
    }

    public int c() {
        return s;
    }

    public int d() {
        return a;
    }

    public long e() {
        return q;
    }

    public int f() {
        return v;
    }

    // Falls back to HORIZONTAL when no orientation was set.
    @NonNull
    public Orientation g() {
        if(x == null) {
            x = Orientation.HORIZONTAL;
        }
        return x;
    }

    public int h() {
        return d;
    }

    public int i() {
        return h;
    }

    public int j() {
        return e;
    }

    public int k() {
        return g;
    }

    public int l() {
        return f;
    }

    public int m() {
        return c;
    }

    // Falls back to Off when no RTL mode was set.
    @NonNull
    public RtlMode n() {
        if(z == null) {
            z = RtlMode.Off;
        }
        return z;
    }

    public float o() {
        return j;
    }

    public int p() {
        return l;
    }

    public int q() {
        return t;
    }

    public int r() {
        return u;
    }

    public int s() {
        return i;
    }

    public int t() {
        return k;
    }

    public int u() {
        return w;
    }

    public int v() {
        return b;
    }

    public boolean w() {
        return n;
    }

    public boolean x() {
        return o;
    }

    public boolean y() {
        return p;
    }

    public boolean z() {
        return m;
    }
}
