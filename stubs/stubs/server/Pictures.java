/*
 * Part of the replacement for the app's REST servers (see ReplacementServer): the image work the
 * cartoon and text-to-image services do, with java.awt only. cartoon() smooths a photo, reduces
 * each colour channel to a few levels and darkens its edges; fromText() paints a picture whose
 * colours and shapes follow from the prompt's words, with the prompt written along the bottom.
 */
package stubs.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Pictures {
    /** Longest side of a cartoon result; larger uploads are scaled down first. */
    private static final int MAX_SIDE = 1024;

    private static final Map<String, Color> COLOR_WORDS = Map.ofEntries(
            Map.entry("red", new Color(0xD62828)), Map.entry("orange", new Color(0xF77F00)),
            Map.entry("yellow", new Color(0xFCBF49)), Map.entry("green", new Color(0x2A9D8F)),
            Map.entry("blue", new Color(0x1D4ED8)), Map.entry("purple", new Color(0x7B2CBF)),
            Map.entry("pink", new Color(0xFF70A6)), Map.entry("white", new Color(0xF8F9FA)),
            Map.entry("black", new Color(0x111111)), Map.entry("sky", new Color(0x87CEEB)),
            Map.entry("sun", new Color(0xFFB703)), Map.entry("sea", new Color(0x0077B6)),
            Map.entry("grass", new Color(0x55A630)), Map.entry("night", new Color(0x14213D)));

    private Pictures() {
    }

    /**
     * style is the app's effect index: it sets the number of colour levels per channel (3 to 6)
     * and how strong an edge must be to be drawn.
     */
    static BufferedImage cartoon(BufferedImage source, int style) {
        int w = source.getWidth();
        int h = source.getHeight();
        double scale = Math.min(1.0, (double) MAX_SIDE / Math.max(w, h));
        w = Math.max(1, (int) Math.round(w * scale));
        h = Math.max(1, (int) Math.round(h * scale));
        BufferedImage rgb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, w, h, null);
        g.dispose();

        int[] px = rgb.getRGB(0, 0, w, h, null, 0, w);
        int[] smooth = boxBlur(boxBlur(px, w, h), w, h);
        int levels = 3 + Math.floorMod(style, 4);
        int threshold = 70 + 15 * Math.floorMod(style, 3);
        int[] gray = new int[w * h];
        for (int i = 0; i < gray.length; i++) {
            int c = smooth[i];
            gray[i] = (299 * ((c >> 16) & 255) + 587 * ((c >> 8) & 255) + 114 * (c & 255)) / 1000;
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int c = smooth[i];
                int r = quantise((c >> 16) & 255, levels);
                int gr = quantise((c >> 8) & 255, levels);
                int b = quantise(c & 255, levels);
                if (sobel(gray, w, h, x, y) > threshold) {
                    r = r * 15 / 100;
                    gr = gr * 15 / 100;
                    b = b * 15 / 100;
                }
                out[i] = (r << 16) | (gr << 8) | b;
            }
        }
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        result.setRGB(0, 0, w, h, out, 0, w);
        return result;
    }

    private static int quantise(int v, int levels) {
        int step = Math.round(v * (levels - 1) / 255f);
        return step * 255 / (levels - 1);
    }

    private static int[] boxBlur(int[] px, int w, int h) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                            continue;
                        }
                        int c = px[yy * w + xx];
                        r += (c >> 16) & 255;
                        g += (c >> 8) & 255;
                        b += c & 255;
                        n++;
                    }
                }
                out[y * w + x] = ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }

    private static int sobel(int[] gray, int w, int h, int x, int y) {
        int gx = at(gray, w, h, x + 1, y - 1) + 2 * at(gray, w, h, x + 1, y) + at(gray, w, h, x + 1, y + 1)
                - at(gray, w, h, x - 1, y - 1) - 2 * at(gray, w, h, x - 1, y) - at(gray, w, h, x - 1, y + 1);
        int gy = at(gray, w, h, x - 1, y + 1) + 2 * at(gray, w, h, x, y + 1) + at(gray, w, h, x + 1, y + 1)
                - at(gray, w, h, x - 1, y - 1) - 2 * at(gray, w, h, x, y - 1) - at(gray, w, h, x + 1, y - 1);
        return (int) Math.sqrt(gx * gx + gy * gy);
    }

    private static int at(int[] gray, int w, int h, int x, int y) {
        return gray[Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))];
    }

    /**
     * The same prompt always gives the same picture: every choice comes from String.hashCode of
     * the words, and colour words (red, sky, sea ...) colour their own shape.
     */
    static BufferedImage fromText(String prompt, int size) {
        List<String> words = new ArrayList<>();
        for (String word : prompt.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        if (words.isEmpty()) {
            words.add(prompt);
        }
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color top = colourOf(words.get(0));
        Color bottom = colourOf(words.get(words.size() - 1)).darker();
        g.setPaint(new GradientPaint(0, 0, top, 0, size, bottom));
        g.fillRect(0, 0, size, size);

        for (String word : words) {
            int hash = word.hashCode();
            int d = Math.min(size / 2, size / 10 + word.length() * size / 40);
            int x = Math.floorMod(hash, size - d);
            int y = Math.floorMod(Integer.rotateLeft(hash, 13) * 31 + word.length(), size * 4 / 5 - d);
            Shape shape;
            switch (Math.floorMod(hash >>> 5, 3)) {
                case 0:
                    shape = new Ellipse2D.Float(x, y, d, d);
                    break;
                case 1:
                    shape = new Rectangle(x, y, d, d * 2 / 3);
                    break;
                default:
                    shape = new Polygon(new int[]{x, x + d / 2, x + d}, new int[]{y + d, y, y + d}, 3);
            }
            Color fill = colourOf(word);
            g.setColor(fill);
            g.fill(shape);
            g.setColor(fill.darker().darker());
            g.setStroke(new BasicStroke(Math.max(2, size / 128f)));
            g.draw(shape);
        }

        int band = size / 8;
        g.setColor(new Color(0, 0, 0, 150));
        g.fillRect(0, size - band, size, band);
        try {
            g.setColor(Color.WHITE);
            String caption = prompt.length() > 80 ? prompt.substring(0, 79) + "…" : prompt;
            int fontSize = band / 3;
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, fontSize));
            while (fontSize > 8 && g.getFontMetrics().stringWidth(caption) > size - 16) {
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, --fontSize));
            }
            int width = g.getFontMetrics().stringWidth(caption);
            g.drawString(caption, Math.max(8, (size - width) / 2), size - band / 2 + band / 8);
        } catch (RuntimeException | Error noFonts) {
            // A machine without fonts still gets the picture, only without its caption.
        }
        g.dispose();
        return image;
    }

    private static Color colourOf(String word) {
        Color named = COLOR_WORDS.get(word);
        if (named != null) {
            return named;
        }
        int hash = word.hashCode();
        float hue = (hash & 0xffff) / 65536f;
        float saturation = 0.45f + ((hash >>> 16) & 0xff) / 255f * 0.45f;
        float brightness = 0.65f + ((hash >>> 24) & 0x7f) / 127f * 0.35f;
        return Color.getHSBColor(hue, saturation, brightness);
    }
}
