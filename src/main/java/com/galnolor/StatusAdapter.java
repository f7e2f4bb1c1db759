/*
 * Turns StatusItem objects into rows showing a preview from the item's Uri and its name. Each
 * row's Save button gets a SaveStatusClickListener holding this adapter, the row's position and
 * the item. createSaveFolder makes the target folder under external storage and is not called
 * inside this class.
 */
package com.galnolor;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

/**
 * One row per status file: a preview, its name and a Save button.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    /**
     * Used to inflate rows.
     */
    final Context context;
    /**
     * Only read; the position handed to each listener indexes this list.
     */
    final List<StatusItem> statuses;

    StatusAdapter(Context context, List<StatusItem> statuses) {
        this.context = context;
        this.statuses = statuses;
    }

    /**
     * Makes the folder saved statuses are copied to, if it is not there yet.
     */
    void createSaveFolder() {
        // mkdirs also makes missing parents; its false result, when the folder already exists or
        // cannot be made, is ignored.
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Status Saver/").mkdirs();
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        StatusItem item = statuses.get(position);
        // The preview is loaded from the item's Uri, so an item with no Uri set shows no image.
        holder.imageView.setImageURI(item.getUri());
        holder.nameView.setText(item.getName());
        // A new listener on every bind carries this row's position and item, so a reused holder's
        // button saves the row now shown.
        holder.saveButton.setOnClickListener(new SaveStatusClickListener(this, position, item));
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.status_row_layout, parent, false);
        return new StatusViewHolder(view);
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        Button saveButton;

        StatusViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.status_image);
            nameView = itemView.findViewById(R.id.status_name);
            saveButton = itemView.findViewById(R.id.status_save_btn);
        }
    }
}
