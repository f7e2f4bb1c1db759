/*
 * Shows a list of package names as cards, each with the app's label, icon and a checkbox, and
 * keeps the checked packages in selectedPackages. onCreateViewHolder inflates the card layout, and
 * the holder finds its four views. onBindViewHolder fills those views and attaches a new
 * ApkSelectListener, which updates the shared selection and saves it to the "status" preferences.
 * Each bind restores the check state from selectedPackages, so recycled cards stay correct while
 * scrolling.
 */
package com.galnolor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddApkAdapter extends RecyclerView.Adapter<AddApkAdapter.AddApkViewHolder> {

    private List<String> packages;
    private Context context;
    /**
     * Package-private so ApkSelectListener can add and remove entries. It starts empty for each
     * adapter instance, and nothing here fills it from preferences.
     */
    final ArrayList<String> selectedPackages = new ArrayList<>();

    public AddApkAdapter(Context c, List<String> data){
        context = c;
        packages = data;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(AddApkViewHolder holder, int position) {
        // A new lister is built on every bind and is used only to look up the label and icon.
        NonSocialAppLister lister = new NonSocialAppLister(context);

        SharedPreferences mPrefs = context.getApplicationContext().getSharedPreferences("status", Context.MODE_PRIVATE);
        String packageName = packages.get(position);
        String name = lister.getAppLabel(packageName);
        Drawable drawable = lister.getAppIcon(packageName);

        holder.nameView.setText(name);
        holder.imageView.setImageDrawable(drawable);
        // The state comes from the selection, not from the recycled view, so a reused card does
        // not keep the previous row's tick.
        holder.checkBox.setChecked(selectedPackages.contains(packageName));
        // Setting a new listener replaces the one from the card's last bind, so a click always
        // refers to the package bound now.
        holder.checkBox.setOnClickListener(new ApkSelectListener(this,holder,packageName, mPrefs));
    }

    @Override
    public AddApkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.addapk_cardview_layout,parent,false);
        AddApkViewHolder holder = new AddApkViewHolder(view);
        return holder;
    }

    public static class AddApkViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;
        TextView nameView;
        CheckBox checkBox;

        AddApkViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.addapk_card_view);
            imageView = itemView.findViewById(R.id.addapk_imageview);
            nameView = itemView.findViewById(R.id.addapk_Apk_Name);
            checkBox = itemView.findViewById(R.id.addapk_checkBox);
        }
    }
}
