/*
 * Shows one fragment at a time in a container. Each fragment is created from its class name on
 * first use and cached by tag. A switch detaches the current fragment and attaches or adds the
 * target in one transaction, and currentTag plus the cache decide which fragment is current.
 */
package com.fenmeren.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Fragment switcher
 * to switch Fragment lightly
 */
public class FragmentSwitcher {

  private FragmentActivity activity;
  private int containerId;
  private String currentTag = "";

  private HashMap<String, Fragment> fragmentCache = new HashMap<>();

  public FragmentSwitcher(FragmentActivity activity, int containerViewId) {
    this.activity = activity;
    containerId = containerViewId;
  }

  /**
   * @param tag       fragment name,can't be null
   * @param arguments Fragment param
   */
  public void switchFragment(String className, String tag, Bundle arguments) {

    Fragment from = getCurrentFragment();
    // Switching to the current tag does nothing. On the first call the cache is empty, so from is
    // null and the check lets the switch proceed.
    if (from != null && tag.equals(currentTag)) {
      return;
    }

    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    if (from != null) {
      transaction.detach(from);
    }

    Fragment to = fragmentCache.get(tag);

    if (to == null) {
      // arguments are used only when the fragment is first created.
      to = Fragment.instantiate(activity, className, arguments);
      transaction.add(containerId, to, tag);
    }else {
      transaction.attach(to);
    }

    currentTag = tag;
    fragmentCache.put(tag, to);
    transaction.commitAllowingStateLoss();
    // Runs the commit at once, so the target fragment is attached when the method returns.
    activity.getSupportFragmentManager().executePendingTransactions();
  }

  @NonNull
  public Fragment getCurrentFragment() {
    return fragmentCache.get(currentTag);
  }
}
