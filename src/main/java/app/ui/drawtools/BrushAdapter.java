/*
 * Shows brush choices in a RecyclerView, each row bound to a BrushBean. Rows show the selected or
 * normal icon, the title, and, for glitter brushes, a rounded preview of the brush resource. A row
 * click is handed to ActionClickListener kind 0, which reaches this adapter through the holder to
 * get the listener and brush list.
 */
package app.ui.drawtools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import brush.BrushType;

import com.bumptech.glide.Glide;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.BrushBean;

import app.binding.RowBrushImageBinding;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.BrushViewHolder> {
    
    public List<BrushBean> items;
    /**
     * The interface declares no methods. ActionClickListener casts this object to
     * StickerLoadCallback, so it must be one for clicks to work.
     */
    public OnBrushSelectedListener listener;
    
    public BrushAdapter(List<BrushBean> items, OnBrushSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }
    
    public interface OnBrushSelectedListener {
    }
    
    @NonNull
    @Override
    public BrushViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_brush_image, parent, false);
        // missingId follows the view currently being looked up, so the exception names the first
        // required child that was not found.
        int missingId = R.id.brushTitle;
        AppCompatTextView brushTitle = ViewBindings.findChildViewById(view, R.id.brushTitle);
        if (brushTitle != null) {
            // The inflated root is cast to CardView and passed as both the root view and the card.
            CardView cardView = (CardView) view;
            missingId = R.id.ivBrushImage;
            ImageView ivBrushImage = ViewBindings.findChildViewById(view, R.id.ivBrushImage);
            if (ivBrushImage != null) {
                missingId = R.id.ivImage;
                ImageView ivImage = ViewBindings.findChildViewById(view, R.id.ivImage);
                if (ivImage != null) {
                    RowBrushImageBinding binding = new RowBrushImageBinding(cardView, brushTitle, cardView,
                            ivBrushImage, ivImage);
                    return new BrushViewHolder(binding);
                }
            }
        }
        // Reached only when a required child view is absent. It reports that view's full resource
        // name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(@NonNull BrushViewHolder holder, int position) {
        // Rebinding reads isSelected again. That is how a selection change made elsewhere shows
        // up.
        holder.bind(items.get(position));
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    public class BrushViewHolder extends RecyclerView.ViewHolder {
        
        public final RowBrushImageBinding binding;
        
        public BrushViewHolder(RowBrushImageBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        // Lets the click handler reach the enclosing adapter
        public BrushAdapter getAdapter() {
            return BrushAdapter.this;
        }
        
        public void bind(BrushBean item) {
            // 设置封面图片
            if(item.isSelected()){
                binding.ivBrushImage.setImageResource(item.getSelectedResId());
            }else {
                binding.ivBrushImage.setImageResource(item.getIconResId());
            }
            // 设置标题
            binding.brushTitle.setText(item.getTitle());
            
            // 设置点击事件
            itemView.setOnClickListener(new ActionClickListener(this, item, 0));
            
            // Non-glitter rows set GONE explicitly, so a recycled row that once showed glitter
            // does not keep its preview.
            if(item.getBrushType() == BrushType.GLITTER){
                binding.ivImage.setVisibility(View.VISIBLE);

                Glide.with(binding.ivImage.getContext()).load(item.getBrushResId()).transform(
                        new RoundedCorners(100)).into(binding.ivImage);
            }else {
                binding.ivImage.setVisibility(View.GONE);
            }
        }
    }
}
