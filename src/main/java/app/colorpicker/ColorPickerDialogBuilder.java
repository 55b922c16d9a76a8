/*
 * The builder keeps its options in public fields and builds the dialog's content only when show
 * runs. Flags, padding and the selection listener must therefore be set before show to take
 * effect. show stacks the picker, any enabled slide bars and the swatch row vertically, then
 * creates and shows the dialog and keeps it in the dialog field.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorListener;
import com.skydoves.colorpickerview.listeners.ColorPickerViewListener;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/**
 * A colour-picker dialog: skydoves' ColorPickerView with optional alpha and brightness slide bars,
 * and a row of preset swatches. Confirm hands the picked colour to the positive listener; a tapped
 * swatch goes to colorSelectListener and closes the dialog.
 */
public class ColorPickerDialogBuilder extends AlertDialog.Builder {
    /**
     * Nine fixed colours, drawn in array order. getItemCount and the position lookups in
     * onBindViewHolder both read this array, so its length sets the swatch count.
     */
    static final int[] SWATCHES = {Color.BLACK, Color.WHITE, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
            0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF6D4C41};
    public ColorPickerView colorPickerView;
    public ColorListener colorSelectListener;
    public boolean alphaSliderEnabled = true;
    public boolean brightnessSliderEnabled = true;
    /**
     * Padding on all four sides of the content, in pixels. It stays 0 unless a caller sets it
     * before show.
     */
    public int paddingPx;
    /**
     * Null until show runs, then holds the created dialog.
     */
    public AlertDialog dialog;

    public ColorPickerDialogBuilder(Context context) {
        super(context);
        // The picker is made once per builder. show adds this same instance to its content, so
        // calling show a second time would try to add a view that already has a parent.
        colorPickerView = new ColorPickerView.Builder(context).build();
        // A listener is installed at once, so the picker has one from the moment it is built.
        colorPickerView.setColorListener(new NoOpColorListener(this));
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerViewListener listener) {
        // The caller's listener is wrapped together with this builder, so the click handler can
        // read the picker's colour when confirm is pressed.
        super.setPositiveButton(text, new ColorPickerConfirmClickListener(this, listener));
        return this;
    }

    @Override
    public AlertDialog show() {
        Context context = getContext();
        // The picker is a 240 dp square. For example, at density 2.0 that is 480 × 480 pixels.
        int side = DialogDpUtils.dpToPx(context, 240);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        content.addView(colorPickerView, new LinearLayout.LayoutParams(side, side));
        ((LinearLayout.LayoutParams) colorPickerView.getLayoutParams()).gravity = android.view.Gravity.CENTER_HORIZONTAL;
        int barHeight = DialogDpUtils.dpToPx(context, 30);
        if (alphaSliderEnabled) {
            AlphaSlideBar alphaSlideBar = new AlphaSlideBar(context);
            content.addView(alphaSlideBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
            // Attaching links the bar to the picker, so alpha changes affect the picked colour.
            // Each bar is added only when its flag is true at the moment show runs.
            colorPickerView.attachAlphaSlider(alphaSlideBar);
        }
        if (brightnessSliderEnabled) {
            BrightnessSlideBar brightnessSlideBar = new BrightnessSlideBar(context);
            content.addView(brightnessSlideBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
            colorPickerView.attachBrightnessSlider(brightnessSlideBar);
        }
        RecyclerView swatches = new RecyclerView(context);
        swatches.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        swatches.setAdapter(new SwatchAdapter(this));
        content.addView(swatches, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content must be set before create, because create builds the dialog from the
        // builder's current state.
        setView(content);
        dialog = create();
        dialog.show();
        return dialog;
    }

    /** The preset swatches; the selected one is drawn with a border. */
    public static final class SwatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ColorPickerDialogBuilder builder;
        /**
         * Index of the highlighted swatch. -1 matches no position, so no swatch starts with the
         * selected border.
         */
        public int selectedPosition = -1;

        public SwatchAdapter(ColorPickerDialogBuilder builder) {
            this.builder = builder;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            int size = DialogDpUtils.dpToPx(parent.getContext(), 32);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            // Horizontal margins are an eighth of the size and vertical ones a quarter. At density
            // 2.0, size is 64 px, giving 8 px left and right and 16 px top and bottom.
            params.setMargins(size / 8, size / 4, size / 8, size / 4);
            view.setLayoutParams(params);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(SWATCHES[position]);
            // The selected swatch gets a 6 px blue ring and the others a 2 px grey ring. For
            // example, with selectedPosition 2 only the third swatch shows the thick ring.
            swatch.setStroke(position == selectedPosition ? 6 : 2, position == selectedPosition ? 0xFF1E88E5 : Color.GRAY);
            holder.itemView.setBackground(swatch);
            // Each bind installs a new listener that carries this adapter, the position and that
            // position's colour, so a recycled view always reports its current swatch.
            holder.itemView.setOnClickListener(new SwatchClickListener(this, position, SWATCHES[position]));
        }

        @Override
        public int getItemCount() {
            return SWATCHES.length;
        }
    }
}
