/*
 * A sticker that draws a text, one or more lines, in the colour, typeface, alignment and alpha
 * the editor sets. The setters change the paint or the text only; resizeText() then lays the text
 * out again and sizes the sticker to it (widest line by the lines' total height, plus a margin).
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int margin;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                context.getResources().getDisplayMetrics()));
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        resizeText();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * 0 is fully transparent, 255 opaque. A later setTextColor sets the colour's own alpha.
     */
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    public void resizeText() {
        float widest = 0;
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(1, (int) Math.ceil(widest)))
                .setAlignment(alignment)
                .setIncludePad(false)
                .build();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(margin, margin);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * margin;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * margin;
    }
}
