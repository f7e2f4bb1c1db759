/*
 * Backs the Uninstall screen's list by mapping each position to a package name and binding a card
 * with that app's label and icon. A tap on the card hands the package to
 * UninstallActivity.uninstallPackage. The adapter only reads the list it was given and never
 * changes it.
 */
package com.galnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One card per installed app; a tap opens the system screen that uninstalls it.
 */
public class ApkAdapter extends RecyclerView.Adapter<ApkAdapter.ApkViewHolder> {
    private final UninstallActivity activity;
    private final List<String> packages;

    /**
     * The list is kept as given, so its order is the order of the cards.
     */
    ApkAdapter(UninstallActivity activity, List<String> packages) {
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(ApkViewHolder holder, int position) {
        // Label and icon are looked up from the package name, as AddApkAdapter does.
        NonSocialAppLister lister = new NonSocialAppLister(activity);
        // Final so the click listener made on this bind captures this row's package; a reused
        // holder gets a new listener on its next bind.
        final String packageName = packages.get(position);
        holder.nameView.setText(lister.getAppLabel(packageName));
        holder.imageView.setImageDrawable(lister.getAppIcon(packageName));
        // The whole card is the tap target, not just the icon or the label.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.uninstallPackage(packageName);
            }
        });
    }

    @Override
    public ApkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the card keeps its layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.apk_cardview_layout, parent, false);
        return new ApkViewHolder(view);
    }

    /**
     * Looks up the card, icon and label once per inflated row, so binding only sets values.
     */
    public static class ApkViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;
        TextView nameView;

        ApkViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.apk_card_view);
            imageView = itemView.findViewById(R.id.apk_imageview);
            nameView = itemView.findViewById(R.id.apk_name);
        }
    }
}
