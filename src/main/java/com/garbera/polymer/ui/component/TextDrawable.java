/*
 * A Drawable that paints a piece of text, sized to the text instead of to a fixed box. The
 * constructor reads size, typeface, style and colour from the theme's textAppearance and falls
 * back to 15 px black. Every setter that changes the measured text calls updateLayout, which
 * rebuilds a single-line StaticLayout and resets the bounds that the intrinsic width and height
 * come from. The colour is kept as a ColorStateList, and drawable state changes pick the matching
 * colour into the paint.
 */
package com.garbera.polymer.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextDrawable extends Drawable {

	private static final int[] textAppearanceAttrs;
	/**
	 * The order must match the switch cases 0 to 3 in the constructor, because getIndex returns a
	 * position in this array.
	 */
	private static final int[] textAttrs;
	private Resources resources;
	private Rect bounds;
	private CharSequence text;
	private TextPaint paint;
	private StaticLayout layout;
	/**
	 * When set, the text is drawn along this path and no layout is built. In the code shown it
	 * stays null, so draw uses the layout.
	 */
	private Path path;
	private ColorStateList textColor;
	private Layout.Alignment alignment;

	static {
		textAppearanceAttrs = new int[] { android.R.attr.textAppearance };
		textAttrs = new int[] { android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor };
	}

	public TextDrawable(Context context) {
		this.alignment = Layout.Alignment.ALIGN_NORMAL;
		this.text = "";
		this.resources = context.getResources();
		this.bounds = new Rect();
		this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.paint.density = resources.getDisplayMetrics().density;
		this.paint.setDither(true);
		TypedArray attrs = null; // create the TypedArray that we'll use to read
									// our attributes

		int ts = 15, t = -1, s = -1;
		ColorStateList tc = null;
		TypedArray arr = context.getTheme().obtainStyledAttributes(textAppearanceAttrs); // get
																							// the
																							// textAppearance
																							// style
		int tsa = arr.getResourceId(0, -1);
		arr.recycle(); // we're done with this TypedArray
		if (tsa != -1) // if we have a valid textAppearance style
			attrs = context.obtainStyledAttributes(tsa, textAttrs); // get the
																	// text*
																	// attributes
																	// from
																	// that
																	// style
		if (attrs != null) // if we have a valid style
		{
			for (int i = 0; i < attrs.getIndexCount(); i++) // for each of the
															// attributes
			{
				int attr = attrs.getIndex(i); // grab the attribute index
				switch (attr) {
				case 0:
					ts = attrs.getDimensionPixelSize(attr, ts);
					break;
				case 1:
					t = attrs.getInt(attr, t);
					break;
				case 2:
					s = attrs.getInt(attr, s);
					break;
				case 3:
					tc = attrs.getColorStateList(attr);
					break;
				}
			}
			attrs.recycle(); // free the TypedArray
		}
		setTextColor(tc != null ? tc : ColorStateList.valueOf(Color.BLACK)); // set
																			// the
																			// text
																			// color
		setTextSizePx(ts); // set the text size
		Typeface tp = null; // an interim typeface, because we can't apply styles
		// Only the values 1 to 3 pick a family; any other value leaves tp null, so the default
		// typeface is used.
		switch (t) {
		case 1:
			tp = Typeface.SANS_SERIF;
			break;
		case 2:
			tp = Typeface.SERIF;
			break;
		case 3:
			tp = Typeface.MONOSPACE;
			break;
		}
		setTypefaceStyle(tp, s); // set the style
	}

	public void setText(CharSequence text) {
		// Null is stored as an empty string, so the layout and draw code never see null text.
		this.text = (text == null) ? "" : text;
		updateLayout();
	}

	/**
	 * The size is converted to pixels with the current display metrics. For example, 10 in a dp
	 * unit at density 2 becomes 20 px.
	 */
	public void setTextSize(int unit, float size) {
		setTextSizePx(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
	}

	private void setTextSizePx(float size) {
		// The layout is rebuilt only when the size really changes.
		if (size != paint.getTextSize()) {
			paint.setTextSize(size);
			updateLayout();
		}
	}

	public void setTypeface(Typeface tp) {
		if (paint.getTypeface() != tp) {
			paint.setTypeface(tp);
			updateLayout();
		}
	}

	public void setTypefaceStyle(Typeface tp, int s) {
		// A style of 0 or below, including the -1 default, takes the else branch and clears any
		// faked bold or italic.
		if (s > 0) {
			tp = (tp == null) ? Typeface.defaultFromStyle(s) : Typeface.create(tp, s);
			setTypeface(tp);
			// need holds the requested style bits the typeface cannot supply. For example, with s
			// = BOLD|ITALIC (3) and a typeface whose style is BOLD (1), ~1 & 3 = 2, so italic is
			// faked with a -0.25 skew and bold is not.
			int need = ~((tp != null) ? tp.getStyle() : 0) & s; // test the style flags
			paint.setFakeBoldText( (need&Typeface.BOLD) != 0);
			paint.setTextSkewX( (need&Typeface.ITALIC) != 0 ? -0.25f : 0);
		} else // set the default
		{
			paint.setFakeBoldText(false);
			paint.setTextSkewX(0);
			setTypeface(tp);
		}
	}

	public void setTextColor(int color) {
		setTextColor(ColorStateList.valueOf(color));
	}

	public void setTextColor(ColorStateList color) {
		this.textColor = color;
		updateColor(getState());
	}

	private void updateLayout() {
		if (path != null) {
			layout = null;
			bounds.setEmpty();
		}
		else {
			// The width is the ceiling of the text's single-line width, so the StaticLayout never
			// wraps; the bounds take the layout's size.
			double w = Math.ceil(Layout.getDesiredWidth(text, paint));
			layout = new StaticLayout(text, paint, (int)w, alignment, 1, 0, false);
			bounds.set(0, 0, layout.getWidth(), layout.getHeight());
		}
		invalidateSelf();
	}

	private boolean updateColor(int[] stateSet) {
		// The colour for the current states is used, falling back to -1 when the list has no
		// match; the boolean tells the caller whether the paint changed.
		int c = textColor.getColorForState(stateSet, -1);
		boolean d = paint.getColor() != c;
		if (d)
			paint.setColor(c);
		return d;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// This replaces the size taken from the layout, so the intrinsic width and height follow
		// the bounds set here until the next updateLayout.
		this.bounds.set(bounds);
	}

	@Override
	public boolean isStateful() {
		return textColor.isStateful();
	}

	@Override
	protected boolean onStateChange(int[] stateSet) {
		return updateColor(stateSet);
	}

	@Override
	public int getIntrinsicHeight() {
		// -1 tells callers there is no intrinsic size, as with empty bounds.
		return bounds.isEmpty() ? -1 : (bounds.bottom - bounds.top);
	}

	@Override
	public int getIntrinsicWidth() {
		return bounds.isEmpty() ? -1 : (bounds.right - bounds.left);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = this.getBounds();
		// Saving and restoring the canvas keeps the translate from leaking to whatever is drawn
		// after this drawable.
		int count = canvas.save();
		canvas.translate(bounds.left, bounds.top);
		if (path == null) {
			// layout is null only when path is set, so this branch always has a layout to draw.
			layout.draw(canvas);
		}
		else {
			canvas.drawTextOnPath(text.toString(), path, 0, 0, paint);
		}
		canvas.restoreToCount(count);
	}

	@Override
	public void setAlpha(int alpha) {
		if (paint.getAlpha() != alpha) {
			paint.setAlpha(alpha);
		}
	}

	@Override
	public int getOpacity() {
		// Text leaves most of its bounds uncovered, so the drawable is reported as translucent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		if (paint.getColorFilter() != cf) {
			paint.setColorFilter(cf);
		}
	}

}
