/*
 * Binds two parallel arrays to list rows. getView reuses a recycled row or inflates a new one,
 * then sets the text and the icon found at the same position. The adapter's count comes from the
 * web array passed to ArrayAdapter, so imageId must hold at least as many entries.
 */
package com.aldevan.verbal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter of the home list: row i shows the label web[i] beside the icon imageId[i].
 */
public class CustomList extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] web;
	private final Integer[] imageId;

	public CustomList(Activity context, String[] web, Integer[] imageId) {
		super(context, R.layout.list_single, web);
		this.context = context;
		this.web = web;
		this.imageId = imageId;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row already holds both child views, so only new rows are inflated.
		View rowView = view != null ? view : context.getLayoutInflater().inflate(R.layout.list_single, parent, false);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
		txtTitle.setText(web[position]);
		imageView.setImageResource(imageId[position]);
		return rowView;
	}
}
