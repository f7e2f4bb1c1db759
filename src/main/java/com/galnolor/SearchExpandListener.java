/*
 * Listener for a menu item's action view. Returning false from both callbacks tells the framework
 * not to expand or collapse it.
 */
package com.galnolor;

import android.view.MenuItem;

class SearchExpandListener implements MenuItem.OnActionExpandListener {
  final MainActivity activity;

  SearchExpandListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {
    return false;
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    return false;
  }
}
