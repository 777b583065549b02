/*
 * Converts colors between ARGB ints and the CAM16 appearance model with its CAM16-UCS coordinates.
 * fromRgb runs the forward path: linearized sRGB to XYZ, XYZ to CAM16 RGB, adaptation by the
 * viewing conditions, nonlinear compression, then hue, lightness J, chroma and UCS values. fromJch
 * builds an instance straight from J, chroma and hue without touching any color. toColor inverts
 * the forward steps under the viewing conditions passed to it, while both factories read
 * FilterFragment.DEFAULT.
 */
package app.color.cam;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/** Color in an appearance model, convertible from and to ARGB. */
public final class CamColor {
    /**
     * Hue angle in degrees; fromRgb keeps it in [0, 360), fromJch stores it as given.
     */
    public final float hue;
    public final float chroma;
    /**
     * Both factories pass J (lightness) here, and toColor reads it as J.
     */
    public final float satChroma;
    /**
     * CAM16-UCS lightness J* = 1.7J / (1 + 0.007J).
     */
    public final float jstar;
    /**
     * UCS a* and b*: M* = ln(1 + 0.0228M) / 0.0228 projected onto the hue angle.
     */
    public final float astar;
    public final float bstar;

    public CamColor(float hue, float chroma, float satChroma, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.satChroma = satChroma;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * The alpha bits of argb are ignored; only red, green and blue feed the model.
     */
    public static CamColor fromRgb(int argb) {
        FilterFragment env = FilterFragment.DEFAULT;
        float red = ColorMath.linearized(Color.red(argb));
        float green = ColorMath.linearized(Color.green(argb));
        float blue = ColorMath.linearized(Color.blue(argb));
        float x = red * ColorMath.SRGB_TO_XYZ[0][0] + green * ColorMath.SRGB_TO_XYZ[0][1] + blue * ColorMath.SRGB_TO_XYZ[0][2];
        float y = red * ColorMath.SRGB_TO_XYZ[1][0] + green * ColorMath.SRGB_TO_XYZ[1][1] + blue * ColorMath.SRGB_TO_XYZ[1][2];
        float z = red * ColorMath.SRGB_TO_XYZ[2][0] + green * ColorMath.SRGB_TO_XYZ[2][1] + blue * ColorMath.SRGB_TO_XYZ[2][2];
        // XYZ is mixed into CAM16 cone space, then each channel is scaled by env.rgbD for
        // chromatic adaptation.
        float cx = x * ColorMath.XYZ_TO_CAM16RGB[0][0] + y * ColorMath.XYZ_TO_CAM16RGB[0][1] + z * ColorMath.XYZ_TO_CAM16RGB[0][2];
        float cy = x * ColorMath.XYZ_TO_CAM16RGB[1][0] + y * ColorMath.XYZ_TO_CAM16RGB[1][1] + z * ColorMath.XYZ_TO_CAM16RGB[1][2];
        float cz = x * ColorMath.XYZ_TO_CAM16RGB[2][0] + y * ColorMath.XYZ_TO_CAM16RGB[2][1] + z * ColorMath.XYZ_TO_CAM16RGB[2][2];
        float rportion = env.rgbD[0] * cx;
        float gportion = env.rgbD[1] * cy;
        float bportion = env.rgbD[2] * cz;
        // CAM16 compression: each adapted channel, scaled by env.fl, is raised to 0.42 and then
        // mapped by 400c / (c + 27.13), with signum restoring the sign because pow needs a
        // non-negative base.
        float rcomp = (float) Math.pow(env.fl * Math.abs(rportion) / 100.0, 0.42);
        float gcomp = (float) Math.pow(env.fl * Math.abs(gportion) / 100.0, 0.42);
        float bcomp = (float) Math.pow(env.fl * Math.abs(bportion) / 100.0, 0.42);
        float rsat_unsc = Math.signum(rportion) * (400.0f * rcomp) / (rcomp + 27.13f);
        float gsat_unsc = Math.signum(gportion) * (400.0f * gcomp) / (gcomp + 27.13f);
        float bsat_unsc = Math.signum(bportion) * (400.0f * bcomp) / (bcomp + 27.13f);
        // Opponent red-green a and yellow-blue b; u feeds the chroma denominator and p2 the
        // achromatic response.
        float a = (float) (gsat_unsc * -12.0 + rsat_unsc * 11.0 + bsat_unsc) / 11.0f;
        float b = (float) (rsat_unsc + gsat_unsc - bsat_unsc * 2.0) / 9.0f;
        float u = (((20.0f * rsat_unsc) + (20.0f * gsat_unsc)) + (21.0f * bsat_unsc)) / 20.0f;
        float p2 = (((40.0f * rsat_unsc) + (20.0f * gsat_unsc)) + bsat_unsc) / 20.0f;
        float atan2 = (((float) Math.atan2(b, a)) * 180.0f) / 3.1415927f;
        // Math.atan2 yields [-180, 180] degrees, so negatives wrap around: -90 becomes 270.
        float hue = atan2 < 0.0f ? atan2 + 360.0f : atan2 >= 360.0f ? atan2 - 360.0f : atan2;
        float hueRadians = (3.1415927f * hue) / 180.0f;
        float ac = p2 * env.nbb;
        // Lightness J = 100 (A / aw)^(c z), where A = p2 * nbb; toColor inverts this.
        float j = 100.0f * ((float) Math.pow(ac / env.aw, env.exponentZ * env.surroundFactor));
        Math.sqrt(j / 100.0f);
        float awPlusFour = env.aw + 4.0f;
        // Hues under 20.14 get 360 added before the eccentricity term, so 10 becomes 370.
        float hueprime = hue < 20.14 ? hue + 360.0f : hue;
        float tmp = (float) (Math.cos(hueprime * 3.141592653589793 / 180.0 + 2.0) + 3.8) * 0.25f * 3846.1538f * env.nc * env.ncb;
        float t = tmp * ((float) Math.sqrt((a * a) + (b * b))) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, env.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma C = alpha * sqrt(J / 100), so black (J = 0) gets chroma 0.
        float chroma = alpha * ((float) Math.sqrt(j / 100.0));
        float c = env.flRoot * chroma;
        Math.sqrt(alpha * env.surroundFactor / awPlusFour);
        // For the UCS coordinates, c scales chroma by env.flRoot and m compresses it
        // logarithmically; 43.85965 is 1 / 0.0228.
        float m = (float) Math.log(c * 0.0228f + 1.0f) * 43.85965f;
        float aprime = m * ((float) Math.cos(hueRadians));
        float bprime = m * ((float) Math.sin(hueRadians));
        // The third argument is J, stored in satChroma; J = 50 gives jstar = 85 / 1.35 ≈ 62.96.
        return new CamColor(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), aprime, bprime);
    }

