/*
 * Binds a list of key-value rows into list rows much as SimpleAdapter does, but inflates and binds
 * them itself so that each row can be styled. Each time getView hands out a row, new or recycled,
 * its background is set from the configured colour and a slide-in animation plays. bindView then
 * copies the value under each from key into the matching to view, colouring text with the
 * configured text colour. Each bound row also gets a click listener that reads the row's own text
 * views back and opens either the YouTube player or the feed detail screen with those texts.
 */
package com.cyravio.arnews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyravio.arnews.R;
import com.cyravio.arnews.beans.Propertyfileds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimAdapter extends SimpleAdapter {

	/**
	 * The same list given to the superclass; bindView reads rows from here by position, so both
	 * work on the same data.
	 */
	List<HashMap<String, Object>> map;
	int layout;
	Activity activity;
	/**
	 * from and to are parallel: the value under from[i] goes into the view whose id is to[i].
	 */
	String[] from;
	int[] to;
	LayoutInflater mInflater;
	public AnimAdapter(Activity act, List<HashMap<String, Object>> data,int resource, String[] from, int[] to) {
		super(act, data, resource, from, to);
		layout = resource;
		map=data;
		this.from=from;
		this.to=to;
		this.activity=act;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Looked up on every call because createViewFromResource uses it to inflate new rows.
		mInflater = (LayoutInflater)activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return createViewFromResource(position, convertView, parent, layout);
	}

	
	private View createViewFromResource(int position, View convertView,
			ViewGroup parent, int resource) {
		View v;
		
		// Both branches apply the colour and the animation, so recycled rows animate again each
		// time they are handed out. A bad colour string or a missing animation is only printed,
		// and the row is still bound.
		if ( convertView == null ) {
			v = mInflater.inflate(resource, parent, false);
			try {
				int c = Color.parseColor(Propertyfileds.getBG_color()); 
				v.setBackgroundColor(c);
				Animation rotateLoop = AnimationUtils.loadAnimation(activity,
						R.anim.push_left_in);
				v.startAnimation(rotateLoop);	
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			v = convertView;
			try {
				int c = Color.parseColor(Propertyfileds.getBG_color()); 
				v.setBackgroundColor(c);
				Animation rotateLoop = AnimationUtils.loadAnimation(activity, R.anim.push_left_in);
				v.startAnimation(rotateLoop);	
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		bindView(position, v);

		return v;
	}
	@Override
	public void notifyDataSetChanged(){
	
		super.notifyDataSetChanged();
	}
	private void bindView(int position, final View view) {
        final Map dataSet = map.get(position);
        // A null row returns before the click listener is set, so this call attaches no listener.
        if (dataSet == null) {
            return;
        }

        // A binder installed with setViewBinder gets the first chance; the default handling below
        // runs only when it returns false.
        final ViewBinder binder = super.getViewBinder();
        final int count = to.length;

        for (int i = 0; i < count; i++) {
            final View v = view.findViewById(to[i]);
            if (v != null) {
                final Object data = dataSet.get(from[i]);
                // A null value binds as an empty string.
                String text = data == null ? "" : data.toString();
                if (text == null) {
                    text = "";
                }

                boolean bound = false;
                if (binder != null) {
                    bound = binder.setViewValue(v, data, text);
                }

                if (!bound) {
                    // A Checkable is checked or unchecked from a Boolean value. A Checkable that
                    // gets no Boolean and is not a TextView throws.
                    if (v instanceof Checkable) {
                        if (data instanceof Boolean) {
                            ((Checkable) v).setChecked((Boolean) data);
                        } else if (v instanceof TextView) {
                            // Note: keep the instanceof TextView check at the bottom of these
                            // ifs since a lot of views are TextViews (e.g. CheckBoxes).
                        	((TextView) v).setTextColor(Color.parseColor(Propertyfileds.getBG_textColor()));
                            setViewText((TextView) v, text);
                        } else {
                            throw new IllegalStateException(v.getClass().getName() +
                                    " should be bound to a Boolean, not a " +
                                    (data == null ? "<unknown type>" : data.getClass()));
                        }
                    } else if (v instanceof TextView) {
                        // Note: keep the instanceof TextView check at the bottom of these
                        // ifs since a lot of views are TextViews (e.g. CheckBoxes).
                    	((TextView) v).setTextColor(Color.parseColor(Propertyfileds.getBG_textColor()));
                        setViewText((TextView) v, text); 
                    } else if (v instanceof ImageView) {
                        // An Integer is treated as a drawable resource id, a Bitmap is set
                        // directly, a String names a resource id or an image URI, and no value
                        // shows the app icon.
                        if (data instanceof Integer) {
                            setViewImage((ImageView) v, (Integer) data);
                        } else if (data instanceof Bitmap){
                        	setViewImage((ImageView) v, (Bitmap) data);
		                }else if(data == null || data instanceof String){
		                   	if(data == null){
		                   		setViewImage((ImageView) v, R.drawable.appicon );
		                   	}else{
		                   		setViewImage((ImageView) v, text);
		                   	}
		                }
                    } else {
                        // Views of any other kind throw, so every id in to must name a TextView, a
                        // Checkable or an ImageView.
                        throw new IllegalStateException(v.getClass().getName() + " is not a " +
                                " view that can be bounds by this SimpleAdapter");
                    }
                }
            }
        }
        // A new listener is set on every bind, replacing the one a recycled view kept from its
        // previous position.
        view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The texts are read back from the row's views, so the layout must contain all
					// five ids. If one is missing, getText throws and the click only prints the
					// error.
					TextView tv = (TextView)view.findViewById(R.id.feed_contant);
					TextView tv1 = (TextView) view.findViewById(R.id.feed_name);
					TextView tv2 = (TextView) view.findViewById(R.id.feed_pdate);
					TextView tv3 = (TextView) view.findViewById(R.id.feed_link);
					TextView tv4 = (TextView) view.findViewById(R.id.feed_desc_web);
					String you_link= tv3.getText().toString();
					
					// Only the all-lowercase and all-uppercase spellings match. A link containing
					// "youtube.com" opens the player, while any other mix of case goes to
					// Contantfeed.
					if(you_link.contains("youtube") || you_link.contains("YOUTUBE")){
				    
					you_link=YouTubePlayerActivity.getYouTubeVideoId(you_link);	
					Intent intent = new Intent(activity, YouTubePlayerActivity.class);
					intent.putExtra("video_id", you_link);
					// NO_HISTORY keeps the player out of the back stack once the user leaves it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							activity.startActivity(intent);
					}else{
						
					Intent i = new Intent(activity, Contantfeed.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("feed_contant", tv.getText().toString());
					i.putExtra("feed_name", tv1.getText().toString());
					i.putExtra("feed_pdate", tv2.getText().toString());
					i.putExtra("feed_link", tv3.getText().toString());
					i.putExtra("feed_desc", tv4.getText().toString());
						activity.startActivity(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        });
    }


	/**
	 * Overload for Bitmap data, used by the ImageView branch of bindView next to SimpleAdapter's
	 * resource-id and String forms.
	 */
	private void setViewImage(ImageView v, Bitmap bmp) {
		v.setImageBitmap(bmp);
		
	}


	
}
