/*
 * TextView whose text is assembled from an ordered list of styled pieces. A Piece is made through
 * its Builder, which starts from defaults and lets callers set size, colors, style, relative size
 * and decorations; the view stores pieces but only shows them after rebuildText(), which joins
 * their texts and spans each piece's character range with its styles. Adding, inserting,
 * replacing, removing or editing pieces changes nothing on screen until rebuildText() runs;
 * setAllColors rebuilds by itself and clearPieces empties the text at once.
 */
package com.tc.fuli.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class BabushkaText extends TextView {
    /**
     * Static, so every Builder takes its default size from the most recently constructed
     * BabushkaText, in pixels as returned by getTextSize().
     */
    private static int defaultTextSize;
    /**
     * A relative size of 1 leaves the absolute size unscaled.
     */
    private static float defaultRelativeSize = 1;
    private List<Piece> pieces;

    public BabushkaText(Context context) {
        super(context);
        initPieces();
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPieces();
    }

    public BabushkaText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPieces();
    }

    /**
     * Spans cover the range from currentIndex up to but not including newIndex with
     * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not absorbed into the piece.
     * Style, absolute size, relative size and text color are always set; the four decorations only
     * when flagged, and the background only when it is not -1, the builder's no-background
     * default.
     */
    private void applySpans(Piece piece, SpannableString spannable, int currentIndex, int newIndex) {
        if (piece.subscript) spannable.setSpan(new SubscriptSpan(), currentIndex, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (piece.superscript) spannable.setSpan(new SuperscriptSpan(), currentIndex, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (piece.strikethrough) spannable.setSpan(new StrikethroughSpan(), currentIndex, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (piece.underlined) spannable.setSpan(new UnderlineSpan(), currentIndex, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(piece.style), currentIndex, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The int constructor of AbsoluteSizeSpan takes pixels, matching the pixel value read from
        // getTextSize().
        spannable.setSpan(new AbsoluteSizeSpan(piece.textSize), currentIndex, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(piece.relativeSize), currentIndex, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(piece.textColor), currentIndex, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (piece.backgroundColor != -1)
            spannable.setSpan(new BackgroundColorSpan(piece.backgroundColor), currentIndex, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void initPieces() {
        this.pieces = new ArrayList<>();
        // Read after super() has applied any XML or theme text size, so the default reflects this
        // view's configured size.
        defaultTextSize = (int) this.getTextSize();
    }

    public void addPiece(Piece newPiece) {
        pieces.add(newPiece);
    }

    /**
     * The index follows List.add: 0 up to size() inclusive, otherwise IndexOutOfBoundsException.
     */
    public void addPieceAt(Piece newPiece, int index) {
        pieces.add(index, newPiece);
    }


    public void setAllColors(int newColor) {
        for (Piece p : pieces) {
            p.setColor(newColor);
        }
        this.rebuildText();
    }

    /**
     * Two passes: first concatenate all texts, then walk the pieces in the same order assigning
     * ranges. With pieces "ab" and "cde" the text is "abcde", and the spans run from 0 to 2 and
     * from 2 to 5.
     */
    public void rebuildText() {
        StringBuilder textBuilder = new StringBuilder();
        for (Piece p : this.pieces) {
            textBuilder.append(p.text);
        }
        int currentIndex = 0, newIndex = 0, pieceLength = 0;
        SpannableString spannableString = new SpannableString(textBuilder.toString());

        for (Piece p : this.pieces) {
            pieceLength = p.text.length();
            newIndex+=pieceLength;
            this.applySpans(p, spannableString, currentIndex, newIndex);
            currentIndex+=pieceLength;
        }
        this.setText(spannableString);
    }

    /**
     * Returns null rather than throwing for an index outside 0 to size() - 1; removePiece and
     * setPiece do no check and throw IndexOutOfBoundsException instead.
     */
    public Piece getPiece(int index) {
        if (index < 0 || index >= pieces.size()) {
            return null;
        }
        return pieces.get(index);
    }

    public void removePiece(int index) {
        this.pieces.remove(index);
    }

    public void setPiece(int index, Piece newPiece) {
        this.pieces.set(index, newPiece);
    }

    public void clearPieces() {
        // A new list replaces the old one, so Piece objects held elsewhere stay usable but no
        // longer belong to this view.
        this.pieces = new ArrayList<>();
        this.setText("");
    }

    /**
     * Only text and textColor can change after building, through setText and setColor; every other
     * field is fixed.
     */
    public static class Piece {
        private final int textSize;
        private int textColor;
        private final int backgroundColor;
        private final int style;
        private final boolean underlined, superscript, strikethrough, subscript;
        private final float relativeSize;
        private String text;

        /**
         * Copies each builder value, so later changes to the Builder do not reach a Piece already
         * built.
         */
        public Piece(Builder pieceBuilder) {
            this.text = pieceBuilder.text;
            this.textSize = pieceBuilder.textSize;
            this.textColor = pieceBuilder.textColor;
            this.backgroundColor = pieceBuilder.backgroundColor;
            this.relativeSize = pieceBuilder.relativeSize;
            this.style = pieceBuilder.style;
            this.underlined = pieceBuilder.underlined;
            this.superscript = pieceBuilder.superscript;
            this.subscript = pieceBuilder.subscript;
            this.strikethrough = pieceBuilder.strikethrough;

        }

        public void setText(String str) {
            this.text = str;
        }

        /**
         * Not shown until the owning view calls rebuildText(); setAllColors does that for every
         * piece.
         */
        public void setColor(int color) {
            this.textColor = color;
        }

        public static class Builder {
            private final String text;
            /**
             * Initializers run when the Builder is created, so defaultTextSize is read at that
             * moment; black text, no background (-1) and normal style are the other defaults.
             */
            private int textSize = defaultTextSize, textColor = Color.BLACK, backgroundColor = - 1, style = Typeface.NORMAL;
            private float relativeSize = defaultRelativeSize;
            private boolean underlined = false, superscript = false, strikethrough = false, subscript = false;

            public Builder(String text) {
                this.text = text;
            }

            /**
             * set the size of text in Piece on the TextView
             * @param size the text size's size
             * @return this Builder with the new size
             */
            public Builder textSize(int size) {
                this.textSize = size;
                return this;
            }

            /**
             * set the color for the text in Piece
             * @param color the text color for this piece
             * @return this Builder with the new color
             */
            public Builder textColor(int color) {
                this.textColor = color;
                return this;
            }

            /**
             * set the backgroundColor of the Piece
             * @param color the backgroundColor color for this piece
             * @return this Builder with the new backgroundColor
             */
            public Builder backgroundColor(int color) {
                this.backgroundColor = color;
                return this;
            }


            /**
             * set the relative size based on the TextView's text
             * @param size the relative size's size
             * @return this Builder with the new relative TextSize
             */
            public Builder relativeSize(float size) {
                this.relativeSize = size;
                return this;
            }

            /**
             * makes the text underlined
             * @return UNDERLINED Spanned Builder
             */
            public Builder underline() {
                this.underlined = true;
                return this;
            }

            /**
             * makes this piece of text superscript
             * @return superscript Spanned Builder
             */
            public Builder superscript() {
                this.superscript = true;
                return this;
            }

            /**
             * makes this text subscript
             * @return subscript Spanned Builder
             */
            public Builder subscript() {
                this.subscript = true;
                return this;
            }

            /**
             * crosses out the text
             * @return strikethrough Spanned Builder
             */
            public Builder strikethrough() {
                this.strikethrough = true;
                return this;
            }

            /**
             * the style of the text, must be any of {@link Typeface}'s styles
             * @param style the style for this text
             * @return the spanned builder
             */
            public Builder style(int style) {
                this.style = style;
                return this;
            }

            /**
             * Each call yields a separate Piece with the builder's current values.
             */
            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
