/*
 * Base adapter for lists whose rows pair a text with a downloaded image; subclasses supply the
 * text, the image URL and the DownloadableBitmap for each position. getView reuses or inflates
 * row_image_text, fills the text, resets the image and asks that position's DownloadableBitmap to
 * display the URL. That call draws at once if the bitmap is already loaded, or else starts one
 * background load.
 */
package com.torleria.lolvine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvalor.hotsvine.R;
import com.torleria.lolvine.model.DownloadableBitmap;

import java.util.List;

/**
 * A list whose rows show an image loaded by a DownloadableBitmap beside a text.
 */
abstract class ImageRowAdapter<T> extends ArrayAdapter<T> {

	ImageRowAdapter(Context context, List<T> items) {
		super(context, R.layout.row_image_text, items);
	}

	abstract String getText(T item);

	abstract String getImageUrl(T item);

	/**
	 * Must return the same object for a position on every call, so repeated getView calls share
	 * one load instead of starting new ones.
	 */
	abstract DownloadableBitmap getBitmap(int position);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(
				R.layout.row_image_text, parent, false);
		T item = getItem(position);
		((TextView) row.findViewById(R.id.textViewRow)).setText(getText(item));
		ImageView image = (ImageView) row.findViewById(R.id.imageViewRow);
		// A recycled row still shows its previous item's image; the placeholder covers it until
		// the cached bitmap is set or the new load finishes.
		image.setImageResource(R.drawable.placeholder);
		getBitmap(position).display(getImageUrl(item), image);
		return row;
	}
}
