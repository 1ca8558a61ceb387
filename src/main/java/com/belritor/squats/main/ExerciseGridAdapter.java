/*
 * Supplies an AdapterView with eight grid cells, each an image covered by a full-size translucent
 * label. The constructor computes one label text size and fills two parallel lists, label string
 * ids and drawable ids, so position n uses entry n of both; getCount follows the label list.
 * getView builds each cell once, keeps it in the cells list and returns that same view for the
 * position on later calls.
 */
package com.belritor.squats.main;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.AppDrawables;
import app.res.ResourceIds;
import app.ui2.FontType;
import app.ui2.UiFactory;

import java.util.ArrayList;
import java.util.List;

final class ExerciseGridAdapter extends BaseAdapter
{
	/**
	 * Render dimensions for each visual cell in the exercise grid.
	 */
	private final int			cellHeight;

	/**
	 * Passed with cellHeight to each ParallaxImageView; the image view's own layout height is
	 * still cellHeight.
	 */
	private final int			imageHeight;

	private final MainActivity	activity;

	/**
	 * Pixel size applied with COMPLEX_UNIT_PX, so no further density scaling is added.
	 */
	private final int			labelTextSize;

	/**
	 * Label and image resources per cell, used by {@code getView(...)}.
	 */
	private final List<Integer>	labelIds;

	/**
	 * Drawable id per position: index 5 is gridTileAlt and every other index is gridTile. Must
	 * have as many entries as labelIds, because getView reads both lists with the same position.
	 */
	private final List<Integer>	iconIds;

	/**
	 * Cells built so far, reused by position.
	 */
	private final List<ExerciseCell> cells;

	public ExerciseGridAdapter(final MainActivity activity, final int cellHeight, final int imageHeight)
	{
		this.activity = activity;
		this.cellHeight = cellHeight;
		this.imageHeight = imageHeight;

		// One text size, fitted from the labels, is used for all cells.
		final String longestLabel = UiFactory.longestString(activity, new int[]
		{
				ResourceIds.gridLabel0, ResourceIds.gridLabel1, ResourceIds.gridLabel2, ResourceIds.gridLabel3,
				ResourceIds.gridLabel4, ResourceIds.gridLabel5, ResourceIds.gridLabel6, ResourceIds.gridLabel7
		});
		// fitTextSize receives the longest label, UiFactory.scaleDp(37), 60% of the screen width
		// (648 px on a 1080 px screen) and the bold face the cells use; the result is truncated to
		// int.
		this.labelTextSize = (int) UiFactory.fitTextSize(
				longestLabel,
				UiFactory.scaleDp(37),
				(int) (UiFactory.screenWidth * 0.6D),
				FontType.ROBOTO_BOLD.getTypeface(activity));

		this.labelIds = new ArrayList<Integer>();
		this.labelIds.add(ResourceIds.gridLabel0);
		this.labelIds.add(ResourceIds.gridLabel1);
		this.labelIds.add(ResourceIds.gridLabel2);
		this.labelIds.add(ResourceIds.gridLabel3);
		this.labelIds.add(ResourceIds.gridLabel4);
		this.labelIds.add(ResourceIds.gridLabel5);
		this.labelIds.add(ResourceIds.gridLabel6);
		this.labelIds.add(ResourceIds.gridLabel7);

		this.iconIds = new ArrayList<Integer>();
		this.iconIds.add(AppDrawables.gridTile);
		this.iconIds.add(AppDrawables.gridTile);
		this.iconIds.add(AppDrawables.gridTile);
		this.iconIds.add(AppDrawables.gridTile);
		this.iconIds.add(AppDrawables.gridTile);
		this.iconIds.add(AppDrawables.gridTileAlt);
		this.iconIds.add(AppDrawables.gridTile);
		this.iconIds.add(AppDrawables.gridTile);
		this.cells = new ArrayList<ExerciseCell>();
	}

	@Override
	public int getCount()
	{
		return this.labelIds.size();
	}

	@Override
	public Object getItem(int position)
	{
		// The item is the label's string resource id boxed as an Integer, not the cell view.
		return this.labelIds.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Returns the cached cell if present; otherwise constructs and initializes
	 * a new cell from static title/icon metadata.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ExerciseCell cell;
		// convertView is ignored; each position keeps its own cached cell, so its label and image
		// are bound once and never rebound.
		if (position < this.cells.size() && this.cells.get(position) != null)
		{
			cell = this.cells.get(position);
		}
		else
		{
			cell = new ExerciseCell(this.activity);
			cell.label.setText(this.labelIds.get(position).intValue());
			cell.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.image.setImageResource(this.iconIds.get(position).intValue());
			// Inserts at index position, so the cache lines up with positions only when cells are
			// first requested in ascending order from 0.
			this.cells.add(position, cell);
		}
		return cell;
	}

	public class ExerciseCell extends RelativeLayout
	{
		/**
		 * Image and label of one grid cell.
		 */
		public ImageView image;

		public TextView	label;

		public ExerciseCell(final MainActivity activity)
		{
			super(activity);

			// The image receives both heights; its layout height is set to cellHeight below.
			this.image = new ParallaxImageView(
					activity,
					ExerciseGridAdapter.this.cellHeight,
					ExerciseGridAdapter.this.imageHeight);
			this.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, ExerciseGridAdapter.this.cellHeight);
			this.image.setLayoutParams(imageParams);
			addView(this.image);

			this.label = new TextView(activity);
			// Alpha 20 of 255 gives a faint dark wash over the image; the text is mostly opaque
			// white with a dark one-pixel shadow for contrast.
			this.label.setBackgroundColor(Color.argb(20, 0, 0, 0));
			this.label.setTextColor(Color.argb(200, 255, 255, 255));
			this.label.setShadowLayer(1.0F, 1.0F, 1.0F, Color.argb(200, 0, 0, 0));
			this.label.setGravity(Gravity.CENTER);
			this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ExerciseGridAdapter.this.labelTextSize);
			this.label.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
			LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, ExerciseGridAdapter.this.cellHeight);
			// At the same height as the image, the label covers it completely.
			labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			this.label.setLayoutParams(labelParams);
			addView(this.label);
		}
	}
}
