/*
 * Pull-to-refresh handler for the status list.
 */
package com.galnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh: lists the status folder again, then stops the spinner.
 */
class StatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WhatsappStatusSaver activity;

    StatusRefreshListener(WhatsappStatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.setupRecyclerView();
        // Runs after the list is rebuilt on this same thread, so the spinner stays visible until
        // reloading ends.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
