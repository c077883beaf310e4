/*
 * Groups a three-level picker's data: a list of top-level ThreeData nodes whose children hold the
 * lower levels, a list of item titles and an overall title. Setters return this for chaining, and
 * getters return the stored lists themselves.
 */
package com.renmevik.oswn_android.bean.response.event;

import java.util.ArrayList;

/**
 *
 * 三级联调的格式
 *
 * */

public class ThreeDataBean {

  private ArrayList<ThreeData> data;

  private ArrayList<String>    itemTitle;

  private String               title;

  public ArrayList<ThreeData> getData() {
    return data;
  }

  public ArrayList<String> getItemTitle() {
    return itemTitle;
  }

  public String getTitle() {
    return title;
  }

  public ThreeDataBean setData(ArrayList<ThreeData> data) {
    this.data = data;
    return this;
  }

  public ThreeDataBean setItemTitle(ArrayList<String> itemTitle) {
    this.itemTitle = itemTitle;
    return this;
  }

  public ThreeDataBean setTitle(String title) {
    this.title = title;
    return this;
  }
}
