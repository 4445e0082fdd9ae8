/*
 * Pager adapter over a fixed list of prebuilt views: instantiateItem adds the view for a position
 * to the pager and returns that view as its key, isViewFromObject matches by identity, and
 * destroyItem removes it again. A null list yields zero pages.
 */
package com.baidu.caimishu.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {
  
	private List<View> views;
	
	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));
	}

	@Override 
	public void finishUpdate(View object) {
		 
	}

	@Override
	public int getCount() {
		if (null != views) {
			return views.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(views.get(position),0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	
	}
	
	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

}
