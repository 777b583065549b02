/*
 * EncoderRegistry has an int kind fixed per object, a shared instance created on demand, and an
 * eagerly built defaultInstance. apply casts its input to byte[] whatever the kind. configure
 * passes a long, fixed list of class and encoder pairs to b.p in a single pass. The encoders given
 * for A4_2, y6_2, I_2 and w5_2 are this document's WrapperEncoder, DeepNestedEncoder,
 * NestedWrapperEncoder and SimpleWrapperEncoder, and the encode method of each of these never
 * returns normally.
 */
package app.editor;

public final class EncoderRegistry implements O4.a_2, O1.e_2 {
    /**
     * Only getInstance sets this field, always to an object of kind 0. It stays null until
     * getInstance has run.
     */
    public static EncoderRegistry instance;
    /**
     * The kind is chosen at construction and never changed. Only apply reads it, and its value
     * does not change the result.
     */
    public final int kind;
    /**
     * This object is created during class loading with kind 1, unlike instance, which waits for
     * getInstance.
     */
    public static final EncoderRegistry defaultInstance = new EncoderRegistry(1);

    /**
     * Any int is accepted. The static fields use 0 and 1, and apply names only 2.
     */
    public EncoderRegistry(int k) {
        this.kind = k;
    }

    /**
     * Returns nothing, so callers read the instance field afterwards. Because the method is
     * synchronized on the class, two threads calling at once still create only one object, and
     * later calls keep the existing one.
     */
    public static synchronized void getInstance() {
        if (instance == null) {
            instance = new EncoderRegistry(0);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Both branches cast obj to byte[] and return it unchanged, so kind 2 behaves exactly like
        // every other kind. A byte[] comes back as is, null passes through, and any other type
        // throws ClassCastException.
        switch (this.kind) {
            case 2:
                return (byte[]) obj;
            default:
                return (byte[]) obj;
        }
    }

    @Override
    public void configure(O4.b_2 b) {
        // Each call passes one class first and one encoder object second. The calls run in this
        // fixed order every time configure is called.
        b.p(i5_2.class, h2_2.a);
        b.p(V6.class, Z3_2.a);
        b.p(j5_2.class, i2_2.a);
        b.p(m5_2.class, k2_2.a);
        b.p(k5_2.class, j2_2.a);
        b.p(l5_2.class, l2_2.a);
        b.p(D4_2.class, B1_2.a);
        b.p(C4_2.class, A1_2.a);
        b.p(X4_2.class, W1_2.a);
        b.p(J6_2.class, J3_2.a);
        b.p(BitmapBlur.class, z1_2.a);
        // WrapperEncoder.INSTANCE is one of the encoders here whose encode always throws, so an
        // A4_2 value handed to it cannot be encoded.
        b.p(A4_2.class, WrapperEncoder.INSTANCE);
        b.p(S5_2.class, T2_2.a);
        b.p(p7_2.class, P1_2.a);
        b.p(T4_2.class, S1_2.a);
        b.p(Q4_2.class, O1_2.a);
        b.p(T5_2.class, U2_2.a);
        b.p(G6_2.class, G3_2.a);
        b.p(H6_2.class, H3_2.a);
        b.p(F6_2.class, F3_2.a);
        b.p(q5_2.class, r2_2.a);
        b.p(o7_2.class, i1_2.a);
        b.p(r5_2.class, s2_2.a);
        b.p(x7.a_2.class, c3_2.a);
        b.p(d6_2.class, f3.a);
        b.p(c6_2.class, e3_2.a);
        b.p(b6_2.class, d3_2.a);
        b.p(m6_2.class, o3_2.a);
        b.p(n6_2.class, p3_2.a);
        b.p(p6_2.class, r3.a);
        b.p(o6_2.class, q3_2.a);
        b.p(p5_2.class, q2_2.a);
        b.p(q6_2.class, s3_2.a);
        b.p(r6_2.class, t3_2.a);
        b.p(s6_2.class, u3_2.a);
        b.p(u6_2.class, v3_2.a);
        // DeepNestedEncoder.INSTANCE is paired with y6_2. Reading this field runs
        // DeepNestedEncoder's static setup if that has not happened yet.
        b.p(y6_2.class, DeepNestedEncoder.INSTANCE);
        b.p(x6_2.class, z3_2.a);
        b.p(l6_2.class, k3_2.a);
        b.p(b5_2.class, b2_2.a);
        b.p(j6_2.class, m3_2.a);
        b.p(i6_2.class, l3_2.a);
        b.p(k6_2.class, n3_2.a);
        b.p(I6_2.class, I3_2.a);
        b.p(b7_2.class, f4_2.a);
        b.p(p4_2.class, n1_2.a);
        b.p(m4_2.class, l1_2.a);
        b.p(l4_2.class, k1_2.a);
        b.p(o4_2.class, m1_2.a);
        b.p(r4_2.class, p1_2.a);
        b.p(q4_2.class, o1_2.a);
        b.p(s4_2.class, q1_2.a);
        b.p(t4_2.class, r1_2.a);
        b.p(u4_2.class, s1_2.a);
        b.p(v4_2.class, t1.a);
        b.p(w4_2.class, u1_2.a);
        b.p(o0_2.class, e1_2.a);
        b.p(FeatureRequest.class, g1_2.a);
        b.p(p0_2.class, f1_2.a);
        b.p(Z4_2.class, Z1_2.a);
        b.p(E4_2.class, C1_2.a);
        b.p(C_2.class, s0_2.a);
        b.p(B_2.class, t0_2.a);
        b.p(O4_2.class, M1.a);
        b.p(E_2.class, u0_2.a);
        b.p(D_2.class, v0_2.a);
        b.p(P_2.class, G0_2.a);
        b.p(O_2.class, H0_2.a);
        b.p(G_2.class, w0_2.a);
        b.p(F_2.class, x0_2.a);
        b.p(X_2.class, M0_2.a);
        b.p(W_2.class, N0_2.a);
        b.p(b0_2.class, Q0_2.a);
        b.p(a0_2.class, R0_2.a);
        b.p(BitmapLayoutListener.class, c1_2.a);
        b.p(m0_2.class, d1.a);
        b.p(d0_2.class, S0_2.a);
        b.p(c0_2.class, T0_2.a);
        b.p(SeekBarListener.class, U0_2.a);
        b.p(FastAdapterClickListener.class, V0_2.a);
        b.p(j7.class, M3_2.a);
        b.p(c7.class, D1_2.a);
        b.p(g7.class, p2_2.a);
        b.p(f7_2.class, o2_2.a);
        b.p(d7_2.class, Q1_2.a);
        b.p(i7_2.class, L3_2.a);
        b.p(h7_2.class, K3_2.a);
        b.p(k7.class, N3_2.a);
        b.p(e7_2.class, X1_2.a);
        b.p(n7_2.class, h4_2.a);
        b.p(m7.class, i4_2.a);
        b.p(l7.class, g4_2.a);
        b.p(SpareHolder.class, P3_2.a);
        b.p(Y4_2.class, Y1_2.a);
        b.p(c5_2.class, c2_2.a);
        b.p(k4_2.class, j1_2.a);
        b.p(U4_2.class, T1_2.a);
        b.p(a5_2.class, a2_2.a);
        b.p(P4_2.class, N1.a);
        b.p(G4_2.class, F1_2.a);
        b.p(H4_2.class, G1.a);
        b.p(F4.class, E1_2.a);
        b.p(I4_2.class, H1.a);
        b.p(o5_2.class, n2_2.a);
        b.p(n5_2.class, m2_2.a);
        b.p(A_2.class, r0_2.a);
        b.p(Y6.class, c4_2.a);
        b.p(a7_2.class, e4_2.a);
        b.p(Z6_2.class, d4_2.a);
        b.p(j4_2.class, h1_2.a);
        b.p(z4_2.class, x1_2.a);
        b.p(y4_2.class, w1_2.a);
        b.p(LayoutJsonParser.class, v1_2.a);
        b.p(P5_2.class, Q2_2.a);
        b.p(R5_2.class, S2_2.a);
        b.p(Q5.class, R2_2.a);
        b.p(com.google.android.material.sidesheet.a_2.class, E0_2.a);
        b.p(N_2.class, F0_2.a);
        b.p(U5_2.class, V2_2.a);
        b.p(X5_2.class, Y2_2.a);
        b.p(V5_2.class, W2_2.a);
        b.p(W5_2.class, X2_2.a);
        b.p(T_2.class, I0_2.a);
        b.p(S_2.class, J0_2.a);
        b.p(Q6_2.class, U3_2.a);
        b.p(P6_2.class, T3_2.a);
        b.p(W6_2.class, a4_2.a);
        b.p(X6_2.class, b4_2.a);
        b.p(e6_2.class, g3_2.a);
        b.p(h6_2.class, j3_2.a);
        b.p(f6_2.class, h3_2.a);
        b.p(g6_2.class, i3_2.a);
        b.p(W4_2.class, V1.a);
        b.p(Z_2.class, O0_2.a);
        b.p(Y_2.class, P0.a);
        b.p(V4_2.class, U1_2.a);
        b.p(R4_2.class, R1_2.a);
        b.p(Y5_2.class, Z2_2.a);
        b.p(a6_2.class, b3_2.a);
        b.p(Z5_2.class, a3_2.a);
        b.p(V_2.class, K0_2.a);
        b.p(app.editor.U.class, L0_2.a);
        b.p(F5_2.class, G2_2.a);
        b.p(G5_2.class, H2_2.a);
        b.p(H5_2.class, I2_2.a);
        b.p(K_2.class, A0_2.a);
        b.p(J_2.class, B0_2.a);
        b.p(C5_2.class, D2_2.a);
        b.p(D5_2.class, E2_2.a);
        b.p(E5.class, F2_2.a);
        // NestedWrapperEncoder.INSTANCE also runs its class's static setup on first access, and
        // its encode always throws.
        b.p(I_2.class, NestedWrapperEncoder.INSTANCE);
        b.p(H_2.class, z0_2.a);
        b.p(I5_2.class, J2_2.a);
        b.p(J5_2.class, K2_2.a);
        b.p(K5_2.class, L2_2.a);
        b.p(ItemCatalog.class, M2_2.a);
        b.p(M_2.class, C0_2.a);
        b.p(OffsetCalculator.class, D0_2.a);
        b.p(N6_2.class, Q3_2.a);
        b.p(M6_2.class, R3_2.a);
        b.p(d5_2.class, d2_2.a);
        b.p(kotlin.collections.B_2.class, f2_2.a);
        b.p(e5_2.class, e2_2.a);
        b.p(kotlin.collections.F_2.class, g2_2.a);
        b.p(z6_2.class, A3_2.a);
        b.p(B6_2.class, B3_2.a);
        b.p(j0_2.class, Y0_2.a);
        b.p(i0.class, Z0_2.a);
        b.p(R6_2.class, V3_2.a);
        b.p(v6_2.class, w3_2.a);
        b.p(w6_2.class, x3_2.a);
        b.p(h0_2.class, W0_2.a);
        b.p(TouchListener.class, X0_2.a);
        b.p(O6_2.class, S3_2.a);
        b.p(B5_2.class, u2_2.a);
        b.p(A5_2.class, C2_2.a);
        b.p(x5_2.class, z2_2.a);
        // SimpleWrapperEncoder.INSTANCE, paired with w5_2, also throws on every encode call.
        b.p(w5_2.class, SimpleWrapperEncoder.INSTANCE);
        b.p(y5_2.class, A2_2.a);
        b.p(z5_2.class, B2_2.a);
        b.p(v5_2.class, x2.a);
        b.p(s5_2.class, t2.a);
        b.p(u5_2.class, w2_2.a);
        b.p(t5_2.class, v2_2.a);
        b.p(N5_2.class, O2_2.a);
        b.p(CacheLog.class, K1_2.a);
        b.p(M5_2.class, N2_2.a);
        b.p(O5_2.class, P2_2.a);
        b.p(K4_2.class, J1_2.a);
        b.p(BitmapScaler.class, L1_2.a);
        b.p(K6_2.class, O3_2.a);
        b.p(C6_2.class, C3_2.a);
        b.p(U6_2.class, Y3_2.a);
        b.p(E6_2.class, E3.a);
        b.p(D6_2.class, D3_2.a);
        b.p(S6_2.class, W3_2.a);
        b.p(l0_2.class, a1_2.a);
        b.p(k0_2.class, b1_2.a);
        b.p(T6_2.class, X3_2.a);
        // This is the final pair. Nothing in this class records the pairs, so whatever keeps them
        // lives in b.
        b.p(J4_2.class, I1_2.a);
    }
}
