/*
 * The name the first commit's field encoders (app.imaging.*Encoder, ...) give the object-encoder
 * contract of Firebase Encoders: encode a value into an encoding context. The real artifact
 * names it ObjectEncoder.encode; the code calls it e_2.a.
 */
package com.google.firebase.encoders;

public interface e_2 {
    void a(Object value, Object context);
}
