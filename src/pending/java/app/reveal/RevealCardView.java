/*
 * Card view that plugs into the RevealWidget interface; only isOpaque and draw do work, and both
 * pass straight through to the MaterialCardView behavior.
 */
package app.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.circular.RevealWidget;

import com.google.android.material.card.MaterialCardView;

// Card view whose reveal methods are not implemented; each of them throws.
public class RevealCardView extends MaterialCardView implements RevealWidget {
    @Override
    @Nullable
    public RevealInfo getRevealInfo() {
        // Throwing a null reference raises a NullPointerException, so this call, like each reveal
        // accessor here, ends with that exception.
        throw null;
    }

    @Override
    public void setRevealInfo(@Nullable RevealInfo revealInfo) {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
        throw null;
    }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(@ColorInt int color) {
        throw null;
    }

    @Override
    @ColorInt
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public void destroyCircularRevealCache() {
        throw null;
    }

    @Override
    public boolean isOpaque() {
        return super.isOpaque();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    protected RevealCardView() {
        // The protected constructor hands a null context and null attributes to the card view and
        // is callable only from subclasses or this package.
        super(null, null);
    }

}
