/*
 * A list adapter base that keeps its items in a list created on the first change; subclasses
 * supply getView and read items through getItem.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class IBaseAdapter<T> extends BaseAdapter {
	private List<T> infos;

	/**
	 * Every mutator calls this first, so the list exists once any item has been added, removed or
	 * cleared.
	 */
	private void initInfos() {
		this.infos = this.infos == null ? new ArrayList<T>() : this.infos;
	}

	public void addInfo(T t) {
		initInfos();
		this.infos.add(t);
	}

	public void addInfo(int index, T t) {
		initInfos();
		this.infos.add(index, t);
	}

	public void removeInfo(T t) {
		initInfos();
		this.infos.remove(t);
	}

	public void removeIndex(int index) {
		initInfos();
		this.infos.remove(index);
	}

	public void addInfos(List<T> ts) {
		initInfos();
		this.infos.addAll(ts);
	}

	public void addInfos(int index, List<T> ts) {
		initInfos();
		this.infos.addAll(index, ts);
	}

	public void removeInfos(List<T> ts) {
		initInfos();
		this.infos.removeAll(ts);
	}

	public void clear() {
		initInfos();
		this.infos.clear();
	}

	/**
	 * Returns null until a mutator has run. None of the mutators notify observers, so callers must
	 * call notifyDataSetChanged after changing items.
	 */
	public List<T> getInfos() {
		return infos;
	}

	@Override
	public long getItemId(int position) {
		// Item ids are positions, so they change whenever items shift.
		return position;
	}

	@Override
	public T getItem(int position) {
		return this.infos.get(position);
	}

	@Override
	public int getCount() {
		return this.infos == null ? 0 : this.infos.size();
	}

}
