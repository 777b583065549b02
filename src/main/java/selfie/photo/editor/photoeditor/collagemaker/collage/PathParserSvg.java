/*
 * Turns SVG path data (the "d" attribute of a <path>) into an android.graphics.Path. Handles the
 * commands M, L, H, V, C, S, Q, T, A and Z in absolute (upper case) and relative (lower case)
 * form, implicit repeats of a command, and numbers written as "-1.5e2", ".5.5" or "1-2".
 * Elliptical arcs are converted to cubic curves. Malformed data throws ParseException with the
 * offset of the problem.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage;

import android.graphics.Path;

import java.text.ParseException;

public class PathParserSvg {
    private String data;
    private int pos;

    public Path parsePath(String d) throws ParseException {
        if (d == null) {
            throw new ParseException("no path data", 0);
        }
        data = d;
        pos = 0;
        Path path = new Path();
        float x = 0, y = 0;          // current point
        float startX = 0, startY = 0; // start of the current sub-path
        float ctrlX = 0, ctrlY = 0;   // last control point, for S and T
        char cmd = 0;
        char last = 0;
        skipSeparators();
        while (pos < data.length()) {
            char c = data.charAt(pos);
            if (Character.isLetter(c)) {
                cmd = c;
                pos++;
            } else if (cmd == 0 || cmd == 'Z' || cmd == 'z') {
                throw new ParseException("number without a command", pos);
            } else if (cmd == 'M') {
                cmd = 'L';   // coordinates after a moveto are implicit linetos
            } else if (cmd == 'm') {
                cmd = 'l';
            }
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(cmd)) {
                case 'M':
                    x = ox + nextNumber();
                    y = oy + nextNumber();
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    break;
                case 'L':
                    x = ox + nextNumber();
                    y = oy + nextNumber();
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + nextNumber();
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = (rel ? y : 0) + nextNumber();
                    path.lineTo(x, y);
                    break;
                case 'C': {
                    float x1 = ox + nextNumber(), y1 = oy + nextNumber();
                    ctrlX = ox + nextNumber();
                    ctrlY = oy + nextNumber();
                    x = ox + nextNumber();
                    y = oy + nextNumber();
                    path.cubicTo(x1, y1, ctrlX, ctrlY, x, y);
                    break;
                }
                case 'S': {
                    char l = Character.toUpperCase(last);
                    float x1 = (l == 'C' || l == 'S') ? 2 * x - ctrlX : x;
                    float y1 = (l == 'C' || l == 'S') ? 2 * y - ctrlY : y;
                    ctrlX = ox + nextNumber();
                    ctrlY = oy + nextNumber();
                    x = ox + nextNumber();
                    y = oy + nextNumber();
                    path.cubicTo(x1, y1, ctrlX, ctrlY, x, y);
                    break;
                }
                case 'Q':
                    ctrlX = ox + nextNumber();
                    ctrlY = oy + nextNumber();
                    x = ox + nextNumber();
                    y = oy + nextNumber();
                    path.quadTo(ctrlX, ctrlY, x, y);
                    break;
                case 'T': {
                    char l = Character.toUpperCase(last);
                    ctrlX = (l == 'Q' || l == 'T') ? 2 * x - ctrlX : x;
                    ctrlY = (l == 'Q' || l == 'T') ? 2 * y - ctrlY : y;
                    x = ox + nextNumber();
                    y = oy + nextNumber();
                    path.quadTo(ctrlX, ctrlY, x, y);
                    break;
                }
                case 'A': {
                    float rx = nextNumber(), ry = nextNumber(), angle = nextNumber();
                    boolean largeArc = nextFlag();
                    boolean sweep = nextFlag();
                    float ex = ox + nextNumber(), ey = oy + nextNumber();
                    arcTo(path, x, y, ex, ey, rx, ry, angle, largeArc, sweep);
                    x = ex;
                    y = ey;
                    break;
                }
                case 'Z':
                    path.close();
                    x = startX;
                    y = startY;
                    break;
                default:
                    throw new ParseException("unknown command '" + cmd + "'", pos - 1);
            }
            last = cmd;
            skipSeparators();
        }
        return path;
    }

    private void skipSeparators() {
        while (pos < data.length()) {
            char c = data.charAt(pos);
            if (c == ' ' || c == ',' || c == '\n' || c == '\r' || c == '\t') {
                pos++;
            } else {
                break;
            }
        }
    }

    private boolean nextFlag() throws ParseException {
        skipSeparators();
        if (pos < data.length() && (data.charAt(pos) == '0' || data.charAt(pos) == '1')) {
            boolean flag = data.charAt(pos++) == '1';
            skipSeparators();
            return flag;
        }
        return nextNumber() != 0;
    }

    private float nextNumber() throws ParseException {
        skipSeparators();
        int start = pos;
        int n = data.length();
        if (pos < n && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
            pos++;
        }
        boolean dot = false, digits = false;
        while (pos < n) {
            char c = data.charAt(pos);
            if (Character.isDigit(c)) {
                digits = true;
                pos++;
            } else if (c == '.' && !dot) {
                dot = true;
                pos++;
            } else {
                break;
            }
        }
        if (digits && pos < n && (data.charAt(pos) == 'e' || data.charAt(pos) == 'E')) {
            int save = pos;
            pos++;
            if (pos < n && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
                pos++;
            }
            if (pos < n && Character.isDigit(data.charAt(pos))) {
                while (pos < n && Character.isDigit(data.charAt(pos))) {
                    pos++;
                }
            } else {
                pos = save;
            }
        }
        if (!digits) {
            throw new ParseException("number expected", start);
        }
        float value = Float.parseFloat(data.substring(start, pos));
        skipSeparators();
        return value;
    }

    /**
     * Endpoint arc (SVG implementation notes, F.6.5) converted to its centre form, then drawn as
     * cubic segments of at most 90 degrees each.
     */
    private static void arcTo(Path path, float x0, float y0, float x1, float y1, float rx, float ry,
                              float angleDeg, boolean largeArc, boolean sweep) {
        if (x0 == x1 && y0 == y1) {
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        if (rx == 0 || ry == 0) {
            path.lineTo(x1, y1);
            return;
        }
        double phi = Math.toRadians(angleDeg);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        double dx2 = (x0 - x1) / 2.0, dy2 = (y0 - y1) / 2.0;
        double x1p = cos * dx2 + sin * dy2;
        double y1p = -sin * dx2 + cos * dy2;
        double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
        if (lambda > 1) {
            rx *= Math.sqrt(lambda);
            ry *= Math.sqrt(lambda);
        }
        double num = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
        double den = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
        double coef = Math.sqrt(Math.max(0, num / den)) * (largeArc == sweep ? -1 : 1);
        double cxp = coef * rx * y1p / ry;
        double cyp = -coef * ry * x1p / rx;
        double cx = cos * cxp - sin * cyp + (x0 + x1) / 2.0;
        double cy = sin * cxp + cos * cyp + (y0 + y1) / 2.0;
        double theta1 = Math.atan2((y1p - cyp) / ry, (x1p - cxp) / rx);
        double theta2 = Math.atan2((-y1p - cyp) / ry, (-x1p - cxp) / rx);
        double delta = theta2 - theta1;
        if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        } else if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        }
        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2));
        double step = delta / segments;
        double t = 4.0 / 3.0 * Math.tan(step / 4);
        double a = theta1;
        for (int i = 0; i < segments; i++) {
            double b = a + step;
            double cosA = Math.cos(a), sinA = Math.sin(a), cosB = Math.cos(b), sinB = Math.sin(b);
            // points on the unit ellipse, then scaled, rotated and moved to the centre
            double p1x = cosA - t * sinA, p1y = sinA + t * cosA;
            double p2x = cosB + t * sinB, p2y = sinB - t * cosB;
            path.cubicTo(
                    (float) (cx + rx * p1x * cos - ry * p1y * sin), (float) (cy + rx * p1x * sin + ry * p1y * cos),
                    (float) (cx + rx * p2x * cos - ry * p2y * sin), (float) (cy + rx * p2x * sin + ry * p2y * cos),
                    (float) (cx + rx * cosB * cos - ry * sinB * sin), (float) (cy + rx * cosB * sin + ry * sinB * cos));
            a = b;
        }
    }
}
