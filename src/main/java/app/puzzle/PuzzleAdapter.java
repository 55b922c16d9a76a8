/*
 * Backs the list of pieces not yet placed. Each row is a padded ImageView showing one piece's
 * bitmap. Removing a piece updates the list and the rows, and when none remain the listener is
 * told the puzzle is finished.
 */
package app.puzzle;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.puzzle.PuzzleViewGroup;

import java.util.ArrayList;

/**
 * The strip of pieces still to place; a placed piece leaves the strip, and the last one finishes
 * the puzzle.
 */
public final class PuzzleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows map one-to-one to this list by index, so it must change only together with a notify
     * call, as remove does.
     */
    public final ArrayList<PuzzlePiece> pieces;
    public final PuzzleViewGroup puzzleLayout;
    public final PuzzleListener listener;

    public PuzzleAdapter(ArrayList<PuzzlePiece> pieces, PuzzleViewGroup puzzleLayout, PuzzleListener listener) {
        this.pieces = pieces;
        this.puzzleLayout = puzzleLayout;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The width follows the bitmap and the height fills the list; adjustViewBounds keeps the
        // piece's aspect ratio within that height.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(8, 8, 8, 8);
        return new RecyclerView.ViewHolder(imageView) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(pieces.get(position).bitmap);
    }

    @Override
    public int getItemCount() {
        return pieces.size();
    }

    public void remove(PuzzlePiece piece) {
        // The index is taken before removal so that notifyItemRemoved animates the row the piece
        // occupied.
        int position = pieces.indexOf(piece);
        pieces.remove(position);
        notifyItemRemoved(position);
        // onFinished runs right after the last piece leaves the list, once per emptying.
        if (pieces.isEmpty()) {
            listener.onFinished();
        }
    }
}
