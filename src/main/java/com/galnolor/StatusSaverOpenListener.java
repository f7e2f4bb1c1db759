/*
 * Opens the WhatsappStatusSaver screen on click, building and starting the intent from the
 * holder's context.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class StatusSaverOpenListener implements View.OnClickListener {

    final FreeAppsAdapter.FreeAppsViewHolder holder;

    StatusSaverOpenListener(FreeAppsAdapter.FreeAppsViewHolder holder){
        this.holder=holder;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, WhatsappStatusSaver.class);
        holder.context.startActivity(intent);
    }
}
