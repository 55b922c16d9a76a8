/*
 * Shows a palette of colours as circles. One row is marked by selectedPosition. Each bind tints a
 * fresh circle drawable, shows or hides the selection ring and attaches a ColorClickListener. That
 * listener moves the selection and reports the pick.
 */
package app.ui.drawtools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.fendano.tuya.R;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The long values are cast to int when drawn, so only their low 32 bits are used as the ARGB
     * colour.
     */
    public final List<Long> colors;
    /**
     * Starts at 0, so the first colour shows as selected before any click.
     */
    public int selectedPosition = 0;
    public final OnColorSelectedListener listener;
    public final Context context;

    public interface OnColorSelectedListener {
        void onColorSelected(long color, int position);
    }

    public ColorAdapter(Context context,List<Long> colors, OnColorSelectedListener listener) {
        this.colors = colors;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        long color = colors.get(position);

        colorHolder.colorCircle.setImageDrawable(context.getDrawable(R.drawable.circle));
        // The circle resource must be a GradientDrawable, or this cast throws. It is mutated so the
        // colour stays this row's own (drawables of one resource share their state).
        GradientDrawable background = (GradientDrawable) colorHolder.colorCircle.getDrawable().mutate();
        // The cast keeps the low 32 bits, e.g. 0xFFFF0000L gives opaque red.
        background.setColor((int) color);
        // INVISIBLE rather than GONE keeps the ring's space, so rows stay the same size whether
        // selected or not.
        colorHolder.selectedCircle.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);

        // The listener captures the bound position and colour values.
        holder.itemView.setOnClickListener(new ColorClickListener(this, position, color));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorCircle;
        public ImageView selectedCircle;
        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorCircle = itemView.findViewById(R.id.color_circle_image_view);
            selectedCircle = itemView.findViewById(R.id.selected_circle_image_view);
        }
    }
}