    public static CamColor fromJch(float j, float chroma, float hue) {
        FilterFragment env = FilterFragment.DEFAULT;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlusFour = env.aw + 4.0f;
        float m = env.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * env.surroundFactor / awPlusFour);
        // Same log compression as fromRgb, applied to chroma scaled by env.flRoot.
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        float astar = mstar * ((float) Math.cos(hueRadians));
        float bstar = mstar * ((float) Math.sin(hueRadians));
        return new CamColor(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
    }

    public final int toColor(FilterFragment filter) {
        // Recovers alpha = C / sqrt(J / 100); zero chroma or zero J short-circuits to 0, so the
        // division never sees a zero root.
        float alpha = (chroma == 0.0f || satChroma == 0.0f) ? 0.0f : chroma / ((float) Math.sqrt(satChroma / 100.0));
        // Inverts the forward alpha formula to recover t.
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, filter.backgroundRatio), 0.73d), 1.0d / 0.9d);
        float h = (hue * 3.1415927f) / 180.0f;
        float et = ((float) (Math.cos(2.0d + h) + 3.8d)) * 0.25f;
        // Inverse of the forward lightness step: A = aw (J / 100)^(1 / (c z)), then p2 = A / nbb.
        float ac = filter.aw * ((float) Math.pow(satChroma / 100.0d, 1.0d / filter.surroundFactor / filter.exponentZ));
        float p1 = et * 3846.1538f * filter.nc * filter.ncb;
        float p2 = ac / filter.nbb;
        float hsin = (float) Math.sin(h);
        float hcos = (float) Math.cos(h);
        // Solves the forward chroma relation for gam, the length of (a, b) along the hue
        // direction.
        float gam = (0.305f + p2) * 23.0f * t / (t * 108.0f * hsin + (11.0f * t * hcos + p1 * 23.0f));
        float a = gam * hcos;
        float b = gam * hsin;
        // Undoes the a, b and p2 combinations of the forward path to get the three compressed cone
        // responses.
        float rA = ((460.0f * p2) + (451.0f * a) + (288.0f * b)) / 1403.0f;
        float gA = ((460.0f * p2) + (-891.0f * a) + (-261.0f * b)) / 1403.0f;
        float bA = ((460.0f * p2) + (-220.0f * a) + (-6300.0f * b)) / 1403.0f;
        // Inverse of 400c / (c + 27.13), giving c = 27.13|x| / (400 - |x|); max clamps the
        // negative results that occur when |x| exceeds 400.
        float rC = (float) Math.max(0.0d, (Math.abs(rA) * 27.13d) / (400.0d - Math.abs(rA)));
        float gC = (float) Math.max(0.0d, (Math.abs(gA) * 27.13d) / (400.0d - Math.abs(gA)));
        float bC = (float) Math.max(0.0d, (Math.abs(bA) * 27.13d) / (400.0d - Math.abs(bA)));
        // Inverse of the 0.42 power and the env.fl scaling, with the channel sign reapplied.
        float rF = Math.signum(rA) * (100.0f / filter.fl) * ((float) Math.pow(rC, 1.0d / 0.42d));
        float gF = Math.signum(gA) * (100.0f / filter.fl) * ((float) Math.pow(gC, 1.0d / 0.42d));
        float bF = Math.signum(bA) * (100.0f / filter.fl) * ((float) Math.pow(bC, 1.0d / 0.42d));
        // Removes the rgbD adaptation before mapping back to XYZ.
        float rD = rF / filter.rgbD[0];
        float gD = gF / filter.rgbD[1];
        float bD = bF / filter.rgbD[2];
        float x = (ColorMath.CAM16RGB_TO_XYZ[0][0] * rD) + (ColorMath.CAM16RGB_TO_XYZ[0][1] * gD) + (ColorMath.CAM16RGB_TO_XYZ[0][2] * bD);
        float y = (ColorMath.CAM16RGB_TO_XYZ[1][0] * rD) + (ColorMath.CAM16RGB_TO_XYZ[1][1] * gD) + (ColorMath.CAM16RGB_TO_XYZ[1][2] * bD);
        float z = (rD * ColorMath.CAM16RGB_TO_XYZ[2][0]) + (gD * ColorMath.CAM16RGB_TO_XYZ[2][1]) + (bD * ColorMath.CAM16RGB_TO_XYZ[2][2]);

        // ColorUtils turns XYZ into an opaque sRGB color int.
        return ColorUtils.XYZToColor(x, y, z);
    }
}
