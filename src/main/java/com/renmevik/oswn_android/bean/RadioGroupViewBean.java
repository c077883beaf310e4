/*
 * Groups a list of views, a list of radio buttons and one separate view, with a plain getter and
 * setter for each; nothing ties the two lists together or checks their sizes.
 */
package com.renmevik.oswn_android.bean;

import android.view.View;
import android.widget.RadioButton;

import java.util.List;

public class RadioGroupViewBean {
	private List<View> LinearLayoutList;
	private List<RadioButton> radioButtonList;
	private View view;

	public List<View> getLinearLayoutList() {
		return LinearLayoutList;
	}

	public List<RadioButton> getRadioButtonList() {
		return radioButtonList;
	}

	public View getView() {
		return view;
	}

	public void setLinearLayoutList(List<View> linearLayoutList) {
		LinearLayoutList = linearLayoutList;
	}

	public void setRadioButtonList(List<RadioButton> radioButtonList) {
		this.radioButtonList = radioButtonList;
	}

	public void setView(View view) {
		this.view = view;
	}

}
